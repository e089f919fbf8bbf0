package app.myprofile;

import app.base.fragment.ViewDataBindingFragment;
import app.binding.ProfileUserInfoBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for InjectableFragment only: injects its members once, through
 * PreviewProfileFragmentEntryPoint, in place of the base fragment injection.
 */
abstract class HiltPreviewFragmentBase extends ViewDataBindingFragment<ProfileUserInfoBinding> {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PreviewProfileFragmentEntryPoint) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<InjectableFragment>unsafeCast(this));
    }
  }
}
