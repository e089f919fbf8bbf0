/*
 * Hilt entry point installed in the fragment component. BindingFragmentBase.inject() casts the
 * generated component to this interface and passes itself as a LogFragment.
 */
package app.logs2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LogFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface LogListFragmentInjector {

    /** Injects members into an instance of {@link app.logs2.LogFragment}. */
    void inject(LogFragment fragment);
}
