/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase casts the generated
 * component to this interface to inject RalraRioPremiumFragment.
 */
package app.ralrario.premium;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = RalraRioPremiumFragment.class)
@GeneratedEntryPoint
public interface FragmentEntryPoint {
    void inject(RalraRioPremiumFragment fragment);
}
