/*
 * Hilt entry point installed in the fragment component; HiltFragmentBase.inject calls its single
 * method to fill the injected fields of PremiumSurveyFragment.
 */
package survey;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PremiumSurveyFragment.class
)
@GeneratedEntryPoint
public interface PremiumSurveyEntryPoint {
  void injectPremiumSurvey(PremiumSurveyFragment premiumSurveyFragment);
}
