/*
 * Declares the data-binding base for a filter layout with a title, a PowerSpinnerView inside a
 * RelativeLayout, two check boxes, a ScrollView and a button row; a concrete subclass supplies the
 * binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.skydoves.powerspinner.PowerSpinnerView;

import ru.zendavex.view.BaseTextView;

public abstract class FilterSpinnerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final PowerSpinnerView spinner;

  @NonNull
  public final CheckBox optionOneBox;

  @NonNull
  public final CheckBox optionTwoBox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BaseTextView titleText;

  /**
   * Raw MutableLiveData with no type argument, so any value read from it comes back as Object and
   * needs a cast.
   */
  protected MutableLiveData liveData;

  protected Integer selectedIndex;

  /**
   * Parameter and field names differ: textView becomes titleText, containerSpinner becomes
   * contentLayout, and radioOne and radioTwo become optionOneBox and optionTwoBox.
   */
  protected FilterSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView textView, RelativeLayout containerSpinner, PowerSpinnerView powerSpinnerView,
      ScrollView scrollView, CheckBox radioOne, CheckBox radioTwo, LinearLayout buttonsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.contentLayout = containerSpinner;
    this.spinner = powerSpinnerView;
    this.optionOneBox = radioOne;
    this.optionTwoBox = radioTwo;
    this.scrollView = scrollView;
    this.titleText = textView;
  }

  public abstract void setLiveData(@Nullable MutableLiveData liveData);
}
