/*
 * Binds the fragment_subscription_cancel_manual_survey layout into a holder of its views under a
 * ConstraintLayout root: an editable reason field, description and title texts, an image, a close
 * icon, and send and skip buttons. inflate creates the tree unattached, optionally adds it to the
 * given parent, then delegates to bind. bind resolves the seven children by ID in declaration
 * order. A missing child ends binding with a NullPointerException whose message carries the
 * resource name.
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
import ru.zendavex.view.BaseEditText;
import ru.zendavex.view.BaseTextView;

public final class FragmentSubscriptionCancelManualSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseEditText cancelReason;

  @NonNull
  public final BaseTextView descText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseButton sendButton;

  @NonNull
  public final BaseButton skipButton;

  private FragmentSubscriptionCancelManualSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseEditText cancelReason, @NonNull BaseTextView descText,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView closeButton,
      @NonNull BaseTextView titleText, @NonNull BaseButton sendButton,
      @NonNull BaseButton skipButton) {
    this.rootView = rootView;
    this.cancelReason = cancelReason;
    this.descText = descText;
    this.image = image;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.sendButton = sendButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionCancelManualSurveyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true the parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_subscription_cancel_manual_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCancelManualSurveyBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every null check jump straight to the error path below, skipping the
    // constructor call.
    missingId: {
      id = R.id.cancel_reason;
      BaseEditText cancelReason = ViewBindings.findChildViewById(rootView, id);
      if (cancelReason == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_desc;
      BaseTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_manual_survey_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_title;
      BaseTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subscription_manual_survey_send;
      BaseButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Skip is looked up last, so when several views are missing, the message names the first one
      // in this order.
      id = R.id.subscription_manual_survey_skip;
      BaseButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast and the holder built only after all seven lookups succeed; a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new FragmentSubscriptionCancelManualSurveyBinding((ConstraintLayout) rootView,
          cancelReason, descText, image, closeButton, titleText, sendButton, skipButton);
    }
    // id still holds the resource of the failed lookup, and it is resolved to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
