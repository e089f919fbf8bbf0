package app.promo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point the Hilt base fragment uses to inject {@link PromoCodeFragment}.
 */
@OriginatingElement(
        topLevelClass = PromoCodeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PromoCodeFragmentComponent {
  /**
   * Called once from ContextWrapperFragment.inject(), which casts the generated component to this
   * interface.
   */
  void inject(PromoCodeFragment fragment);
}
