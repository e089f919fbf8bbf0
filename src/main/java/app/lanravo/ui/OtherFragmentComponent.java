package app.lanravo.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component. Its inject method fills the injected fields of
 * LanraVoFragment.
 */
@OriginatingElement(topLevelClass = LanraVoFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OtherFragmentComponent {

    void injectOtherFragment(LanraVoFragment lanraVoFragment);
}
