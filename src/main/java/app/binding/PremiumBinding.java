/*
 * Binds the layout from fragment_premium, whose root is a FrameLayout. inflate builds the tree and
 * hands the root to bind, which resolves sixteen children by id in a fixed order, takes the root
 * itself as premiumFrame, and wraps the view at progress_overlay in its own FrameRootBinding. The
 * first id not found stops the search with a NullPointerException naming that resource; results
 * are kept in final fields for the caller to read.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseButton btnContinue;

  @NonNull
  public final AppCompatImageView closePremium;

  @NonNull
  public final ConstraintLayout premiumContainer;

  @NonNull
  public final FrameLayout premiumFrame;

  @NonNull
  public final BaseTextView premiumPolicy;

  @NonNull
  public final BaseTextView premiumTitle;

  /**
   * A nested binding, not a View: the overlay's own children are reached through this object,
   * built from the view found at progress_overlay.
   */
  @NonNull
  public final FrameRootBinding progressOverlay;

  /**
   * Three trial cards share one container; only cards 2 and 3 have a discount tag field, while
   * each of the three has its own price text.
   */
  @NonNull
  public final FrameLayout trialCard1;

  @NonNull
  public final FrameLayout trialCard2;

  @NonNull
  public final FrameLayout trialCard3;

  @NonNull
  public final FrameLayout trialCardContainer;

  @NonNull
  public final BaseTextView trialCardDiscountTag2;

  @NonNull
  public final BaseTextView trialCardDiscountTag3;

  @NonNull
  public final BaseTextView trialCardPrice1;

  @NonNull
  public final BaseTextView trialCardPrice2;

  @NonNull
  public final BaseTextView trialCardPrice3;

  /**
   * trialCardPriceDays is a single text view, not one per card.
   */
  @NonNull
  public final BaseTextView trialCardPriceDays;

  private PremiumBinding(@NonNull FrameLayout rootView, @NonNull BaseButton btnContinue,
      @NonNull AppCompatImageView closePremium, @NonNull ConstraintLayout premiumContainer,
      @NonNull FrameLayout premiumFrame, @NonNull BaseTextView premiumPolicy,
      @NonNull BaseTextView premiumTitle, @NonNull FrameRootBinding progressOverlay,
      @NonNull FrameLayout trialCard1, @NonNull FrameLayout trialCard2,
      @NonNull FrameLayout trialCard3, @NonNull FrameLayout trialCardContainer,
      @NonNull BaseTextView trialCardDiscountTag2, @NonNull BaseTextView trialCardDiscountTag3,
      @NonNull BaseTextView trialCardPrice1, @NonNull BaseTextView trialCardPrice2,
      @NonNull BaseTextView trialCardPrice3, @NonNull BaseTextView trialCardPriceDays) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.closePremium = closePremium;
    this.premiumContainer = premiumContainer;
    this.premiumFrame = premiumFrame;
    this.premiumPolicy = premiumPolicy;
    this.premiumTitle = premiumTitle;
    this.progressOverlay = progressOverlay;
    this.trialCard1 = trialCard1;
    this.trialCard2 = trialCard2;
    this.trialCard3 = trialCard3;
    this.trialCardContainer = trialCardContainer;
    this.trialCardDiscountTag2 = trialCardDiscountTag2;
    this.trialCardDiscountTag3 = trialCardDiscountTag3;
    this.trialCardPrice1 = trialCardPrice1;
    this.trialCardPrice2 = trialCardPrice2;
    this.trialCardPrice3 = trialCardPrice3;
    this.trialCardPriceDays = trialCardPriceDays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the fragment_premium root itself, with parent
    // still used for its layout params; when attachToParent is true the root is added manually,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at the missing view and breaks out here; the lines after the block
    // run only in that case.
    missingId: {
      id = R.id.btn_continue;
      BaseButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.close_premium;
      AppCompatImageView closePremium = ViewBindings.findChildViewById(rootView, id);
      if (closePremium == null) {
        break missingId;
      }

      id = R.id.premium_container;
      ConstraintLayout premiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumContainer == null) {
        break missingId;
      }

      // premiumFrame is the root itself, cast rather than looked up, so it and rootView are one
      // object; a root that is not a FrameLayout throws ClassCastException here, before the later
      // lookups run.
      FrameLayout premiumFrame = (FrameLayout) rootView;

      id = R.id.premium_policy;
      BaseTextView premiumPolicy = ViewBindings.findChildViewById(rootView, id);
      if (premiumPolicy == null) {
        break missingId;
      }

      id = R.id.premium_title;
      BaseTextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      // Fetched as a plain View because its children are bound by FrameRootBinding.bind on the
      // next step, not by this method.
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // Whatever FrameRootBinding.bind throws for the overlay propagates straight out; it does not
      // pass through the missing-id handler after this block.
      FrameRootBinding binding_progressOverlay = FrameRootBinding.bind(progressOverlay);

      id = R.id.trial_card_1;
      FrameLayout trialCard1 = ViewBindings.findChildViewById(rootView, id);
      if (trialCard1 == null) {
        break missingId;
      }

      id = R.id.trial_card_2;
      FrameLayout trialCard2 = ViewBindings.findChildViewById(rootView, id);
      if (trialCard2 == null) {
        break missingId;
      }

      id = R.id.trial_card_3;
      FrameLayout trialCard3 = ViewBindings.findChildViewById(rootView, id);
      if (trialCard3 == null) {
        break missingId;
      }

      id = R.id.trial_card_container;
      FrameLayout trialCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (trialCardContainer == null) {
        break missingId;
      }

      id = R.id.trial_card_discount_tag_2;
      BaseTextView trialCardDiscountTag2 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardDiscountTag2 == null) {
        break missingId;
      }

      id = R.id.trial_card_discount_tag_3;
      BaseTextView trialCardDiscountTag3 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardDiscountTag3 == null) {
        break missingId;
      }

      id = R.id.trial_card_price_1;
      BaseTextView trialCardPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardPrice1 == null) {
        break missingId;
      }

      id = R.id.trial_card_price_2;
      BaseTextView trialCardPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardPrice2 == null) {
        break missingId;
      }

      id = R.id.trial_card_price_3;
      BaseTextView trialCardPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (trialCardPrice3 == null) {
        break missingId;
      }

      id = R.id.trial_card_price_days;
      BaseTextView trialCardPriceDays = ViewBindings.findChildViewById(rootView, id);
      if (trialCardPriceDays == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the root and once as premiumFrame; both refer to
      // the same FrameLayout.
      return new PremiumBinding((FrameLayout) rootView, btnContinue, closePremium,
          premiumContainer, premiumFrame, premiumPolicy, premiumTitle, binding_progressOverlay,
          trialCard1, trialCard2, trialCard3, trialCardContainer, trialCardDiscountTag2,
          trialCardDiscountTag3, trialCardPrice1, trialCardPrice2, trialCardPrice3,
          trialCardPriceDays);
    }
    // Reached only by a break, so id is the first lookup that returned null; getResourceName turns
    // it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
