/*
 * Hilt entry point installed in the fragment component; its single method is how
 * AssignPasswordFragment's injected fields, such as sessionManager, get filled.
 */
package app.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = AssignPasswordFragment.class
)
@GeneratedEntryPoint
public interface AssignPasswordFragmentInjector {
    void injectAssignPasswordFragment(AssignPasswordFragment fragment);
}
