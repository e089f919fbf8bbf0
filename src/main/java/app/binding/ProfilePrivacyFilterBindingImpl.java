/*
 * Binds a privacy and filter settings screen in both directions. Values flow in from a
 * FilterViewModel (labels, on/off and selected states), a LiveData holding a User (the invisible
 * switch) and an ObservableBoolean (whether the filter controls are enabled), and are written to
 * switches and option chips. Taps and toggles flow back through numbered listener objects into
 * onItemClicked and onItemChecked, which forward them to PrivacyActions. Setters and observed
 * changes mark dirty bits and request a rebind; executeBindings takes and clears those bits, then
 * recomputes and applies only the groups of views they cover. While the enabled flag is false, the
 * filter switches and options show as off, eight switches are disabled and the rows are dimmed.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listeners.CheckedChangeListener;
import app.listeners.ClickListener;
import app.profile.PrivacyActions;
import app.viewmodel.FilterViewModel;
import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.view.BaseTextView;

/**
 * One binding object is the callback target for all 26 listener objects built in the constructor.
 * Each listener carries an integer source id, and onItemChecked and onItemClicked switch on that
 * id to learn which control fired. A new control therefore needs a fresh id, a listener field, a
 * case in the matching switch and an attach call in the listener block of executeBindings.
 */
public class ProfilePrivacyFilterBindingImpl extends AbstractToggleBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {
  /**
   * The layout has no included sub-layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps a view id to a binding slot for views that mapBindings finds by id rather than by binding
   * tag. The only entry places the filter state view in slot 53, the last of the 54 slots, which
   * the constructor passes to the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 53 must stay within the slot count of 54 given to mapBindings in the public
    // constructor, or the lookup array would be too short.
    sViewsWithIds.put(R.id.my_profile_privacy_filter_state, 53);
  }
  // views
  private final NestedScrollView scrollView;
  /**
   * Checked state comes from User.isInvisible in the live data source; toggling it reaches
   * PrivacyActions.onLockToggle via source id 1. It is not one of the switches disabled by the
   * enabled flag.
   */
  private final SwitchCompat invisibleSwitch;
  private final BaseTextView ageLabel;
  private final SwitchCompat ageSwitch;
  /**
   * The row views (age, photo, proof, child, car, home, purpose, sex) get their alpha set from the
   * enabled flag, so the whole row, label included, dims together.
   */
  private final RelativeLayout ageRow;
  private final BaseTextView photoLabel;
  private final SwitchCompat photoSwitch;
  private final RelativeLayout photoRow;
  private final BaseTextView proofLabel;
  private final SwitchCompat proofSwitch;
  private final RelativeLayout proofRow;
  private final BaseTextView rudeLabel;
  private final SwitchCompat rudeSwitch;
  private final BaseTextView geoLabel;
  /**
   * Container for the four geo chips; the group and its label are dimmed separately because geo
   * has no single row view.
   */
  private final LinearLayoutCompat geoGroup;
  private final BaseTextView geoOptionOne;
  private final BaseTextView geoOptionTwo;
  private final BaseTextView geoOptionThree;
  private final BaseTextView geoOptionNone;
  private final BaseTextView childLabel;
  private final LinearLayoutCompat childGroup;
  private final BaseTextView childOptionOne;
  private final RelativeLayout childRow;
  private final BaseTextView childOptionTwo;
  private final BaseTextView childOptionNone;
  private final RelativeLayout carRow;
  private final BaseTextView carLabel;
  private final SwitchCompat carSwitch;
  private final RelativeLayout homeRow;
  private final BaseTextView homeLabel;
  private final SwitchCompat homeSwitch;
  private final BaseTextView petsLabel;
  private final LinearLayoutCompat petsGroup;
  private final BaseTextView purposeLabel;
  private final BaseTextView petsOptionOne;
  private final BaseTextView petsOptionTwo;
  private final BaseTextView petsOptionNone;
  private final BaseTextView smokeLabel;
  private final LinearLayoutCompat smokeGroup;
  private final BaseTextView smokeOptionOne;
  private final BaseTextView smokeOptionTwo;
  private final BaseTextView smokeOptionNone;
  private final BaseTextView drinkLabel;
  private final LinearLayoutCompat drinkGroup;
  private final SwitchCompat purposeSwitch;
  private final BaseTextView drinkOptionOne;
  private final BaseTextView drinkOptionTwo;
  private final BaseTextView drinkOptionNone;
  private final RelativeLayout purposeRow;
  private final BaseTextView sexLabel;
  private final SwitchCompat sexSwitch;
  private final RelativeLayout sexRow;
  // Button clicks/toggles
  private final View.OnClickListener childNoneClickListener;
  /**
   * Source id 16; the id, not the field name, decides which key onItemChecked sends, here "car".
   */
  private final CompoundButton.OnCheckedChangeListener carCheckedListener;
  private final View.OnClickListener geoOneClickListener;
  private final View.OnClickListener drinkTwoClickListener;
  private final View.OnClickListener childOneClickListener;
  private final CompoundButton.OnCheckedChangeListener rudeCheckedListener;
  private final View.OnClickListener childTwoClickListener;
  private final View.OnClickListener drinkNoneClickListener;
  private final CompoundButton.OnCheckedChangeListener proofCheckedListener;
  private final View.OnClickListener smokeNoneClickListener;
  private final View.OnClickListener geoThreeClickListener;
  private final View.OnClickListener geoNoneClickListener;
  private final View.OnClickListener drinkOneClickListener;
  private final View.OnClickListener smokeOneClickListener;
  private final View.OnClickListener petsNoneClickListener;
  private final View.OnClickListener geoTwoClickListener;
  private final View.OnClickListener smokeTwoClickListener;
  /**
   * Source id 2, attached to the toggle switch held by the superclass; it calls onOnOffChanged
   * instead of onPrivacyToggle.
   */
  private final CompoundButton.OnCheckedChangeListener onOffCheckedListener;
  /**
   * Source id 1, attached to the invisible switch; it calls onLockToggle.
   */
  private final CompoundButton.OnCheckedChangeListener visibilityCheckedListener;
  private final View.OnClickListener petsTwoClickListener;
  private final CompoundButton.OnCheckedChangeListener photoCheckedListener;
  private final CompoundButton.OnCheckedChangeListener ageCheckedListener;
  private final CompoundButton.OnCheckedChangeListener homeCheckedListener;
  private final CompoundButton.OnCheckedChangeListener sexCheckedListener;
  private final View.OnClickListener petsOneClickListener;
  private final CompoundButton.OnCheckedChangeListener purposeCheckedListener;
  // dirty flags
  private long mDirtyFlags = -1;
  /**
   * Second and third dirty words start at -1 like the first, so hasPendingBindings is true even
   * before invalidateAll runs. After that only executeBindings fills them, in local copies, from
   * the result of the first word.
   */
  private long mDirtyFlags2 = -1;
  /**
   * Third dirty word, treated like the second.
   */
  private long mDirtyFlags3 = -1;

