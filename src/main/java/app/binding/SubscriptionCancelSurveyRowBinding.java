/*
 * Binds a row layout with a name text view and a CheckBox under a RelativeLayout root to typed
 * fields. Both inflate overloads lead to bind. bind looks up the two child ids in order and throws
 * a NullPointerException naming the first one missing; otherwise it returns a binding whose fields
 * do not change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

public final class SubscriptionCancelSurveyRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView subscriptionCancelSurveyName;

  @NonNull
  public final CheckBox subscriptionCancelSurveySelected;

  private SubscriptionCancelSurveyRowBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView subscriptionCancelSurveyName,
      @NonNull CheckBox subscriptionCancelSurveySelected) {
    this.rootView = rootView;
    this.subscriptionCancelSurveyName = subscriptionCancelSurveyName;
    this.subscriptionCancelSurveySelected = subscriptionCancelSurveySelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCancelSurveyRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater creates no layout parameters from the root's XML
    // attributes, and the row stays unattached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCancelSurveyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_row_subscription_cancel_survey, parent, false);
    if (attachToParent) {
      // Attaching is done here, not by the inflater, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCancelSurveyRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscription_cancel_survey_name;
      BaseTextView subscriptionCancelSurveyName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancelSurveyName == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_survey_selected;
      CheckBox subscriptionCancelSurveySelected = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCancelSurveySelected == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the row's root has another
      // type.
      return new SubscriptionCancelSurveyRowBinding((RelativeLayout) rootView,
          subscriptionCancelSurveyName, subscriptionCancelSurveySelected);
    }
    // The message carries the full resource name of whichever of the two ids was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
