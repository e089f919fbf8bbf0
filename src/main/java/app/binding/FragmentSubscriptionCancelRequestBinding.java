/*
 * Binds the layout that asks whether to cancel a subscription: a close icon, an image, a title, a
 * description and two buttons, under a ConstraintLayout root. inflate creates the tree and bind
 * looks up the six children by id one after another. bind stops at the first missing child and
 * throws a NullPointerException naming it. Otherwise it returns a holder whose fields are final
 * and point at the found views.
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
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class FragmentSubscriptionCancelRequestBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot; this class has no public field that repeats it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeSubscriptionCancel;

  /**
   * Both buttons are BaseButton, so code must tell them apart by field name: this one is bound
   * from subscription_cancel_btn and subscriptionDontCancelBtn from subscription_dont_cancel_btn.
   */
  @NonNull
  public final BaseButton subscriptionCancelBtn;

  @NonNull
  public final BaseTextView subscriptionCancelDesc;

  @NonNull
  public final AppCompatImageView subscriptionCancelImage;

  @NonNull
  public final BaseTextView subscriptionCancelTitle;

  @NonNull
  public final BaseButton subscriptionDontCancelBtn;

  private FragmentSubscriptionCancelRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeSubscriptionCancel,
      @NonNull BaseButton subscriptionCancelBtn, @NonNull BaseTextView subscriptionCancelDesc,
      @NonNull AppCompatImageView subscriptionCancelImage,
      @NonNull BaseTextView subscriptionCancelTitle, @NonNull BaseButton subscriptionDontCancelBtn) {
    this.rootView = rootView;
    this.closeSubscriptionCancel = closeSubscriptionCancel;
    this.subscriptionCancelBtn = subscriptionCancelBtn;
    this.subscriptionCancelDesc = subscriptionCancelDesc;
    this.subscriptionCancelImage = subscriptionCancelImage;
    this.subscriptionCancelTitle = subscriptionCancelTitle;
    this.subscriptionDontCancelBtn = subscriptionDontCancelBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionCancelRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the returned view is the layout root. attachToParent
    // triggers a manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_cancel_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCancelRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so the code after this block knows which view was
    // missing.
    missingId: {
      // Only children are searched by id. The root is not looked up; it is just cast when the
      // binding is built.
      id = R.id.close_subscription_cancel;
      AppCompatImageView closeSubscriptionCancel = ViewBindings.findChildViewById(rootView, id);
      if (closeSubscriptionCancel == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_btn;
      BaseButton subscriptionCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancelBtn == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_desc;
      BaseTextView subscriptionCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancelDesc == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_image;
      AppCompatImageView subscriptionCancelImage = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancelImage == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_title;
      BaseTextView subscriptionCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancelTitle == null) {
        break missingId;
      }

      id = R.id.subscription_dont_cancel_btn;
      BaseButton subscriptionDontCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDontCancelBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have succeeded.
      return new FragmentSubscriptionCancelRequestBinding((ConstraintLayout) rootView,
          closeSubscriptionCancel, subscriptionCancelBtn, subscriptionCancelDesc,
          subscriptionCancelImage, subscriptionCancelTitle, subscriptionDontCancelBtn);
    }
    // Throws with the resource name of the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
