/*
 * Fragment-component entry point: InterestsFragment's base class casts its component to this
 * interface and calls injectInterestsFragment once on attach.
 */
package app.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = InterestsFragment.class
)
@GeneratedEntryPoint
public interface InterestsFragmentEntryPoint {
    void injectInterestsFragment(InterestsFragment interestsFragment);
}
