package app.lanravo.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injects LanraVoFragment2; HiltFragment casts its generated component to this type.
 */
@OriginatingElement(topLevelClass = LanraVoFragment2.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LanraVoProfileFragment_GeneratedInjector {
    void injectFragment(LanraVoFragment2 fragment);
}
