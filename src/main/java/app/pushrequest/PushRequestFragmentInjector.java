/*
 * Hilt entry point in the fragment component. BaseHiltFragment.inject casts its generated
 * component to this interface and calls injectFragment to fill the fragment's @Inject fields.
 */
package app.pushrequest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PushRequestFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PushRequestFragmentInjector {

    void injectFragment(PushRequestFragment fragment);
}
