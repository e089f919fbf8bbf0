/*
 * Binds a card-payment form whose LinearLayout root holds card-entry fields, a saved-card row and
 * a plan spinner. Only bind is provided, so the caller must supply a view tree that is already
 * inflated. bind looks up ten children in a fixed order and stops at the first missing one,
 * reporting its resource name. The resulting holder exposes each view through a final public
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseEditText;
import ru.zendavex.view.BaseTextView;

public final class CloudPayFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by the cloud_pay_container id; it is a child of the root, not the root itself.
   */
  public final LinearLayout cardInputContainer;

  public final BaseEditText cardHolderEdit;

  public final BaseEditText cardNumberInput;

  public final BaseEditText cvvInput;

  public final BaseEditText expiryMonthInput;

  public final BaseEditText expiryYearInput;

  public final BaseTextView savedCardText;

  public final PowerSpinnerView planSpinner;

  /**
   * Declared as a CheckBox and bound from the user_prev_cc_cloud view, the one the constructor
   * receives as useSavedCardCheck.
   */
  public final CheckBox saveCardSwitch;

  public final LinearLayout savedCardContainer;

  /**
   * Parameter names differ from field names, and the mapping is by position: for example, the
   * ninth argument, useSavedCardCheck, becomes saveCardSwitch. The argument order here must match
   * the constructor call at the end of bind.
   */
  private CloudPayFormBinding(LinearLayout rootView, LinearLayout cloudPayContainer,
      BaseEditText cardHolderEdit, BaseEditText cardNumberEdit, BaseEditText cvvEdit,
      BaseEditText monthEdit, BaseEditText yearEdit, BaseTextView prevCardNumberText,
      PowerSpinnerView premiumItemSpinner, CheckBox useSavedCardCheck,
      LinearLayout savedCardContainer) {
    this.rootView = rootView;
    this.cardInputContainer = cloudPayContainer;
    this.cardHolderEdit = cardHolderEdit;
    this.cardNumberInput = cardNumberEdit;
    this.cvvInput = cvvEdit;
    this.expiryMonthInput = monthEdit;
    this.expiryYearInput = yearEdit;
    this.savedCardText = prevCardNumberText;
    this.planSpinner = premiumItemSpinner;
    this.saveCardSwitch = useSavedCardCheck;
    this.savedCardContainer = savedCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudPayFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first break wins: if both the card number and the CVV
    // fields were missing, only edit_card_number_cloud would be reported.
    missingId: {
      id = R.id.cloud_pay_container;
      LinearLayout cloudPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (cloudPayContainer == null) {
        break missingId;
      }

      id = R.id.edit_card_holder_cloud;
      BaseEditText cardHolderEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderEdit == null) {
        break missingId;
      }

      id = R.id.edit_card_number_cloud;
      BaseEditText cardNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEdit == null) {
        break missingId;
      }

      id = R.id.edit_cvv_cloud;
      BaseEditText cvvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvvEdit == null) {
        break missingId;
      }

      id = R.id.edit_mm_cloud;
      BaseEditText monthEdit = ViewBindings.findChildViewById(rootView, id);
      if (monthEdit == null) {
        break missingId;
      }

      id = R.id.edit_yy_cloud;
      BaseEditText yearEdit = ViewBindings.findChildViewById(rootView, id);
      if (yearEdit == null) {
        break missingId;
      }

      id = R.id.prev_cc_number_cloud;
      BaseTextView prevCardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (prevCardNumberText == null) {
        break missingId;
      }

      id = R.id.select_premium_item;
      PowerSpinnerView premiumItemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (premiumItemSpinner == null) {
        break missingId;
      }

      id = R.id.user_prev_cc_cloud;
      CheckBox useSavedCardCheck = ViewBindings.findChildViewById(rootView, id);
      if (useSavedCardCheck == null) {
        break missingId;
      }

      id = R.id.user_prev_container_cloud;
      LinearLayout savedCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (savedCardContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children are found, so a root of
      // another type throws ClassCastException rather than the missing-id error.
      return new CloudPayFormBinding((LinearLayout) rootView, cloudPayContainer, cardHolderEdit,
          cardNumberEdit, cvvEdit, monthEdit, yearEdit, prevCardNumberText, premiumItemSpinner,
          useSavedCardCheck, savedCardContainer);
    }
    // Reached only through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
