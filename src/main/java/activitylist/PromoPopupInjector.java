/*
 * Hilt entry point in the fragment component whose inject method lets the generated component fill
 * PromoPopupFragment's fields.
 */
package activitylist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PromoPopupFragment.class
)
@GeneratedEntryPoint
public interface PromoPopupInjector {
  void inject(PromoPopupFragment fragment);
}
