/*
 * Fragment-component entry point: MapFragment's base class casts its component to this and calls
 * injectMapFragment once on attach.
 */
package app.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = MapFragment.class
)
@GeneratedEntryPoint
public interface MapFragmentEntryPoint {
    void injectMapFragment(MapFragment mapFragment);
}
