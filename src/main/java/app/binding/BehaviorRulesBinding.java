/*
 * Gives typed access to the views of a layout whose root is a ConstraintLayout, resolved once
 * through the static bind method and then held in final fields. bind looks up four children by id
 * in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names that id's resource. The root view itself fills both rootView and simpleUserRoot. No
 * inflating happens here; the caller passes an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;

public final class BehaviorRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton acceptBehaviorRulesBtn;

  @NonNull
  public final AppCompatImageView lpLogo;

  @NonNull
  public final AppCompatImageView rejectBehaviorRulesBtn;

  @NonNull
  public final LinearLayout rulesContainer;

  @NonNull
  public final ConstraintLayout simpleUserRoot;

  private BehaviorRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton acceptBehaviorRulesBtn, @NonNull AppCompatImageView lpLogo,
      @NonNull AppCompatImageView rejectBehaviorRulesBtn, @NonNull LinearLayout rulesContainer,
      @NonNull ConstraintLayout simpleUserRoot) {
    this.rootView = rootView;
    this.acceptBehaviorRulesBtn = acceptBehaviorRulesBtn;
    this.lpLogo = lpLogo;
    this.rejectBehaviorRulesBtn = rejectBehaviorRulesBtn;
    this.rulesContainer = rulesContainer;
    this.simpleUserRoot = simpleUserRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BehaviorRulesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block reports exactly that view; a complete run returns from inside
    // and never reaches the throw.
    missingId: {
      id = R.id.accept_behavior_rules_btn;
      BaseButton acceptBehaviorRulesBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBehaviorRulesBtn == null) {
        break missingId;
      }

      id = R.id.lp_logo;
      AppCompatImageView lpLogo = ViewBindings.findChildViewById(rootView, id);
      if (lpLogo == null) {
        break missingId;
      }

      id = R.id.reject_behavior_rules_btn;
      AppCompatImageView rejectBehaviorRulesBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBehaviorRulesBtn == null) {
        break missingId;
      }

      id = R.id.rules_container;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout ends
      // in a ClassCastException, not the missing-view error; simpleUserRoot and rootView end up as
      // the same object.
      ConstraintLayout simpleUserRoot = (ConstraintLayout) rootView;

      return new BehaviorRulesBinding((ConstraintLayout) rootView, acceptBehaviorRulesBtn, lpLogo,
          rejectBehaviorRulesBtn, rulesContainer, simpleUserRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
