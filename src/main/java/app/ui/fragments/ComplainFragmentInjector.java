/*
 * Hilt entry point in the fragment component; HiltFragmentBase.inject casts the generated
 * component to it to fill ComplainFragment's fields.
 */
package app.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = ComplainFragment.class
)
@GeneratedEntryPoint
public interface ComplainFragmentInjector {
    void injectComplainFragment(ComplainFragment fragment);
}
