/*
 * Gives typed access to the views of a purchase layout: two buttons, several text views, a
 * LinearLayoutCompat, a FrameLayout, two image views, and a progress overlay wrapped in its own
 * binding. inflate builds the layout from its resource and passes the root to bind. bind finds
 * each required child by id in a fixed order and either calls the private constructor or throws,
 * naming the first absent view.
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

public final class VipStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat advantagesContainer;

  @NonNull
  public final BaseButton buyVipStatusButton;

  /**
   * Filled from R.id.buy_premium_done_title, the same id constant the premium-with-reviews binding
   * looks up.
   */
  @NonNull
  public final BaseTextView buyPremiumDoneTitle;

  @NonNull
  public final BaseButton buyVipStatusDoneButton;

  @NonNull
  public final FrameLayout buyVipStatusDoneContainer;

  @NonNull
  public final BaseTextView buyVipStatusDoneDesc;

  @NonNull
  public final AppCompatImageView buyVipStatusIcon;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final BaseTextView premiumDesc;

  /**
   * A nested binding built from the progress_overlay view, not the view itself; its fields reach
   * the overlay's children.
   */
  @NonNull
  public final FrameRootBinding progressBinding;

  @NonNull
  public final BaseTextView vipLotDesc;

  /**
   * The same object as rootLayout, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  private VipStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat advantagesContainer, @NonNull BaseButton buyVipStatusButton,
      @NonNull BaseTextView buyPremiumDoneTitle, @NonNull BaseButton buyVipStatusDoneButton,
      @NonNull FrameLayout buyVipStatusDoneContainer, @NonNull BaseTextView buyVipStatusDoneDesc,
      @NonNull AppCompatImageView buyVipStatusIcon, @NonNull AppCompatImageView closeButton,
      @NonNull BaseTextView premiumDesc, @NonNull FrameRootBinding progressBinding,
      @NonNull BaseTextView vipLotDesc, @NonNull ConstraintLayout root) {
    this.rootLayout = rootView;
    this.advantagesContainer = advantagesContainer;
    this.buyVipStatusButton = buyVipStatusButton;
    this.buyPremiumDoneTitle = buyPremiumDoneTitle;
    this.buyVipStatusDoneButton = buyVipStatusDoneButton;
    this.buyVipStatusDoneContainer = buyVipStatusDoneContainer;
    this.buyVipStatusDoneDesc = buyVipStatusDoneDesc;
    this.buyVipStatusIcon = buyVipStatusIcon;
    this.closeButton = closeButton;
    this.premiumDesc = premiumDesc;
    this.progressBinding = progressBinding;
    this.vipLotDesc = vipLotDesc;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent, when given, is used only for the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_buy_vip_status_v2_cloud, parent, false);
    // Attaching happens before bind, so if bind throws, the root stays in parent; parent must be
    // non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out of this block, and the throw after it runs with id
    // set to that lookup's id.
    missingId: {
      id = R.id.advantages_container;
      // Searches rootView's descendants only and returns null if rootView is not a ViewGroup; a
      // view of the wrong class throws ClassCastException at this assignment.
      LinearLayoutCompat advantagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (advantagesContainer == null) {
        break missingId;
      }

      id = R.id.btn_buy_vip_status;
      BaseButton buyVipStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (buyVipStatusButton == null) {
        break missingId;
      }

      id = R.id.buy_premium_done_title;
      BaseTextView buyPremiumDoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyPremiumDoneTitle == null) {
        break missingId;
      }

      id = R.id.buy_vip_status_done_btn;
      BaseButton buyVipStatusDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (buyVipStatusDoneButton == null) {
        break missingId;
      }

      id = R.id.buy_vip_status_done_container;
      FrameLayout buyVipStatusDoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (buyVipStatusDoneContainer == null) {
        break missingId;
      }

      id = R.id.buy_vip_status_done_desc;
      BaseTextView buyVipStatusDoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (buyVipStatusDoneDesc == null) {
        break missingId;
      }

      id = R.id.buy_vip_status_ic;
      AppCompatImageView buyVipStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyVipStatusIcon == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.premium_desc;
      BaseTextView premiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (premiumDesc == null) {
        break missingId;
      }

      id = R.id.progress_overlay;
      // Checked only for presence here; its inner views are resolved by the nested bind below.
      View progress_overlay = ViewBindings.findChildViewById(rootView, id);
      if (progress_overlay == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates as is and does not go through the
      // missing-view message.
      FrameRootBinding progressBinding = FrameRootBinding.bind(progress_overlay);

      id = R.id.vip_lot_desc;
      BaseTextView vipLotDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipLotDesc == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout but has all
      // the children fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // rootView and root are the same object, so the constructor stores one layout in both
      // rootLayout and root.
      return new VipStatusBinding((ConstraintLayout) rootView, advantagesContainer,
          buyVipStatusButton, buyPremiumDoneTitle, buyVipStatusDoneButton,
          buyVipStatusDoneContainer, buyVipStatusDoneDesc, buyVipStatusIcon, closeButton,
          premiumDesc, progressBinding, vipLotDesc, root);
    }
    // Example: if the lookups through btn_buy_vip_status succeed but buy_premium_done_title is
    // absent, id equals R.id.buy_premium_done_title here, and the message names that resource.
    // Views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
