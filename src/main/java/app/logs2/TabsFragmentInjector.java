/*
 * Hilt entry point installed in the fragment component. HiltFragmentBase.inject() casts the
 * generated component to this type and passes itself as a TabsFragment.
 */
package app.logs2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TabsFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface TabsFragmentInjector {

    /** Injects members into an instance of {@link app.logs2.TabsFragment}. */
    void inject(TabsFragment fragment);
}
