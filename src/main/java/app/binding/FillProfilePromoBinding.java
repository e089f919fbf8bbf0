/*
 * Gives typed access to the two buttons of the fragment_fill_profile_after_reg_promo layout and
 * fails at once if either is absent. inflate builds the view tree and passes its root to bind.
 * bind can also be called on a root that is already inflated. bind is the only caller of the
 * private constructor, so a returned binding always has both buttons set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;

public final class FillProfilePromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton agreeButton;

  @NonNull
  public final BaseButton refuseButton;

  private FillProfilePromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton agreeButton, @NonNull BaseButton refuseButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.refuseButton = refuseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillProfilePromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done by
    // hand below. A non-null parent is therefore required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fill_profile_after_reg_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillProfilePromoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fill_profile_promo_btn;
      BaseButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.fill_profile_promo_skip_btn;
      BaseButton refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException rather
      // than the missing-view error.
      return new FillProfilePromoBinding((ConstraintLayout) rootView, agreeButton,
          refuseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
