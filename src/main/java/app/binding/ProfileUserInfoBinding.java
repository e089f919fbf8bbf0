/*
 * Fills a user profile card from four bound values. A User supplies the name, age, city, status
 * and other texts, and three Integers decide by their sign whether groups of layouts are shown.
 * Each of those setters stores its value, sets its own dirty bit and schedules a rebind.
 * setOtherUser is the exception and only stores the User. executeBindings snapshots the bits,
 * works out texts and visibilities only for the parts whose bits are set, and applies them to the
 * views. It then runs the view stub's binding once the stub has been inflated.
 */
package app.binding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.User;
import ru.zendavex.view.BaseTextView;
import ru.zendavex.view.LPViewPager;

public class ProfileUserInfoBinding extends UserPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only five views are mapped by ID, in slots 18 to 22. Slots 1 to 17 are found by their
     * binding tags and slot 0 is the root, 23 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final BaseTextView nameText;
    private final LinearLayout lookingForLayout;
    private final BaseTextView lookingForText;
    private final LinearLayout photoCountLayout;
    private final BaseTextView selfWrText;
    private final LinearLayout extraLayout;
    private final BaseTextView ageText;
    private final AppCompatImageView proofIcon;
    private final LinearLayout activityLayout;
    private final BaseTextView activityText;
    private final LinearLayout cityLayout;
    private final BaseTextView cityText;
    private final LinearLayout statusLayout;
    private final BaseTextView statusText;
    /**
     * Bits: 0x1 setMinValue, 0x4 setCurrentUser, 0x8 setCurrentValue, 0x10 setMaxValue, 0x20
     * invalidateAll. Higher bits are added only inside executeBindings, to record which branch was
     * taken.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.card_root, 18);
        sViewsWithIds.put(R.id.user_photo_pager, 19);
        sViewsWithIds.put(R.id.photo_count_bar, 20);
        sViewsWithIds.put(R.id.stub_buttons_floating, 21);
        sViewsWithIds.put(R.id.close_profile, 22);
    }

    public ProfileUserInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ProfileUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FlowLayout) bindings[14]
                , (LinearLayout) bindings[18]
                , (AppCompatImageView) bindings[22]
                , (FlowLayout) bindings[16]
                , (LinearLayout) bindings[20]
                , (FrameLayout) bindings[0]
                , (FlowLayout) bindings[17]
                , new ViewStubProxy((ViewStub) bindings[21])
                , (LPViewPager) bindings[19]);
        tagsLayout.setTag(null);
        interestsLayout.setTag(null);
        nameText = (BaseTextView) bindings[1];
        nameText.setTag(null);
        lookingForLayout = (LinearLayout) bindings[10];
        lookingForLayout.setTag(null);
        lookingForText = (BaseTextView) bindings[11];
        lookingForText.setTag(null);
        photoCountLayout = (LinearLayout) bindings[12];
        photoCountLayout.setTag(null);
        selfWrText = (BaseTextView) bindings[13];
        selfWrText.setTag(null);
        extraLayout = (LinearLayout) bindings[15];
        extraLayout.setTag(null);
        ageText = (BaseTextView) bindings[2];
        ageText.setTag(null);
        proofIcon = (AppCompatImageView) bindings[3];
        proofIcon.setTag(null);
        activityLayout = (LinearLayout) bindings[4];
        activityLayout.setTag(null);
        activityText = (BaseTextView) bindings[5];
        activityText.setTag(null);
        cityLayout = (LinearLayout) bindings[6];
        cityLayout.setTag(null);
        cityText = (BaseTextView) bindings[7];
        cityText.setTag(null);
        statusLayout = (LinearLayout) bindings[8];
        statusLayout.setTag(null);
        statusText = (BaseTextView) bindings[9];
        statusText.setTag(null);
        overlay.setTag(null);
        chipsLayout.setTag(null);
        // Hands the stub proxy this binding, so the layout it inflates later is bound with the
        // same binding component.
        stubProxy.setContainingBinding(this);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask that guards a view update, so one invalidation recomputes
            // and reapplies all views.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids map to setters: 1 min value, 22 other user, 21 current user, 14 current value, 7 max
        // value. Any other id returns false.
        if (1 == variableId) {
            setMinValue((Integer) variable);
        } else if (22 == variableId) {
            setOtherUser((User) variable);
        } else if (21 == variableId) {
            setCurrentUser((User) variable);
        } else if (14 == variableId) {
            setCurrentValue((Integer) variable);
        } else if (7 == variableId) {
            setMaxValue((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOtherUser(@Nullable User OtherUser) {
        // Unlike the other setters, this one sets no dirty bit and requests no rebind.
        // executeBindings never reads otherUser, so changing it leaves the views as they are.
        this.otherUser = OtherUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so there is nothing to react to.
        return false;
    }

    @Override
    public void setMinValue(@Nullable Integer MinValue) {
        // The value lands in the currentValue field, which executeBindings reads back as its local
        // minValue under bit 0x1.
        this.currentValue = MinValue;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setMaxValue(@Nullable Integer MaxValue) {
        // Stored in the minValue field, which executeBindings reads as its local maxValue under
        // bit 0x10.
        this.minValue = MaxValue;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setCurrentUser(@Nullable User CurrentUser) {
        this.currentUser = CurrentUser;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setCurrentValue(@Nullable Integer CurrentValue) {
        // Stored in the maxValue field, which executeBindings reads as its local currentValue
        // under bit 0x8.
        this.maxValue = CurrentValue;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits under the lock lets a setter that runs during this pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer minValue = this.currentValue;
        AbstractUser currentUser = this.currentUser;
        Integer currentValue = this.maxValue;
        Integer maxValue = this.minValue;

        // 0x21 means minValue changed or everything was invalidated. A visibility of 0 is
        // View.VISIBLE and 8 is View.GONE.
        long minValueFlags = dirtyFlags & 0x21L;
        int minValueVisibility;
        if (minValueFlags != 0L) {
            // safeUnbox turns null into 0, so a null minValue hides the layouts just as 0 or a
            // negative value would. Example: 3 gives VISIBLE, null gives GONE.
            boolean minValuePositive = ViewDataBinding.safeUnbox(minValue) > 0;
            if (minValueFlags != 0L) {
                // The high branch bits like this one are only recorded; of them, only 0x400000 is
                // tested again later in this method.
                dirtyFlags |= minValuePositive ? 0x200000L : 0x100000L;
            }
            minValueVisibility = minValuePositive ? 0 : 8;
        } else {
            minValueVisibility = 0;
        }

        long currentUserFlags = dirtyFlags & 0x24L;
        String nameTrimmed = null;
        String lookingFor;
        String activity;
        int proofVisibility;
        String cityAndRegion;
        int lookingForVisibility;
        int statusVisibility;
        int selfWrVisibility;
        int cityVisibility;
        int activityVisibility;
        String selfWr;
        String ageAsString;
        Spanned status;
        // All user-derived texts and visibilities are computed together, since one User change can
        // alter any of them.
        if (currentUserFlags != 0L) {
            String regionName;
            String name;
            boolean proofPassed;
            String cityName;
            // A null User gives null texts and a false proofPassed, so every optional row below is
            // hidden and the proof icon is GONE.
            if (currentUser != null) {
                regionName = currentUser.regionName;
                lookingFor = currentUser.whoUserIsLookingFor(getRoot().getContext());
                name = currentUser.name;
                status = currentUser.getStatus();
                proofPassed = currentUser.proofPassed;
                selfWr = currentUser.getSelfWr();
                cityName = currentUser.cityName;
                ageAsString = currentUser.getAgeAsString();
                activity = currentUser.getActivity();
            } else {
                regionName = null;
                lookingFor = null;
                activity = null;
                name = null;
                status = null;
                cityName = null;
                selfWr = null;
                ageAsString = null;
                proofPassed = false;
            }
            if (currentUserFlags != 0L) {
                dirtyFlags |= proofPassed ? 0x200L : 0x100L;
            }
            String regionNameTrimmed = regionName != null ? regionName.trim() : null;
            boolean lookingForEmpty = TextUtils.isEmpty(lookingFor);
            boolean statusEmpty = TextUtils.isEmpty(status);
            proofVisibility = proofPassed ? 0 : 8;
            boolean selfWrEmpty = TextUtils.isEmpty(selfWr);
            // Example: cityName Kazan and regionName " Tatarstan " give "Kazan, Tatarstan".
            // cityLayout is hidden whenever cityName is empty, so the joined text shows only when
            // there is a city.
            String cityPrefix = cityName + ", ";
            boolean cityEmpty = TextUtils.isEmpty(cityName);
            boolean activityEmpty = TextUtils.isEmpty(activity);
            if (name != null) {
                nameTrimmed = name.trim();
            }
            cityAndRegion = cityPrefix + regionNameTrimmed;
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= !lookingForEmpty ? 0x2000000L : 0x1000000L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= !statusEmpty ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= !selfWrEmpty ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= !cityEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= !activityEmpty ? 0x2000L : 0x1000L;
            }
            // Each optional row is VISIBLE (0) only when its text is non-empty, otherwise GONE
            // (8).
            lookingForVisibility = !lookingForEmpty ? 0 : 8;
            statusVisibility = !statusEmpty ? 0 : 8;
            selfWrVisibility = !selfWrEmpty ? 0 : 8;
            cityVisibility = !cityEmpty ? 0 : 8;
            activityVisibility = !activityEmpty ? 0 : 8;
        } else {
            cityAndRegion = null;
            lookingFor = null;
            activity = null;
            ageAsString = null;
            status = null;
            lookingForVisibility = 0;
            statusVisibility = 0;
            proofVisibility = 0;
            cityVisibility = 0;
            selfWrVisibility = 0;
            activityVisibility = 0;
            nameTrimmed = null;
            selfWr = null;
        }

        // 0x28 means currentValue changed or everything was invalidated; its sign drives
        // chipsLayout.
        long currentValueFlags = dirtyFlags & 0x28L;
        boolean currentValuePositive;
        int currentValueVisibility;
        if (currentValueFlags != 0L) {
            currentValuePositive = ViewDataBinding.safeUnbox(currentValue) > 0;
            if (currentValueFlags != 0L) {
                dirtyFlags |= currentValuePositive ? 0x80L : 0x40L;
            }
            currentValueVisibility = currentValuePositive ? 0 : 8;
        } else {
            currentValueVisibility = 0;
            currentValuePositive = false;
        }

        // 0x38 also covers currentValue, because extraLayout below depends on both values. The
        // interests visibility itself needs 0x30: a maxValue change or a full invalidation.
        long maxValueFlags = dirtyFlags & 0x38L;
        boolean maxValuePositive;
        int maxValueVisibility;
        if (maxValueFlags != 0L) {
            maxValuePositive = ViewDataBinding.safeUnbox(maxValue) > 0;
            if (maxValueFlags != 0L) {
                dirtyFlags |= maxValuePositive ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                dirtyFlags |= maxValuePositive ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                maxValueVisibility = maxValuePositive ? 0 : 8;
            } else {
                maxValueVisibility = 0;
            }
        } else {
            maxValueVisibility = 0;
            maxValuePositive = false;
        }
        // the current value is only needed when the max value is not positive
        if ((dirtyFlags & 0x400000L) != 0L) {
            // 0x400000 is set when maxValue was evaluated and is not positive. If only maxValue
            // changed, the branch above skipped currentValue and left currentValuePositive false,
            // so it is read again here. Example: setCurrentValue(3) earlier, then setMaxValue(0)
            // alone, makes it true, so extraLayout stays visible.
            currentValuePositive = ViewDataBinding.safeUnbox(currentValue) > 0;
            if ((dirtyFlags & 0x28L) != 0L) {
                dirtyFlags |= currentValuePositive ? 0x80L : 0x40L;
            }
        }

        // extra layout is shown when either the max or the current value is positive
        long extraFlags = dirtyFlags & 0x38L;
        int extraVisibility;
        if (extraFlags != 0L) {
            // From here on, currentValuePositive means that either value is positive. chipsLayout
            // is not affected, since its visibility was fixed above. Example: max 2 and current 0
            // show extraLayout but keep chipsLayout GONE.
            if (maxValuePositive) {
                currentValuePositive = true;
            }
            if (extraFlags != 0L) {
                dirtyFlags |= currentValuePositive ? 0x20000L : 0x10000L;
            }
            extraVisibility = currentValuePositive ? 0 : 8;
        } else {
            extraVisibility = 0;
        }

        // Each group of views is touched only when the bits of its inputs are set, so an unrelated
        // change does not rewrite it.
        if ((dirtyFlags & 0x21L) != 0) {
            tagsLayout.setVisibility(minValueVisibility);
            photoCountLayout.setVisibility(minValueVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            interestsLayout.setVisibility(maxValueVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(nameText, nameTrimmed);
            lookingForLayout.setVisibility(lookingForVisibility);
            TextViewBindingAdapter.setText(lookingForText, lookingFor);
            TextViewBindingAdapter.setText(selfWrText, selfWr);
            selfWrText.setVisibility(selfWrVisibility);
            TextViewBindingAdapter.setText(ageText, ageAsString);
            proofIcon.setVisibility(proofVisibility);
            activityLayout.setVisibility(activityVisibility);
            TextViewBindingAdapter.setText(activityText, activity);
            cityLayout.setVisibility(cityVisibility);
            TextViewBindingAdapter.setText(cityText, cityAndRegion);
            statusLayout.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(statusText, status);
            statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            extraLayout.setVisibility(extraVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            chipsLayout.setVisibility(currentValueVisibility);
        }
        // The stub's binding exists only after the stub is inflated. Executing it here keeps its
        // views in step with each pass of this binding.
        if (this.stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }

    }

}
