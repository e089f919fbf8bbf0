/*
 * Binds a subscription cancellation survey layout: a close icon, a title, a description, a text
 * view bound from an id ending in another, a LinearLayoutCompat container and two buttons, under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind searches for the
 * seven children by id in declaration order and throws a NullPointerException naming the first one
 * it cannot find. Otherwise it returns a holder with final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentSubscriptionCancelSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are shorter than the ids they come from; for example, closeSurvey is bound from
   * close_subscription_cancel_survey. Use the ids in bind when matching fields to the layout.
   */
  @NonNull
  public final AppCompatImageView closeSurvey;

  @NonNull
  public final BaseTextView surveyAnotherText;

  @NonNull
  public final BaseButton surveyBtn;

  /**
   * A LinearLayoutCompat child found by id, separate from the ConstraintLayout root.
   */
  @NonNull
  public final LinearLayoutCompat surveyContainer;

  @NonNull
  public final BaseTextView surveyDesc;

  /**
   * Bound from the id subscription_cancel_surveytitle.
   */
  @NonNull
  public final BaseTextView surveyTitle;

  /**
   * Bound from subscription_dont_cancel_survey_btn; unlike the other survey ids, this one starts
   * with subscription_dont_cancel.
   */
  @NonNull
  public final BaseButton dontCancelSurveyBtn;

  private FragmentSubscriptionCancelSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeSurvey, @NonNull BaseTextView surveyAnotherText,
      @NonNull BaseButton surveyBtn, @NonNull LinearLayoutCompat surveyContainer,
      @NonNull BaseTextView surveyDesc, @NonNull BaseTextView surveyTitle,
      @NonNull BaseButton dontCancelSurveyBtn) {
    this.rootView = rootView;
    this.closeSurvey = closeSurvey;
    this.surveyAnotherText = surveyAnotherText;
    this.surveyBtn = surveyBtn;
    this.surveyContainer = surveyContainer;
    this.surveyDesc = surveyDesc;
    this.surveyTitle = surveyTitle;
    this.dontCancelSurveyBtn = dontCancelSurveyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionCancelSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. Attaching is done by addView only
    // when asked, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_subscription_cancel_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionCancelSurveyBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to its own id, and the remaining
    // lookups are skipped.
    missingId: {
      id = R.id.close_subscription_cancel_survey;
      AppCompatImageView closeSurvey = ViewBindings.findChildViewById(rootView, id);
      if (closeSurvey == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_survey_another;
      BaseTextView surveyAnotherText = ViewBindings.findChildViewById(rootView, id);
      if (surveyAnotherText == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_survey_btn;
      BaseButton surveyBtn = ViewBindings.findChildViewById(rootView, id);
      if (surveyBtn == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_survey_container;
      LinearLayoutCompat surveyContainer = ViewBindings.findChildViewById(rootView, id);
      if (surveyContainer == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_survey_desc;
      BaseTextView surveyDesc = ViewBindings.findChildViewById(rootView, id);
      if (surveyDesc == null) {
        break missingId;
      }

      id = R.id.subscription_cancel_surveytitle;
      BaseTextView surveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (surveyTitle == null) {
        break missingId;
      }

      id = R.id.subscription_dont_cancel_survey_btn;
      BaseButton dontCancelSurveyBtn = ViewBindings.findChildViewById(rootView, id);
      if (dontCancelSurveyBtn == null) {
        break missingId;
      }

      // The root is cast here, after all seven children are found. A root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentSubscriptionCancelSurveyBinding((ConstraintLayout) rootView, closeSurvey,
          surveyAnotherText, surveyBtn, surveyContainer, surveyDesc, surveyTitle,
          dontCancelSurveyBtn);
    }
    // Builds the message from the resource name of the failing id. getResourceName throws
    // Resources.NotFoundException if the id is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
