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
  public final RelativeLayout containerSpinner;

  @NonNull
  public final PowerSpinnerView powerSpinnerView;

  @NonNull
  public final CheckBox radioOne;

  @NonNull
  public final CheckBox radioTwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BaseTextView textView;

  /**
   * Declared without a type argument, so the type of value it carries is not checked at compile
   * time.
   */
  protected MutableLiveData liveData;

  protected Integer selectedIndex;

  /**
   * Parameter order differs from field order. radioOne and radioTwo are both CheckBox, so passing
   * them in swapped order compiles silently.
   */
  protected FilterSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView textView, RelativeLayout containerSpinner, PowerSpinnerView powerSpinnerView,
      ScrollView scrollView, CheckBox radioOne, CheckBox radioTwo, LinearLayout buttonsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.containerSpinner = containerSpinner;
    this.powerSpinnerView = powerSpinnerView;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  /**
   * Accepts null.
   */
  public abstract void setLiveData(@Nullable MutableLiveData liveData);
}
