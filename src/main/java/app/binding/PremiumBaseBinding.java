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

/**
 * Base for a data-binding layout with three variables: lot, liveData and selectedPeriod. The views
 * are fixed at construction, while the variables change only through the abstract setters.
 */
public abstract class PremiumBaseBinding extends ViewDataBinding {
  protected MutableLiveData liveData;

  protected ProfileActions lot;

  protected Integer selectedPeriod;

  @NonNull

  public final BaseTextView titleText;

  @NonNull

  public final AppCompatImageView iconImage;

  @NonNull

  public final RelativeLayout periodOneLayout;

  @NonNull

  public final BaseTextView priceOneText;

  @NonNull

  public final BaseTextView priceTwoText;

  @NonNull

  public final RelativeLayout periodTwoLayout;

  @NonNull

  public final BaseTextView periodTextOne;

  @NonNull

  public final BaseTextView periodTextTwo;

  @NonNull

  public final RelativeLayout periodThreeLayout;

  @NonNull

  public final AppCompatImageView closeImage;

  @NonNull

  public final BaseTextView subtitleText;

  @NonNull

  public final SwitchCompat autoRenewSwitch;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. It is the number of observable local
   * fields the binding tracks.
   */
  protected PremiumBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView titleText, AppCompatImageView iconImage, RelativeLayout periodOneLayout,
      BaseTextView priceOneText, BaseTextView priceTwoText, RelativeLayout periodTwoLayout,
      BaseTextView periodTextOne, BaseTextView periodTextTwo, RelativeLayout periodThreeLayout,
      AppCompatImageView closeImage, BaseTextView subtitleText, SwitchCompat autoRenewSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.periodOneLayout = periodOneLayout;
    this.priceOneText = priceOneText;
    this.priceTwoText = priceTwoText;
    this.periodTwoLayout = periodTwoLayout;
    this.periodTextOne = periodTextOne;
    this.periodTextTwo = periodTextTwo;
    this.periodThreeLayout = periodThreeLayout;
    this.closeImage = closeImage;
    this.subtitleText = subtitleText;
    this.autoRenewSwitch = autoRenewSwitch;
  }

  /**
   * All three setters accept null. selectedPeriod is a boxed Integer, so "no period" is distinct
   * from any number.
   */
  public abstract void setLot(@Nullable ProfileActions lot);

  public abstract void setLiveData(@Nullable MutableLiveData liveData);

  public abstract void setSelectedPeriod(@Nullable Integer selectedPeriod);

}
