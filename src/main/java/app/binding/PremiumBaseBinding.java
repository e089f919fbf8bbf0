/*
 * Holds the views of a data-bound premium screen and declares three bindable variables that
 * concrete subclasses must accept: a ProfileActions value, a MutableLiveData and a selected
 * period. The constructor receives every view already resolved and keeps each in a final field, so
 * the view lookup happens before construction. The binding component, root view and local field
 * count go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.profile.ProfileActions;
import ru.zendavex.view.BaseTextView;

public abstract class PremiumBaseBinding extends ViewDataBinding {
  /**
   * A raw MutableLiveData, so any value type fits; nothing here checks what it carries.
   */
  protected MutableLiveData mLiveData;

  protected ProfileActions mLot;

  /**
   * A boxed Integer, so it can hold null, which the nullable setSelectedPeriod parameter allows.
   */
  protected Integer mSelectedPeriod;

  @NonNull

  public final BaseTextView titleText;

  @NonNull

  public final AppCompatImageView iconImage;

  @NonNull

  public final RelativeLayout maxLayout;

  @NonNull

  public final BaseTextView chatModeText;

  @NonNull

  public final BaseTextView editProfileText;

  @NonNull

  public final RelativeLayout popularityLayout;

  @NonNull

  public final BaseTextView periodTextOne;

  @NonNull

  public final BaseTextView periodTextTwo;

  @NonNull

  public final RelativeLayout walletLayout;

  @NonNull

  public final AppCompatImageView verifiedIcon;

  @NonNull

  public final BaseTextView nameAgeText;

  @NonNull

  public final SwitchCompat chatModeSwitch;

  protected PremiumBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView titleText, AppCompatImageView iconImage, RelativeLayout maxLayout,
      BaseTextView chatModeText, BaseTextView editProfileText, RelativeLayout popularityLayout,
      BaseTextView periodTextOne, BaseTextView periodTextTwo, RelativeLayout walletLayout,
      AppCompatImageView verifiedIcon, BaseTextView nameAgeText, SwitchCompat chatModeSwitch) {
    // Java requires the super call first; the view fields are assigned only after ViewDataBinding
    // is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.maxLayout = maxLayout;
    this.chatModeText = chatModeText;
    this.editProfileText = editProfileText;
    this.popularityLayout = popularityLayout;
    this.periodTextOne = periodTextOne;
    this.periodTextTwo = periodTextTwo;
    this.walletLayout = walletLayout;
    this.verifiedIcon = verifiedIcon;
    this.nameAgeText = nameAgeText;
    this.chatModeSwitch = chatModeSwitch;
  }

  /**
   * Each setter accepts null; what it stores and whether it triggers a rebind is left to the
   * subclass.
   */
  public abstract void setLot(@Nullable ProfileActions lot);

  public abstract void setLiveData(@Nullable MutableLiveData liveData);

  public abstract void setSelectedPeriod(@Nullable Integer selectedPeriod);

}