  /**
   * Discovers the layout's views into 54 slots (0 to 53) using the binding tags plus the id table
   * above, then hands the array to the private constructor.
   */
  public ProfilePrivacyFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The slot count 54 must match the highest slot index used below plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each slot to its view type and keeps it in a final field. A slot index that no longer
   * matches the layout fails here with a ClassCastException or NullPointerException.
   */
  private ProfilePrivacyFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed local fields; it matches the registration ids 0 and 1 used
    // by setLiveDataSource and setEnabledFlag. Slots 53 and 2 go to the superclass and are not
    // stored as fields in this class.
    super(bindingComponent, root, 2
      , (BaseTextView) bindings[53]
            , (SwitchCompat) bindings[2] );
    // Clearing the tag mapBindings read leaves the view without the binding marker, so later scans
    // and app code do not see it; the same is done for every stored view.
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.invisibleSwitch = (SwitchCompat) bindings[1];
    this.invisibleSwitch.setTag(null);
    this.ageLabel = (BaseTextView) bindings[10];
    this.ageLabel.setTag(null);
    this.ageSwitch = (SwitchCompat) bindings[11];
    this.ageSwitch.setTag(null);
    this.ageRow = (RelativeLayout) bindings[12];
    this.ageRow.setTag(null);
    this.photoLabel = (BaseTextView) bindings[13];
    this.photoLabel.setTag(null);
    this.photoSwitch = (SwitchCompat) bindings[14];
    this.photoSwitch.setTag(null);
    this.photoRow = (RelativeLayout) bindings[15];
    this.photoRow.setTag(null);
    this.proofLabel = (BaseTextView) bindings[16];
    this.proofLabel.setTag(null);
    this.proofSwitch = (SwitchCompat) bindings[17];
    this.proofSwitch.setTag(null);
    this.proofRow = (RelativeLayout) bindings[18];
    this.proofRow.setTag(null);
    this.rudeLabel = (BaseTextView) bindings[19];
    this.rudeLabel.setTag(null);
    this.rudeSwitch = (SwitchCompat) bindings[20];
    this.rudeSwitch.setTag(null);
    this.geoLabel = (BaseTextView) bindings[21];
    this.geoLabel.setTag(null);
    this.geoGroup = (LinearLayoutCompat) bindings[22];
    this.geoGroup.setTag(null);
    this.geoOptionOne = (BaseTextView) bindings[23];
    this.geoOptionOne.setTag(null);
    this.geoOptionTwo = (BaseTextView) bindings[24];
    this.geoOptionTwo.setTag(null);
    this.geoOptionThree = (BaseTextView) bindings[25];
    this.geoOptionThree.setTag(null);
    this.geoOptionNone = (BaseTextView) bindings[26];
    this.geoOptionNone.setTag(null);
    this.childLabel = (BaseTextView) bindings[27];
    this.childLabel.setTag(null);
    this.childGroup = (LinearLayoutCompat) bindings[28];
    this.childGroup.setTag(null);
    this.childOptionOne = (BaseTextView) bindings[29];
    this.childOptionOne.setTag(null);
    this.childRow = (RelativeLayout) bindings[3];
    this.childRow.setTag(null);
    this.childOptionTwo = (BaseTextView) bindings[30];
    this.childOptionTwo.setTag(null);
    this.childOptionNone = (BaseTextView) bindings[31];
    this.childOptionNone.setTag(null);
    this.carRow = (RelativeLayout) bindings[32];
    this.carRow.setTag(null);
    this.carLabel = (BaseTextView) bindings[33];
    this.carLabel.setTag(null);
    this.carSwitch = (SwitchCompat) bindings[34];
    this.carSwitch.setTag(null);
    this.homeRow = (RelativeLayout) bindings[35];
    this.homeRow.setTag(null);
    this.homeLabel = (BaseTextView) bindings[36];
    this.homeLabel.setTag(null);
    this.homeSwitch = (SwitchCompat) bindings[37];
    this.homeSwitch.setTag(null);
    this.petsLabel = (BaseTextView) bindings[38];
    this.petsLabel.setTag(null);
    this.petsGroup = (LinearLayoutCompat) bindings[39];
    this.petsGroup.setTag(null);
    this.purposeLabel = (BaseTextView) bindings[4];
    this.purposeLabel.setTag(null);
    this.petsOptionOne = (BaseTextView) bindings[40];
    this.petsOptionOne.setTag(null);
    this.petsOptionTwo = (BaseTextView) bindings[41];
    this.petsOptionTwo.setTag(null);
    this.petsOptionNone = (BaseTextView) bindings[42];
    this.petsOptionNone.setTag(null);
    this.smokeLabel = (BaseTextView) bindings[43];
    this.smokeLabel.setTag(null);
    this.smokeGroup = (LinearLayoutCompat) bindings[44];
    this.smokeGroup.setTag(null);
    this.smokeOptionOne = (BaseTextView) bindings[45];
    this.smokeOptionOne.setTag(null);
    this.smokeOptionTwo = (BaseTextView) bindings[46];
    this.smokeOptionTwo.setTag(null);
    this.smokeOptionNone = (BaseTextView) bindings[47];
    this.smokeOptionNone.setTag(null);
    this.drinkLabel = (BaseTextView) bindings[48];
    this.drinkLabel.setTag(null);
    this.drinkGroup = (LinearLayoutCompat) bindings[49];
    this.drinkGroup.setTag(null);
    this.purposeSwitch = (SwitchCompat) bindings[5];
    this.purposeSwitch.setTag(null);
    this.drinkOptionOne = (BaseTextView) bindings[50];
    this.drinkOptionOne.setTag(null);
    this.drinkOptionTwo = (BaseTextView) bindings[51];
    this.drinkOptionTwo.setTag(null);
    this.drinkOptionNone = (BaseTextView) bindings[52];
    this.drinkOptionNone.setTag(null);
    this.purposeRow = (RelativeLayout) bindings[6];
    this.purposeRow.setTag(null);
    this.sexLabel = (BaseTextView) bindings[7];
    this.sexLabel.setTag(null);
    this.sexSwitch = (SwitchCompat) bindings[8];
    this.sexSwitch.setTag(null);
    this.sexRow = (RelativeLayout) bindings[9];
    this.sexRow.setTag(null);
    // toggleSwitch is reached through the superclass field filled from slot 2; its tag is cleared
    // like the others.
    this.toggleSwitch.setTag(null);
    // Associates the root view with this binding so the binding can be looked up from the root
    // later.
    setRootTag(root);
    // listeners
    childNoneClickListener = new ClickListener(this, 15);
    // Source ids: checked listeners use 1 to 8, 16 and 17; click listeners use 9 to 15 and 18 to
    // 26. A change to an id here must be mirrored in the switch cases of onItemChecked or
    // onItemClicked.
    carCheckedListener = new CheckedChangeListener(this, 16);
    geoOneClickListener = new ClickListener(this, 9);
    drinkTwoClickListener = new ClickListener(this, 25);
    childOneClickListener = new ClickListener(this, 13);
    rudeCheckedListener = new CheckedChangeListener(this, 8);
    childTwoClickListener = new ClickListener(this, 14);
    drinkNoneClickListener = new ClickListener(this, 26);
    proofCheckedListener = new CheckedChangeListener(this, 7);
    smokeNoneClickListener = new ClickListener(this, 23);
    geoThreeClickListener = new ClickListener(this, 11);
    geoNoneClickListener = new ClickListener(this, 12);
    drinkOneClickListener = new ClickListener(this, 24);
    smokeOneClickListener = new ClickListener(this, 21);
    petsNoneClickListener = new ClickListener(this, 20);
    geoTwoClickListener = new ClickListener(this, 10);
    smokeTwoClickListener = new ClickListener(this, 22);
    onOffCheckedListener = new CheckedChangeListener(this, 2);
    visibilityCheckedListener = new CheckedChangeListener(this, 1);
    petsTwoClickListener = new ClickListener(this, 19);
    photoCheckedListener = new CheckedChangeListener(this, 6);
    ageCheckedListener = new CheckedChangeListener(this, 5);
    homeCheckedListener = new CheckedChangeListener(this, 17);
    sexCheckedListener = new CheckedChangeListener(this, 4);
    petsOneClickListener = new ClickListener(this, 18);
    purposeCheckedListener = new CheckedChangeListener(this, 3);
    // Runs last so that all listener fields exist before the first executeBindings attaches them.
    invalidateAll();

  }

  /**
   * Marks everything stale and schedules a full pass; also called from the constructor for the
   * initial bind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x10 is the full-refresh bit: every apply block in executeBindings tests a mask
      // containing it (0x10, 0x11, 0x12, 0x14, 0x16), so this one bit redraws all views and
      // attaches the listeners.
      mDirtyFlags = 0x10L;
      // The two extra words are zeroed because executeBindings derives their bits from the first
      // word on each pass.
      mDirtyFlags2 = 0;
      mDirtyFlags3 = 0;
    }
    // Asks the data binding runtime to run executeBindings on its next frame, or right away if the
    // caller forces it.
    requestRebind();
  }

  /**
   * Reports pending work if any of the three dirty words has a bit set.
   */
  @Override
  public boolean hasPendingBindings() {
    // Same lock the setters and executeBindings use, so a bit set on another thread is seen here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      if (mDirtyFlags2 != 0) {
        return true;
      }
      if (mDirtyFlags3 != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Generic entry used by layout inflation and by code that sets variables by id. Ids 23, 3, 20
   * and 4 route to the typed setters. Any other id returns false and stores nothing. A value of
   * the wrong type for a known id fails at the cast with a ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stays true unless no id matches, so the caller can tell whether this binding owns the
    // variable.
    boolean variableSet = true;
    if (23 == variableId) {
      setItemModel((app.viewmodel.FilterViewModel) variable);
    }
    else if (3 == variableId) {
      setSpinnerModel((app.profile.PrivacyActions) variable);
    }
    else if (20 == variableId) {
      setLiveDataSource((androidx.lifecycle.MutableLiveData) variable);
    }
    else if (4 == variableId) {
      setEnabledFlag((androidx.databinding.ObservableBoolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view model and sets bit 0x4. Bit 0x4 is part of masks 0x14 (labels and the on/off
   * switch) and 0x16 (filter states, colors and backgrounds), so a new model refreshes both groups
   * on the next pass. Passing null blanks the labels and shows every state as off.
   */
  @Override
  public void setItemModel(@Nullable app.viewmodel.FilterViewModel ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      // Under the lock, so a concurrent executeBindings either sees this bit now or leaves it for
      // the next pass.
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of this binding that property 23 changed, then schedules the rebind.
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  /**
   * Sets bit 0x8, which no mask in executeBindings tests. The event handlers read mSpinnerModel
   * each time an event fires, so a new value takes effect on the next tap without any view update.
   */
  @Override
  public void setSpinnerModel(@Nullable app.profile.PrivacyActions SpinnerModel) {
    this.mSpinnerModel = SpinnerModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  /**
   * updateLiveDataRegistration stops observing the previous LiveData and observes the new one
   * under local id 0. A later value change then reaches onFieldChange case 0. Bit 0x1 drives only
   * the invisible switch block (mask 0x11).
   */
  @Override
  public void setLiveDataSource(@Nullable androidx.lifecycle.MutableLiveData LiveDataSource) {
    // Must run before the field is stored so the old source is unregistered first and the binding
    // never observes two sources.
    updateLiveDataRegistration(0, LiveDataSource);
    this.mLiveDataSource = LiveDataSource;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  /**
   * Registers the ObservableBoolean under local id 1 so later flips reach onFieldChange case 1.
   * Bit 0x2 is in masks 0x12 (enabled and alpha) and 0x16 (states), so a flip both re-reads states
   * and re-dims rows.
   */
  @Override
  public void setEnabledFlag(@Nullable androidx.databinding.ObservableBoolean EnabledFlag) {
    updateRegistration(1, EnabledFlag);
    this.mEnabledFlag = EnabledFlag;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Called by the base class when an observed object changes. localFieldId is the registration id
   * given in the setters: 0 for the LiveData, 1 for the ObservableBoolean. Returning true asks the
   * base to schedule a rebind; an unknown id returns false and nothing is redrawn.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onUserChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks the object as changed; it sets the same bit as setLiveDataSource, so the
   * invisible switch is re-read. Other field ids return false.
   */
  private boolean onUserChanged(androidx.lifecycle.MutableLiveData LiveDataSource, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field id 0 means the boolean value changed; it sets bit 0x2, the same bit as setEnabledFlag,
   * so states, enabled and alpha are recomputed.
   */
  private boolean onSelectedChanged(androidx.databinding.ObservableBoolean EnabledFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Maps a checked-change source id to a PrivacyActions call. Ten ids reach this method: eight
   * send onPrivacyToggle(isChecked, key) with the key named in each case, id 1 calls onLockToggle
   * and id 2 calls onOnOffChanged. If no PrivacyActions is set the event is dropped, but the
   * switch keeps its new visual state until the next rebind writes the model value back.
   */
  @Override
  public final void onItemChecked(int sourceId, CompoundButton buttonView, boolean isChecked) {
    // An id with no case, such as a click id, falls through silently.
    switch (sourceId) {
      // Source id 5 is the age switch; for example turning it on sends onPrivacyToggle(true,
      // "age").
      case 5: {
        // Reads the field into a local once so a concurrent setSpinnerModel cannot change it
        // between the null check and the call.
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "age");
        }
        break;
      }
      case 17: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "home");
        }
        break;
      }
      case 8: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "rude");
        }
        break;
      }
      // Source id 1 is the invisible switch. It goes to onLockToggle and carries no key.
      case 1: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onLockToggle(isChecked);
        }
        break;
      }
      case 16: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "car");
        }
        break;
      }
      case 7: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "proof");
        }
        break;
      }
      case 6: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "photo");
        }
        break;
      }
      // Source id 2 is the superclass's toggle switch, whose checked state executeBindings takes
      // from the "onoff" filter.
      case 2: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOnOffChanged(isChecked);
        }
        break;
      }
      // The key "purp" is the same string used to read this row's label and state from
      // FilterViewModel.
      case 3: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "purp");
        }
        break;
      }
      case 4: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onPrivacyToggle(isChecked, "sex");
        }
        break;
      }
    }
  }
  /**
   * Maps an option chip tap to onOptionSelected(index, key). Index 1, 2 and 3 stand for the One,
   * Two and Three chips and 0 for the None chip of each group. For example, id 25 is the second
   * drink chip and sends onOptionSelected(2, "drink"), and id 12 is the geo None chip and sends
   * onOptionSelected(0, "geo"). The chip's look changes only when the view model reports the new
   * selection and a rebind runs.
   */
  @Override
  public final void onItemClicked(int sourceId, android.view.View view) {
    // The view argument is not used; the source id alone identifies the chip.
    switch (sourceId) {
      // Source id 25 is the second drink chip.
      case 25: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(2, "drink");
        }
        break;
      }
      // Geo ids run 9, 10, 11 for indexes 1, 2, 3 and 12 for index 0.
      case 9: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(1, "geo");
        }
        break;
      }
      case 19: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(2, "pets");
        }
        break;
      }
      // Child ids run 13, 14 for indexes 1, 2 and 15 for index 0; pets use 18 to 20, smoke 21 to
      // 23 and drink 24 to 26 in the same pattern.
      case 15: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(0, "child");
        }
        break;
      }
      case 24: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(1, "drink");
        }
        break;
      }
      case 21: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(1, "smoke");
        }
        break;
      }
      case 12: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(0, "geo");
        }
        break;
      }
      case 18: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(1, "pets");
        }
        break;
      }
      case 13: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(1, "child");
        }
        break;
      }
      case 22: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(2, "smoke");
        }
        break;
      }
      case 14: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(2, "child");
        }
        break;
      }
      case 26: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(0, "drink");
        }
        break;
      }
      // Only the geo group has a third option, so index 3 is sent only here.
      case 11: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(3, "geo");
        }
        break;
      }
      case 10: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(2, "geo");
        }
        break;
      }
      case 20: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(0, "pets");
        }
        break;
      }
      case 23: {
        app.profile.PrivacyActions spinnerModel = mSpinnerModel;
        if (spinnerModel != null) {
          spinnerModel.onOptionSelected(0, "smoke");
        }
        break;
      }
    }
  }
  /**
   * Runs on the UI thread when a rebind is due. It works in four stages: take the dirty bits, read
   * values only for the groups those bits cover, derive colors and backgrounds, then write to
   * views only in blocks whose masks match. Locals left at their defaults (null, false, 0) are
   * written only when their block runs, so a default never overwrites a view outside its block.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    long dirtyFlags2 = 0;
    long dirtyFlags3 = 0;
    // Takes and clears all three words in one locked step. A setter that fires during the rest of
    // the pass sets new bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
      dirtyFlags2 = mDirtyFlags2;
      mDirtyFlags2 = 0;
      dirtyFlags3 = mDirtyFlags3;
      mDirtyFlags3 = 0;
    }
    // Reads each field once so the whole pass uses one consistent set of inputs even if a setter
    // replaces a field meanwhile.
    FilterViewModel itemModel = mItemModel;
    LiveData liveDataSource = mLiveDataSource;
    ObservableBoolean enabledFlag = mEnabledFlag;
    // labels
    String smokeLabelText = null;
    String drinkOptionNoneText = null;
    String rudeLabelText = null;
    String drinkLabelText = null;
    String drinkOptionTwoText = null;
    String geoOptionThreeText = null;
    String drinkOptionOneText = null;
    String smokeOptionNoneText = null;
    String sexLabelText = null;
    String petsOptionOneText = null;
    String proofLabelText = null;
    String ageLabelText = null;
    String homeLabelText = null;
    String petsOptionTwoText = null;
    String smokeOptionTwoText = null;
    String geoOptionNoneText = null;
    String photoLabelText = null;
    String geoOptionTwoText = null;
    String smokeOptionOneText = null;
    String geoOptionOneText = null;
    String geoLabelText = null;
    String petsOptionNoneText = null;
    String childOptionOneText = null;
    String purposeLabelText = null;
    String petsLabelText = null;
    String childLabelText = null;
    String carLabelText = null;
    String childOptionNoneText = null;
    String childOptionTwoText = null;
    // Checked state of the superclass's toggle switch, taken from the "onoff" filter.
    boolean onOffChecked = false;
    // liveData.getValue().isInvisible
    boolean isInvisible = false;
    // enabledFlag.get()
    boolean enabledFlagGet = false;
    // Written only when mask 0x12 matches; with no enabled flag set it stays false, so the
    // switches end up disabled.
    boolean switchesEnabled = false;
    // Starts at 0 but is always set to 1 or 0.5 before the alpha block can use it, since both sit
    // under mask 0x12.
    float rowAlpha = 0.0F;
    // filter states
    boolean geoTwoSelected = false;
    boolean petsNoneSelected = false;
    boolean petsOneSelected = false;
    boolean geoThreeSelected = false;
    boolean childOneSelected = false;
    boolean drinkOneSelected = false;
    boolean smokeOneSelected = false;
    boolean childTwoSelected = false;
    boolean drinkTwoSelected = false;
    boolean childNoneSelected = false;
    boolean drinkNoneSelected = false;
    boolean geoNoneSelected = false;
    boolean smokeTwoSelected = false;
    boolean geoOneSelected = false;
    boolean petsTwoSelected = false;
    boolean photoOn = false;
    boolean smokeNoneSelected = false;
    boolean homeOn = false;
    boolean carOn = false;
    boolean purposeOn = false;
    boolean ageOn = false;
    boolean sexOn = false;
    boolean rudeOn = false;
    boolean proofOn = false;
    boolean photoChecked = false;
    // option colors and backgrounds
    int geoOptionOneColor = 0;
    int geoOptionTwoColor = 0;
    int geoOptionThreeColor = 0;
    int geoOptionNoneColor = 0;
    int childOptionOneColor = 0;
    int childOptionTwoColor = 0;
    int childOptionNoneColor = 0;
    int petsOptionOneColor = 0;
    int petsOptionTwoColor = 0;
    int petsOptionNoneColor = 0;
    int smokeOptionOneColor = 0;
    int smokeOptionTwoColor = 0;
    int smokeOptionNoneColor = 0;
    int drinkOptionOneColor = 0;
    int drinkOptionTwoColor = 0;
    int drinkOptionNoneColor = 0;
    Drawable geoOptionOneBackground = null;
    Drawable geoOptionTwoBackground = null;
    Drawable geoOptionThreeBackground = null;
    Drawable geoOptionNoneBackground = null;
    Drawable childOptionOneBackground = null;
    Drawable childOptionTwoBackground = null;
    Drawable childOptionNoneBackground = null;
    Drawable petsOptionOneBackground = null;
    Drawable petsOptionTwoBackground = null;
    Drawable petsOptionNoneBackground = null;
    Drawable smokeOptionOneBackground = null;
    Drawable smokeOptionTwoBackground = null;
    Drawable smokeOptionNoneBackground = null;
    Drawable drinkOptionOneBackground = null;
    Drawable drinkOptionTwoBackground = null;
    Drawable drinkOptionNoneBackground = null;

    // Runs when the view model changed or on a full refresh. It reads the row names with
    // getFilterName(key) and the chip texts with getFilterItemLabel(key, index), using the same
    // key and index pairs that the click handlers send.
    if ((dirtyFlags & 0x14L) != 0) {
      // With no view model every label stays null, so the text views are cleared, and onOffChecked
      // stays false.
      if (itemModel != null) {
        petsOptionNoneText = itemModel.getFilterItemLabel("pets", 0);
        drinkOptionNoneText = itemModel.getFilterItemLabel("drink", 0);
        smokeOptionOneText = itemModel.getFilterItemLabel("smoke", 1);
        // The on/off state is read here, outside the enabled gating below, so the toggle switch
        // shows the model value even when the filter controls are disabled.
        onOffChecked = itemModel.isFilterOn("onoff");
        petsLabelText = itemModel.getFilterName("pets");
        geoOptionThreeText = itemModel.getFilterItemLabel("geo", 3);
        smokeOptionTwoText = itemModel.getFilterItemLabel("smoke", 2);
        carLabelText = itemModel.getFilterName("car");
        petsOptionOneText = itemModel.getFilterItemLabel("pets", 1);
        geoOptionNoneText = itemModel.getFilterItemLabel("geo", 0);
        homeLabelText = itemModel.getFilterName("home");
        childOptionTwoText = itemModel.getFilterItemLabel("child", 2);
        drinkOptionTwoText = itemModel.getFilterItemLabel("drink", 2);
        rudeLabelText = itemModel.getFilterName("rude");
        drinkLabelText = itemModel.getFilterName("drink");
        petsOptionTwoText = itemModel.getFilterItemLabel("pets", 2);
        smokeLabelText = itemModel.getFilterName("smoke");
        photoLabelText = itemModel.getFilterName("photo");
        geoOptionOneText = itemModel.getFilterItemLabel("geo", 1);
        proofLabelText = itemModel.getFilterName("proof");
        drinkOptionOneText = itemModel.getFilterItemLabel("drink", 1);
        childOptionOneText = itemModel.getFilterItemLabel("child", 1);
        ageLabelText = itemModel.getFilterName("age");
        purposeLabelText = itemModel.getFilterName("purp");
        smokeOptionNoneText = itemModel.getFilterItemLabel("smoke", 0);
        childLabelText = itemModel.getFilterName("child");
        geoLabelText = itemModel.getFilterName("geo");
        geoOptionTwoText = itemModel.getFilterItemLabel("geo", 2);
        sexLabelText = itemModel.getFilterName("sex");
        childOptionNoneText = itemModel.getFilterItemLabel("child", 0);
      }
      // Records which branch onOffChecked took in the second word; the apply blocks below do not
      // test these bits.
      if ((dirtyFlags & 0x14L) != 0) {
        if (onOffChecked) {
          dirtyFlags2 |= 0x40000000000000L;
        } else {
          dirtyFlags2 |= 0x20000000000000L;
        }
      }
    }
    // Runs when the live data source changed, its value changed, or on a full refresh.
    if ((dirtyFlags & 0x11L) != 0) {
      User user = null;
      // A null source or a null current value leaves isInvisible false, so the invisible switch
      // shows as off.
      if (liveDataSource != null) {
        user = (User) liveDataSource.getValue();
      }
      if (user != null) {
        isInvisible = user.isInvisible;
      }
    }
    // Runs when the enabled flag, the view model, or a full refresh is pending, since the shown
    // states depend on both inputs.
    if ((dirtyFlags & 0x16L) != 0) {
      // With no enabled flag set, enabledFlagGet stays false and the screen renders as disabled.
      if (enabledFlag != null) {
        enabledFlagGet = enabledFlag.get();
      }
      if ((dirtyFlags & 0x16L) != 0) {
        // Enabled sets the bit group that the read stage tests below, so the per-filter reads from
        // the view model run. Disabled sets a separate group that the read stage does not test, so
        // no view model reads happen.
        if (enabledFlagGet) {
          dirtyFlags |= 0x40100140111500L;
          dirtyFlags2 |= 0x500044545004040L;
          dirtyFlags3 |= 0x511L;
        } else {
          dirtyFlags |= 0x200800a0088a80L;
          dirtyFlags2 |= 0x82800222a2802020L;
          dirtyFlags3 |= 0x288L;
        }
      }
      // Narrower mask 0x12 (enabled flag or full refresh): a new view model alone does not
      // recompute enablement or alpha.
      if ((dirtyFlags & 0x12L) != 0) {
        if (enabledFlagGet) {
          dirtyFlags |= 0x4000000L;
          dirtyFlags2 |= 0x400L;
        } else {
          dirtyFlags |= 0x2000000L;
          dirtyFlags2 |= 0x200L;
        }
      }
      // For example, an enabled flag of false yields switchesEnabled false and rowAlpha 0.5, and
      // true yields true and 1.0.
      if ((dirtyFlags & 0x12L) != 0) {
        switchesEnabled = enabledFlagGet;
        // disabled rows are shown half transparent
        rowAlpha = enabledFlagGet ? 1.0F : 0.5F;
      }
    }
    // filter states are read only while the filter is enabled
    if ((dirtyFlags & 0x40100140111500L) != 0 || (dirtyFlags2 & 0x500044545004040L) != 0 || (dirtyFlags3 & 0x511L) != 0) {
      // Each read is gated by its own bit. For example, carOn is read only when bit 0x400 of the
      // first word is set, and that bit is part of the mask the enabled branch adds. A null view
      // model leaves the value false.
      if ((dirtyFlags & 0x400L) != 0 && itemModel != null) {
        carOn = itemModel.isFilterOn("car");
      }
      if ((dirtyFlags2 & 0x40000000L) != 0 && itemModel != null) {
        smokeOneSelected = itemModel.isFilterItemSelected("smoke", 1);
      }
      if ((dirtyFlags2 & 0x4000000L) != 0 && itemModel != null) {
        childTwoSelected = itemModel.isFilterItemSelected("child", 2);
      }
      if ((dirtyFlags & 0x100000000000L) != 0 && itemModel != null) {
        drinkTwoSelected = itemModel.isFilterItemSelected("drink", 2);
      }
      if ((dirtyFlags2 & 0x1000000L) != 0 && itemModel != null) {
        ageOn = itemModel.isFilterOn("age");
      }
      if ((dirtyFlags3 & 0x100L) != 0 && itemModel != null) {
        purposeOn = itemModel.isFilterOn("purp");
      }
      if ((dirtyFlags2 & 0x400000000L) != 0 && itemModel != null) {
        childNoneSelected = itemModel.isFilterItemSelected("child", 0);
      }
      if ((dirtyFlags & 0x100000L) != 0 && itemModel != null) {
        drinkNoneSelected = itemModel.isFilterItemSelected("drink", 0);
      }
      if ((dirtyFlags3 & 0x400L) != 0 && itemModel != null) {
        geoNoneSelected = itemModel.isFilterItemSelected("geo", 0);
      }
      if ((dirtyFlags2 & 0x40L) != 0 && itemModel != null) {
        smokeTwoSelected = itemModel.isFilterItemSelected("smoke", 2);
      }
      if ((dirtyFlags3 & 0x10L) != 0 && itemModel != null) {
        sexOn = itemModel.isFilterOn("sex");
      }
      if ((dirtyFlags2 & 0x100000000L) != 0 && itemModel != null) {
        geoOneSelected = itemModel.isFilterItemSelected("geo", 1);
      }
      if ((dirtyFlags & 0x10000L) != 0 && itemModel != null) {
        petsTwoSelected = itemModel.isFilterItemSelected("pets", 2);
      }
      if ((dirtyFlags & 0x100L) != 0 && itemModel != null) {
        childOneSelected = itemModel.isFilterItemSelected("child", 1);
      }
      if ((dirtyFlags3 & 0x1L) != 0 && itemModel != null) {
        drinkOneSelected = itemModel.isFilterItemSelected("drink", 1);
      }
      if ((dirtyFlags2 & 0x100000000000000L) != 0 && itemModel != null) {
        rudeOn = itemModel.isFilterOn("rude");
      }
      if ((dirtyFlags2 & 0x40000000000L) != 0 && itemModel != null) {
        proofOn = itemModel.isFilterOn("proof");
      }
      if ((dirtyFlags & 0x40000000000000L) != 0 && itemModel != null) {
        homeOn = itemModel.isFilterOn("home");
      }
      if ((dirtyFlags & 0x1000L) != 0 && itemModel != null) {
        geoTwoSelected = itemModel.isFilterItemSelected("geo", 2);
      }
      if ((dirtyFlags2 & 0x4000L) != 0 && itemModel != null) {
        petsOneSelected = itemModel.isFilterItemSelected("pets", 1);
      }
      if ((dirtyFlags & 0x40000000L) != 0 && itemModel != null) {
        photoOn = itemModel.isFilterOn("photo");
      }
      if ((dirtyFlags2 & 0x4000000000L) != 0 && itemModel != null) {
        geoThreeSelected = itemModel.isFilterItemSelected("geo", 3);
      }
      if ((dirtyFlags2 & 0x400000000000000L) != 0 && itemModel != null) {
        petsNoneSelected = itemModel.isFilterItemSelected("pets", 0);
      }
      if ((dirtyFlags & 0x100000000L) != 0 && itemModel != null) {
        smokeNoneSelected = itemModel.isFilterItemSelected("smoke", 0);
      }
    }
    // Same mask as the enabled block, so the states are recomputed whenever they could have
    // changed.
    if ((dirtyFlags & 0x16L) != 0) {
      // Forces the state to false when disabled, whatever was read. For example, if the child One
      // option is selected in the model but the flag is false, the chip still gets the gray
      // background and unselected text color.
      childOneSelected = enabledFlagGet ? childOneSelected : false;
      carOn = enabledFlagGet ? carOn : false;
      geoTwoSelected = enabledFlagGet ? geoTwoSelected : false;
      petsTwoSelected = enabledFlagGet ? petsTwoSelected : false;
      drinkNoneSelected = enabledFlagGet ? drinkNoneSelected : false;
      photoOn = enabledFlagGet ? photoOn : false;
      smokeNoneSelected = enabledFlagGet ? smokeNoneSelected : false;
      drinkTwoSelected = enabledFlagGet ? drinkTwoSelected : false;
      homeOn = enabledFlagGet ? homeOn : false;
      smokeTwoSelected = enabledFlagGet ? smokeTwoSelected : false;
      petsOneSelected = enabledFlagGet ? petsOneSelected : false;
      ageOn = enabledFlagGet ? ageOn : false;
      childTwoSelected = enabledFlagGet ? childTwoSelected : false;
      smokeOneSelected = enabledFlagGet ? smokeOneSelected : false;
      geoOneSelected = enabledFlagGet ? geoOneSelected : false;
      childNoneSelected = enabledFlagGet ? childNoneSelected : false;
      geoThreeSelected = enabledFlagGet ? geoThreeSelected : false;
      proofOn = enabledFlagGet ? proofOn : false;
      rudeOn = enabledFlagGet ? rudeOn : false;
      petsNoneSelected = enabledFlagGet ? petsNoneSelected : false;
      drinkOneSelected = enabledFlagGet ? drinkOneSelected : false;
      sexOn = enabledFlagGet ? sexOn : false;
      purposeOn = enabledFlagGet ? purposeOn : false;
      geoNoneSelected = enabledFlagGet ? geoNoneSelected : false;
      // These additions record in the first word which branch each state took. The apply blocks
      // below test only the low masks 0x10 to 0x16, so the recorded bits do not change what is
      // written.
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= childOneSelected ? 288230376151711744L : 144115188075855872L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= carOn ? 16384L : 8192L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= geoTwoSelected ? 4503599627370496L : 2251799813685248L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= petsTwoSelected ? 4398046511104L : 2199023255552L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= drinkNoneSelected ? 17179869184L : 8589934592L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= smokeNoneSelected ? 4194304L : 2097152L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= homeOn ? 64L : 32L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= smokeTwoSelected ? 72057594037927936L : 36028797018963968L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= petsOneSelected ? 1125899906842624L : 562949953421312L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= childTwoSelected ? 1099511627776L : 549755813888L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= smokeOneSelected ? 281749854617600L : 140874927308800L;
      }
      // For geo option One only the not-selected case records a bit.
      if ((dirtyFlags & 0x16L) != 0 && !geoOneSelected) {
        dirtyFlags |= 0x8000000000000000L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= childNoneSelected ? 16777216L : 8388608L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= geoThreeSelected ? 4611686087146864640L : 2305843043573432320L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= rudeOn ? 70368744177664L : 35184372088832L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= petsNoneSelected ? 1152921504606846976L : 576460752303423488L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= drinkOneSelected ? 262144L : 131072L;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        dirtyFlags |= sexOn ? 268435456L : 134217728L;
      }
      // Drawables and colors are resolved from each view's own context on every pass through this
      // block, so they follow the current theme and configuration. Selected chips get the green
      // rounded background and the selected text color; others get gray and the unselected color.
      childOptionOneBackground = AppCompatResources.getDrawable(this.childOptionOne.getContext(),
          childOneSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      childOptionOneColor = getColorFromResource(this.childOptionOne,
          childOneSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      geoOptionTwoBackground = AppCompatResources.getDrawable(this.geoOptionTwo.getContext(),
          geoTwoSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      geoOptionTwoColor = getColorFromResource(this.geoOptionTwo,
          geoTwoSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      petsOptionTwoColor = getColorFromResource(this.petsOptionTwo,
          petsTwoSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      petsOptionTwoBackground = AppCompatResources.getDrawable(this.petsOptionTwo.getContext(),
          petsTwoSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      // "none" options keep the unselected text color and only change the stroke
      drinkOptionNoneColor = getColorFromResource(this.drinkOptionNone, R.color.profile_filter_unselected_text);
      // The drink None chip keeps the unselected text color in both states, and selection only
      // swaps a white background with a gray stroke for one with a green stroke. Pets and smoke
      // None chips follow the same rule.
      drinkOptionNoneBackground = AppCompatResources.getDrawable(this.drinkOptionNone.getContext(),
          drinkNoneSelected ? R.drawable.rounded_white_with_green_stroke_background : R.drawable.rounded_white_with_stroke_background);
      smokeOptionNoneColor = getColorFromResource(this.smokeOptionNone, R.color.profile_filter_unselected_text);
      smokeOptionNoneBackground = AppCompatResources.getDrawable(this.smokeOptionNone.getContext(),
          smokeNoneSelected ? R.drawable.rounded_white_with_green_stroke_background : R.drawable.rounded_white_with_stroke_background);
      drinkOptionTwoBackground = AppCompatResources.getDrawable(this.drinkOptionTwo.getContext(),
          drinkTwoSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      drinkOptionTwoColor = getColorFromResource(this.drinkOptionTwo,
          drinkTwoSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      smokeOptionTwoBackground = AppCompatResources.getDrawable(this.smokeOptionTwo.getContext(),
          smokeTwoSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      smokeOptionTwoColor = getColorFromResource(this.smokeOptionTwo,
          smokeTwoSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      petsOptionOneColor = getColorFromResource(this.petsOptionOne,
          petsOneSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      petsOptionOneBackground = AppCompatResources.getDrawable(this.petsOptionOne.getContext(),
          petsOneSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      childOptionTwoColor = getColorFromResource(this.childOptionTwo,
          childTwoSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      childOptionTwoBackground = AppCompatResources.getDrawable(this.childOptionTwo.getContext(),
          childTwoSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      smokeOptionOneColor = getColorFromResource(this.smokeOptionOne,
          smokeOneSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      smokeOptionOneBackground = AppCompatResources.getDrawable(this.smokeOptionOne.getContext(),
          smokeOneSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      geoOptionOneBackground = AppCompatResources.getDrawable(this.geoOptionOne.getContext(),
          geoOneSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      geoOptionOneColor = getColorFromResource(this.geoOptionOne,
          geoOneSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      // The child None chip, like the geo None chip, uses the same green or gray background and
      // selected or unselected color as the numbered chips, not the stroke style of the pets,
      // smoke and drink None chips.
      childOptionNoneBackground = AppCompatResources.getDrawable(this.childOptionNone.getContext(),
          childNoneSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      childOptionNoneColor = getColorFromResource(this.childOptionNone,
          childNoneSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      geoOptionThreeBackground = AppCompatResources.getDrawable(this.geoOptionThree.getContext(),
          geoThreeSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      geoOptionThreeColor = getColorFromResource(this.geoOptionThree,
          geoThreeSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      petsOptionNoneColor = getColorFromResource(this.petsOptionNone, R.color.profile_filter_unselected_text);
      petsOptionNoneBackground = AppCompatResources.getDrawable(this.petsOptionNone.getContext(),
          petsNoneSelected ? R.drawable.rounded_white_with_green_stroke_background : R.drawable.rounded_white_with_stroke_background);
      drinkOptionOneColor = getColorFromResource(this.drinkOptionOne,
          drinkOneSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      drinkOptionOneBackground = AppCompatResources.getDrawable(this.drinkOptionOne.getContext(),
          drinkOneSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      geoOptionNoneColor = getColorFromResource(this.geoOptionNone,
          geoNoneSelected ? R.color.profile_filter_selected_text : R.color.profile_filter_unselected_text);
      geoOptionNoneBackground = AppCompatResources.getDrawable(this.geoOptionNone.getContext(),
          geoNoneSelected ? R.drawable.rounded_green_background : R.drawable.rounded_gray_background);
      // Copies photoOn into the value that the state block applies to the photo switch.
      photoChecked = photoOn;
    }
    // Applied when the live data side or a full refresh is pending; the switch shows isInvisible,
    // false when no User is available.
    if ((dirtyFlags & 0x11L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.invisibleSwitch, isInvisible);
    }
    // Only the full-refresh bit attaches listeners, so they are set once after invalidateAll and
    // are not re-attached when data changes. setListeners with a null second argument leaves no
    // attribute-change listener on the switch.
    if ((dirtyFlags & 0x10L) != 0) {
      CompoundButtonBindingAdapter.setListeners(this.invisibleSwitch, visibilityCheckedListener, null);
      CompoundButtonBindingAdapter.setListeners(this.ageSwitch, ageCheckedListener, null);
      CompoundButtonBindingAdapter.setListeners(this.photoSwitch, photoCheckedListener, null);
      CompoundButtonBindingAdapter.setListeners(this.proofSwitch, proofCheckedListener, null);
      CompoundButtonBindingAdapter.setListeners(this.rudeSwitch, rudeCheckedListener, null);
      this.geoOptionOne.setOnClickListener(geoOneClickListener);
      this.geoOptionTwo.setOnClickListener(geoTwoClickListener);
      this.geoOptionThree.setOnClickListener(geoThreeClickListener);
      this.geoOptionNone.setOnClickListener(geoNoneClickListener);
      this.childOptionOne.setOnClickListener(childOneClickListener);
      this.childOptionTwo.setOnClickListener(childTwoClickListener);
      this.childOptionNone.setOnClickListener(childNoneClickListener);
      CompoundButtonBindingAdapter.setListeners(this.carSwitch, carCheckedListener, null);
      CompoundButtonBindingAdapter.setListeners(this.homeSwitch, homeCheckedListener, null);
      this.petsOptionOne.setOnClickListener(petsOneClickListener);
      this.petsOptionTwo.setOnClickListener(petsTwoClickListener);
      this.petsOptionNone.setOnClickListener(petsNoneClickListener);
      this.smokeOptionOne.setOnClickListener(smokeOneClickListener);
      this.smokeOptionTwo.setOnClickListener(smokeTwoClickListener);
      this.smokeOptionNone.setOnClickListener(smokeNoneClickListener);
      CompoundButtonBindingAdapter.setListeners(this.purposeSwitch, purposeCheckedListener, null);
      this.drinkOptionOne.setOnClickListener(drinkOneClickListener);
      this.drinkOptionTwo.setOnClickListener(drinkTwoClickListener);
      this.drinkOptionNone.setOnClickListener(drinkNoneClickListener);
      CompoundButtonBindingAdapter.setListeners(this.sexSwitch, sexCheckedListener, null);
      // The toggle switch is attached to the on/off listener along with the rest.
      CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, onOffCheckedListener, null);
    }
    // Writes the labels and the toggle switch state whenever the view model changes. Null texts
    // from a missing view model clear the views.
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.ageLabel, ageLabelText);
      TextViewBindingAdapter.setText(this.photoLabel, photoLabelText);
      TextViewBindingAdapter.setText(this.proofLabel, proofLabelText);
      TextViewBindingAdapter.setText(this.rudeLabel, rudeLabelText);
      TextViewBindingAdapter.setText(this.geoLabel, geoLabelText);
      TextViewBindingAdapter.setText(this.geoOptionOne, geoOptionOneText);
      TextViewBindingAdapter.setText(this.geoOptionTwo, geoOptionTwoText);
      TextViewBindingAdapter.setText(this.geoOptionThree, geoOptionThreeText);
      TextViewBindingAdapter.setText(this.geoOptionNone, geoOptionNoneText);
      TextViewBindingAdapter.setText(this.childLabel, childLabelText);
      TextViewBindingAdapter.setText(this.childOptionOne, childOptionOneText);
      TextViewBindingAdapter.setText(this.childOptionTwo, childOptionTwoText);
      TextViewBindingAdapter.setText(this.childOptionNone, childOptionNoneText);
      TextViewBindingAdapter.setText(this.carLabel, carLabelText);
      TextViewBindingAdapter.setText(this.homeLabel, homeLabelText);
      TextViewBindingAdapter.setText(this.petsLabel, petsLabelText);
      TextViewBindingAdapter.setText(this.purposeLabel, purposeLabelText);
      TextViewBindingAdapter.setText(this.petsOptionOne, petsOptionOneText);
      TextViewBindingAdapter.setText(this.petsOptionTwo, petsOptionTwoText);
      TextViewBindingAdapter.setText(this.petsOptionNone, petsOptionNoneText);
      TextViewBindingAdapter.setText(this.smokeLabel, smokeLabelText);
      TextViewBindingAdapter.setText(this.smokeOptionOne, smokeOptionOneText);
      TextViewBindingAdapter.setText(this.smokeOptionTwo, smokeOptionTwoText);
      TextViewBindingAdapter.setText(this.smokeOptionNone, smokeOptionNoneText);
      TextViewBindingAdapter.setText(this.drinkLabel, drinkLabelText);
      TextViewBindingAdapter.setText(this.drinkOptionOne, drinkOptionOneText);
      TextViewBindingAdapter.setText(this.drinkOptionTwo, drinkOptionTwoText);
      TextViewBindingAdapter.setText(this.drinkOptionNone, drinkOptionNoneText);
      TextViewBindingAdapter.setText(this.sexLabel, sexLabelText);
      // Setting the checked state here can fire the on/off listener, so onOnOffChanged may run
      // during a rebind as well as on user taps.
      CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, onOffChecked);
    }
    // Writes the switch states and chip styles computed above. Setting a checked value can fire
    // that switch's listener, so PrivacyActions may receive a toggle during a rebind.
    if ((dirtyFlags & 0x16L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.ageSwitch, ageOn);
      // The photo switch reads photoChecked, the copy taken at the end of the state block.
      CompoundButtonBindingAdapter.setChecked(this.photoSwitch, photoChecked);
      CompoundButtonBindingAdapter.setChecked(this.proofSwitch, proofOn);
      CompoundButtonBindingAdapter.setChecked(this.rudeSwitch, rudeOn);
      this.geoOptionOne.setTextColor(geoOptionOneColor);
      ViewBindingAdapter.setBackground(this.geoOptionOne, geoOptionOneBackground);
      this.geoOptionTwo.setTextColor(geoOptionTwoColor);
      ViewBindingAdapter.setBackground(this.geoOptionTwo, geoOptionTwoBackground);
      this.geoOptionThree.setTextColor(geoOptionThreeColor);
      ViewBindingAdapter.setBackground(this.geoOptionThree, geoOptionThreeBackground);
      this.geoOptionNone.setTextColor(geoOptionNoneColor);
      ViewBindingAdapter.setBackground(this.geoOptionNone, geoOptionNoneBackground);
      this.childOptionOne.setTextColor(childOptionOneColor);
      ViewBindingAdapter.setBackground(this.childOptionOne, childOptionOneBackground);
      this.childOptionTwo.setTextColor(childOptionTwoColor);
      ViewBindingAdapter.setBackground(this.childOptionTwo, childOptionTwoBackground);
      this.childOptionNone.setTextColor(childOptionNoneColor);
      ViewBindingAdapter.setBackground(this.childOptionNone, childOptionNoneBackground);
      CompoundButtonBindingAdapter.setChecked(this.carSwitch, carOn);
      CompoundButtonBindingAdapter.setChecked(this.homeSwitch, homeOn);
      this.petsOptionOne.setTextColor(petsOptionOneColor);
      ViewBindingAdapter.setBackground(this.petsOptionOne, petsOptionOneBackground);
      this.petsOptionTwo.setTextColor(petsOptionTwoColor);
      ViewBindingAdapter.setBackground(this.petsOptionTwo, petsOptionTwoBackground);
      this.petsOptionNone.setTextColor(petsOptionNoneColor);
      ViewBindingAdapter.setBackground(this.petsOptionNone, petsOptionNoneBackground);
      this.smokeOptionOne.setTextColor(smokeOptionOneColor);
      ViewBindingAdapter.setBackground(this.smokeOptionOne, smokeOptionOneBackground);
      this.smokeOptionTwo.setTextColor(smokeOptionTwoColor);
      ViewBindingAdapter.setBackground(this.smokeOptionTwo, smokeOptionTwoBackground);
      this.smokeOptionNone.setTextColor(smokeOptionNoneColor);
      ViewBindingAdapter.setBackground(this.smokeOptionNone, smokeOptionNoneBackground);
      CompoundButtonBindingAdapter.setChecked(this.purposeSwitch, purposeOn);
      this.drinkOptionOne.setTextColor(drinkOptionOneColor);
      ViewBindingAdapter.setBackground(this.drinkOptionOne, drinkOptionOneBackground);
      this.drinkOptionTwo.setTextColor(drinkOptionTwoColor);
      ViewBindingAdapter.setBackground(this.drinkOptionTwo, drinkOptionTwoBackground);
      this.drinkOptionNone.setTextColor(drinkOptionNoneColor);
      ViewBindingAdapter.setBackground(this.drinkOptionNone, drinkOptionNoneBackground);
      CompoundButtonBindingAdapter.setChecked(this.sexSwitch, sexOn);
    }
    // Applies enablement and dimming whenever the enabled flag changes or on a full refresh.
    if ((dirtyFlags & 0x12L) != 0) {
      // Eight filter switches follow the flag; the invisible switch and the toggle switch stay
      // enabled, so lock and on/off changes remain possible while the filters are disabled.
      this.ageSwitch.setEnabled(switchesEnabled);
      this.photoSwitch.setEnabled(switchesEnabled);
      this.proofSwitch.setEnabled(switchesEnabled);
      this.rudeSwitch.setEnabled(switchesEnabled);
      this.carSwitch.setEnabled(switchesEnabled);
      this.homeSwitch.setEnabled(switchesEnabled);
      this.purposeSwitch.setEnabled(switchesEnabled);
      this.sexSwitch.setEnabled(switchesEnabled);
      // View.setAlpha exists only from API level 11, so older devices skip the dimming and show
      // the disabled state only through the disabled switches.
      if (getBuildSdkInt() >= 11) {
        this.ageRow.setAlpha(rowAlpha);
        this.photoRow.setAlpha(rowAlpha);
        this.proofRow.setAlpha(rowAlpha);
        // Geo, child, pets, smoke and drink dim their label and chip group separately, having no
        // single row view. The rude row is not in this list.
        this.geoLabel.setAlpha(rowAlpha);
        this.geoGroup.setAlpha(rowAlpha);
        this.childLabel.setAlpha(rowAlpha);
        this.childGroup.setAlpha(rowAlpha);
        this.childRow.setAlpha(rowAlpha);
        this.carRow.setAlpha(rowAlpha);
        this.homeRow.setAlpha(rowAlpha);
        this.petsLabel.setAlpha(rowAlpha);
        this.petsGroup.setAlpha(rowAlpha);
        this.smokeLabel.setAlpha(rowAlpha);
        this.smokeGroup.setAlpha(rowAlpha);
        this.drinkLabel.setAlpha(rowAlpha);
        this.drinkGroup.setAlpha(rowAlpha);
        this.purposeRow.setAlpha(rowAlpha);
        this.sexRow.setAlpha(rowAlpha);
      }
    }
  }
}
