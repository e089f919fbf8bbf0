/*
 * Binds the views of the fragment_premium_advantages_promo layout, whose root is a
 * ConstraintLayout, to typed fields. inflate creates the layout and passes its root to bind. bind
 * looks up seven child ids in order, takes container directly from the root, and throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class PremiumAdvantagesPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton buyPremiumFromAdvantages;

  @NonNull
  public final AppCompatImageView closePremiumAdvantages;

  @NonNull
  public final FrameLayout premiumAdvantagesBack;

  @NonNull
  public final AppCompatImageView premiumAdvantagesIcon;

  /**
   * The same object as rootView; bind casts the root rather than looking up an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayoutCompat premuimAdvanagesContainer2;

  /**
   * The first container's id is spelled premuim_advanages_contaner_1 and the second's
   * premuim_advanages_container_2; searches must use these exact forms.
   */
  @NonNull
  public final LinearLayoutCompat premuimAdvanagesContaner1;

  @NonNull
  public final BaseTextView premuimAdvanagesDesc;

  /**
   * Private, so only bind calls it. container is passed separately from rootView although both are
   * the root, so either field leads to the same view.
   */
  private PremiumAdvantagesPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton buyPremiumFromAdvantages,
      @NonNull AppCompatImageView closePremiumAdvantages,
      @NonNull FrameLayout premiumAdvantagesBack,
      @NonNull AppCompatImageView premiumAdvantagesIcon, @NonNull ConstraintLayout container,
      @NonNull LinearLayoutCompat premuimAdvanagesContainer2,
      @NonNull LinearLayoutCompat premuimAdvanagesContaner1,
      @NonNull BaseTextView premuimAdvanagesDesc) {
    this.rootView = rootView;
    this.buyPremiumFromAdvantages = buyPremiumFromAdvantages;
    this.closePremiumAdvantages = closePremiumAdvantages;
    this.premiumAdvantagesBack = premiumAdvantagesBack;
    this.premiumAdvantagesIcon = premiumAdvantagesIcon;
    this.container = container;
    this.premuimAdvanagesContainer2 = premuimAdvanagesContainer2;
    this.premuimAdvanagesContaner1 = premuimAdvanagesContaner1;
    this.premuimAdvanagesDesc = premuimAdvanagesDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumAdvantagesPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout parameters; attaching happens
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_premium_advantages_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumAdvantagesPromoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming that lookup; success returns
    // from inside, so the throw below runs only on failure.
    missingId: {
      id = R.id.buy_premium_from_advantages;
      BaseButton buyPremiumFromAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumFromAdvantages == null) {
        break missingId;
      }

      id = R.id.close_premium_advantages;
      AppCompatImageView closePremiumAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (closePremiumAdvantages == null) {
        break missingId;
      }

      id = R.id.premium_advantages_back;
      FrameLayout premiumAdvantagesBack = ViewBindings.findChildViewById(rootView, id);
      if (premiumAdvantagesBack == null) {
        break missingId;
      }

      id = R.id.premium_advantages_icon;
      AppCompatImageView premiumAdvantagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumAdvantagesIcon == null) {
        break missingId;
      }

      // Cast before the last three lookups, so a root of another type throws ClassCastException
      // here even if those ids are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.premuim_advanages_container_2;
      LinearLayoutCompat premuimAdvanagesContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (premuimAdvanagesContainer2 == null) {
        break missingId;
      }

      id = R.id.premuim_advanages_contaner_1;
      LinearLayoutCompat premuimAdvanagesContaner1 = ViewBindings.findChildViewById(rootView, id);
      if (premuimAdvanagesContaner1 == null) {
        break missingId;
      }

      id = R.id.premuim_advanages_desc;
      BaseTextView premuimAdvanagesDesc = ViewBindings.findChildViewById(rootView, id);
      if (premuimAdvanagesDesc == null) {
        break missingId;
      }

      return new PremiumAdvantagesPromoBinding((ConstraintLayout) rootView,
          buyPremiumFromAdvantages, closePremiumAdvantages, premiumAdvantagesBack,
          premiumAdvantagesIcon, container, premuimAdvanagesContainer2, premuimAdvanagesContaner1,
          premuimAdvanagesDesc);
    }
    // Builds the message from the resource name of the id that failed first, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
