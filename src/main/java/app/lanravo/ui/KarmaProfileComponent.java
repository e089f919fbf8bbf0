/*
 * Hilt entry point installed in the fragment component; its single method receives a
 * KarmaProfileFragment and fills that instance's injected fields.
 */
package app.lanravo.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass= KarmaProfileFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface KarmaProfileComponent {

    void injectKarmaProfile(KarmaProfileFragment karmaProfileFragment);
}
