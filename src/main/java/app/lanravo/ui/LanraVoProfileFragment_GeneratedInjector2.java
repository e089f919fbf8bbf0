/*
 * Hilt entry point installed in the fragment component; its single method injects the members of
 * LanraVoProfileFragment, which it names as its originating class.
 */
package app.lanravo.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LanraVoProfileFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LanraVoProfileFragment_GeneratedInjector2 {
    void injectProfileFragment(LanraVoProfileFragment profileFragment);
}
