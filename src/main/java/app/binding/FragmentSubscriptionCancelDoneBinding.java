/*
 * Binds the fragment_subscription_cancel_done layout, whose ConstraintLayout root holds a done
 * button, a close icon, description and title texts, an image and a button for writing to support.
 * inflate always builds the tree unattached and then optionally adds it to the parent. bind then
 * resolves each child by ID in turn. Every view is required: the first one missing stops binding
 * with a NullPointerException naming that resource, so removing or renaming an ID in the layout
 * breaks this class at runtime.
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

public final class FragmentSubscriptionCancelDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton doneButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final BaseTextView descText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseButton writeToSupportButton;

  private FragmentSubscriptionCancelDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton doneButton, @NonNull AppCompatImageView closeButton,
      @NonNull BaseTextView descText, @NonNull AppCompatImageView image,
      @NonNull BaseTextView titleText, @NonNull BaseButton writeToSupportButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.closeButton = closeButton;
    this.descText = descText;
    this.image = image;
    this.titleText = titleText;
    this.writeToSupportButton = writeToSupportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate entry point, so callers always pass the parent and the attach flag;
   * passing true requires a non-null parent.
   */
  @NonNull
  public static FragmentSubscriptionCancelDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subscription_cancel_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCancelDoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing resource, so the
    // message can name it.
    missingId: {
      id = R.id.subscription_cancel_done_btn;
      BaseButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_done_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_done_desc;
      BaseTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_done_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_done_title;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_write_to_support;
      BaseButton writeToSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (writeToSupportButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a lookup; a different root type throws
      // ClassCastException.
      return new FragmentSubscriptionCancelDoneBinding((ConstraintLayout) rootView, doneButton,
          closeButton, descText, image, titleText, writeToSupportButton);
    }
    // Converts the numeric ID into its package-qualified resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
