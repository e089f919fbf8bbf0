/*
 * Entry point in the fragment component. BaseHiltFragment.inject casts the generated component to
 * this interface and calls injectFillProfileFragment once per instance.
 */
package ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = FillProfileFragment.class)
@GeneratedEntryPoint
public interface FillProfileInjector {

    void injectFillProfileFragment(FillProfileFragment fillProfileFragment);
}
