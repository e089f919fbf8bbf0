/*
 * Hilt entry point, installed in the fragment component, through which generated code injects the
 * fields of a TrialPopupFragment.
 */
package app.trial;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TrialPopupFragment.class)
@GeneratedEntryPoint
public interface TrialPopupEntryPoint {
    void inject(TrialPopupFragment fragment);
}
