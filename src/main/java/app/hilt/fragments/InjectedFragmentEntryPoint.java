/*
 * Hilt entry point installed in the fragment component; its single method is how that component
 * hands a VideoCallFragment over for field injection.
 */
package app.hilt.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = VideoCallFragment.class)
public interface InjectedFragmentEntryPoint {
    void injectFragment(VideoCallFragment fragment);
}
