/*
 * Turns the reviews-promo layout into a typed holder of five star images, a promo image, a title
 * and a description. inflate creates the layout from its resource and passes the root to bind.
 * bind looks up each required child by id in a fixed order and then either builds the holder or
 * throws, naming the first absent view. The constructor is private, so bind is the only way to get
 * an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

public final class PremiumReviewsPromoBinding implements ViewBinding {
  /**
   * The same object as the public root field, because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final BaseTextView promoDesc;

  @NonNull
  public final AppCompatImageView promoImage;

  @NonNull
  public final BaseTextView promoTitle;

  @NonNull
  public final ConstraintLayout root;

  private PremiumReviewsPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView star1, @NonNull AppCompatImageView star2,
      @NonNull AppCompatImageView star3, @NonNull AppCompatImageView star4,
      @NonNull AppCompatImageView star5, @NonNull BaseTextView promoDesc,
      @NonNull AppCompatImageView promoImage, @NonNull BaseTextView promoTitle,
      @NonNull ConstraintLayout root) {
    this.rootLayout = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.promoDesc = promoDesc;
    this.promoImage = promoImage;
    this.promoTitle = promoTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PremiumReviewsPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumReviewsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that attaching stays under the flag below; a non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_cloud_payment_premium_with_reviews_promo_page, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumReviewsPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break out of this labelled block skips the return and falls to the error path, where id
    // still holds the id that was not found.
    missingId: {
      id = R.id.star_1;
      // Searches only below rootView and returns null if rootView is not a ViewGroup or nothing
      // matches.
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.vip_promo_desc;
      BaseTextView promoDesc = ViewBindings.findChildViewById(rootView, id);
      if (promoDesc == null) {
        break missingId;
      }

      id = R.id.vip_promo_img;
      AppCompatImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.vip_promo_title;
      BaseTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; reaching it means all
      // eight children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new PremiumReviewsPromoBinding((ConstraintLayout) rootView, star1, star2, star3, star4,
          star5, promoDesc, promoImage, promoTitle, root);
    }
    // Example: if star_1 and star_2 are found but star_3 is not, id still equals R.id.star_3 here.
    // The message then carries that resource's full name in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
