/*
 * Data binding for a user profile card that fills texts and sets visibility from a viewed user,
 * the current user, age bounds and a selected id. The constructor collects 28 views through
 * mapBindings, passes most to the superclass and keeps the rest in private fields, then calls
 * invalidateAll so that the first pass binds everything. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and recomputes only the view groups whose masks overlap them. Bit 0x40, set by
 * invalidateAll, is part of every mask, so a full invalidation refreshes all views.
 */
package app.binding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;
import ru.zendavex.view.LPViewPager;

public class ProfileCardBinding2 extends UserProfileBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array; slots 19 to 27 are filled by id, and the lower
     * slots by the tags mapBindings reads from the views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_root, 19);
        sViewsWithIds.put(R.id.user_photo_pager, 20);
        sViewsWithIds.put(R.id.photo_count_bar, 21);
        sViewsWithIds.put(R.id.close_profile, 22);
        sViewsWithIds.put(R.id.buy_premium_btn, 23);
        sViewsWithIds.put(R.id.share_profile_btn, 24);
        sViewsWithIds.put(R.id.abuse_btn, 25);
        sViewsWithIds.put(R.id.stub_buttons_floating, 26);
        sViewsWithIds.put(R.id.manage_user_menu, 27);
    }

    public ProfileCardBinding2(DataBindingComponent bindingComponent, View root) {
        // 28 is the array size: slots 0 through 27, matching the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single case 0 that
        // onFieldChange handles; slot 26, a ViewStub, is wrapped in a ViewStubProxy so it can be
        // inflated later.
        super(bindingComponent, root, 1, (FlowLayout) bindings[14], (BaseButton) bindings[25],
                (BaseButton) bindings[23], (LinearLayout) bindings[19], (AppCompatImageView) bindings[22],
                (FlowLayout) bindings[17], (AppCompatImageView) bindings[27], (LinearLayout) bindings[21],
                (FrameLayout) bindings[0], (BaseButton) bindings[24], (FlowLayout) bindings[18],
                new ViewStubProxy((ViewStub) bindings[26]), (LPViewPager) bindings[20]);
        // setTag(null) on each bound view drops the tag that mapBindings read to place it in the
        // array.
        this.interestsLayout.setTag(null);
        this.hobbiesLayout.setTag(null);
        this.nameText = (BaseTextView) bindings[1];
        this.nameText.setTag(null);
        this.nameLayout = (LinearLayout) bindings[10];
        this.nameLayout.setTag(null);
        this.locationText = (BaseTextView) bindings[11];
        this.locationText.setTag(null);
        this.locationLayout = (LinearLayout) bindings[12];
        this.locationLayout.setTag(null);
        this.selfDescriptionText = (BaseTextView) bindings[13];
        this.selfDescriptionText.setTag(null);
        this.starLayout = (LinearLayoutCompat) bindings[15];
        this.starLayout.setTag(null);
        this.filterLayout = (LinearLayout) bindings[16];
        this.filterLayout.setTag(null);
        this.ageText = (BaseTextView) bindings[2];
        this.ageText.setTag(null);
        this.proofIcon = (AppCompatImageView) bindings[3];
        this.proofIcon.setTag(null);
        this.activityLayout = (LinearLayout) bindings[4];
        this.activityLayout.setTag(null);
        this.activityText = (BaseTextView) bindings[5];
        this.activityText.setTag(null);
        this.cityLayout = (LinearLayout) bindings[6];
        this.cityLayout.setTag(null);
        this.cityText = (BaseTextView) bindings[7];
        this.cityText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[8];
        this.statusLayout.setTag(null);
        this.statusText = (BaseTextView) bindings[9];
        this.statusText.setTag(null);
        this.fragmentContainer.setTag(null);
        this.giftsLayout.setTag(null);
        // Links the stub proxy to this binding so that a layout inflated from the stub can be
        // bound as part of it.
        this.stubProfile.setContainingBinding(this);
        // Stores this binding as the root's tag so it can be retrieved from the view.
        setRootTag(root);
        // Resets the flags to 0x40 and schedules the first pass, which then updates every view
        // group.
        invalidateAll();
    }

    /**
     * Starts with all bits set so hasPendingBindings reports true before the first pass; it is
     * guarded by synchronized(this) wherever it is read or written.
     */
    private long mDirtyFlags = -1L;

    private final BaseTextView nameText;

    private final LinearLayout nameLayout;

    private final BaseTextView locationText;

    private final LinearLayout locationLayout;

    private final BaseTextView selfDescriptionText;

    private final LinearLayoutCompat starLayout;

    private final LinearLayout filterLayout;

    private final BaseTextView ageText;

    private final AppCompatImageView proofIcon;

    private final LinearLayout activityLayout;

    private final BaseTextView activityText;

    private final LinearLayout cityLayout;

    private final BaseTextView cityText;

    private final LinearLayout statusLayout;

    private final BaseTextView statusText;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any earlier bits; 0x40 alone satisfies every mask tested in
            // executeBindings, so all view groups still rebind.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setCounter((ObservableInt) variable);
        }
        else if (1 == variableId) {
            setMinAge((Integer) variable);
        }
        else if (22 == variableId) {
            setUser((User) variable);
        }
        else if (21 == variableId) {
            setOtherUser((OtherUser) variable);
        }
        else if (14 == variableId) {
            setSelectedId((Integer) variable);
        }
        else if (7 == variableId) {
            setMaxAge((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCounter(ObservableInt Counter) {
        // Only stores the counter; unlike the other setters it sets no dirty bit and requests no
        // rebind.
        this.mCounter = Counter;
    }

    @Override
    public void setMinAge(Integer MinAge) {
        this.mMinAge = MinAge;
        synchronized(this) {
            // Bit 0x2 feeds mask 0x42, the section that derives minAgeVisibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x4 feeds mask 0x44, which covers the star layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setOtherUser(OtherUser OtherUser) {
        this.mOtherUser = OtherUser;
        synchronized(this) {
            // Bit 0x8 feeds mask 0x48, the largest section: every text and visibility taken from
            // the other user.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }


    @Override
    public void setSelectedId(Integer SelectedId) {
        this.mSelectedId = SelectedId;
        synchronized(this) {
            // Bit 0x10 feeds masks 0x50 and 0x70, the gifts and filter layouts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setMaxAge(Integer MaxAge) {
        this.mMaxAge = MaxAge;
        synchronized(this) {
            // Bit 0x20 feeds masks 0x60 and 0x70, so a new maxAge updates both the hobbies and the
            // filter layouts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the one observable slot declared to the superclass; other ids report no
        // change.
        switch (localFieldId) {
        case 0 :
            return onPropertyFieldChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onPropertyFieldChanged(ObservableInt counter, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 records bit 0x1 and returns true, which makes the library schedule a
            // rebind; other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during the pass sets fresh bits
        // that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released; the mask checks below decide which of these
        // values are used.
        Integer minAge = mMinAge;
        AbstractUser user = mUser;
        AbstractUser otherUser = mOtherUser;
        Integer selectedId = mSelectedId;
        Integer maxAge = mMaxAge;

        // minAge > 0 ? View.VISIBLE : View.GONE
        int minAgeVisibility;
        // Runs on a full invalidation or a new minAge; a null minAge unboxes to 0 and so hides the
        // views. Example: minAge 18 gives VISIBLE, and 0 gives GONE.
        if ((dirtyFlags & 0x42L) != 0) {
            boolean minAgePositive = ViewDataBinding.safeUnbox(minAge) > 0;
            if ((dirtyFlags & 0x42L) != 0) {
                // Branch bits like these are ORed only into the local copy; of all such bits, only
                // 0x10000 and 0x8000000 are tested later.
                dirtyFlags |= minAgePositive ? 0x4000000L : 0x2000000L;
            }
            minAgeVisibility = minAgePositive ? View.VISIBLE : View.GONE;
        } else {
            minAgeVisibility = 0;
        }

        boolean userNotStar;
        if ((dirtyFlags & 0x44L) != 0) {
            // A null user counts as not a star.
            boolean userIsStar = user != null ? user.isStar : false;
            userNotStar = !userIsStar;
            if ((dirtyFlags & 0x44L) != 0) {
                if (!userIsStar) {
                    // 0x10000 marks a non-star user and gates the sexId read further down.
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            userNotStar = false;
        }

        String lookingFor;
        String ageAsString;
        int selfWrVisibility;
        String activity;
        int lookingForVisibility;
        int cityVisibility;
        String nameTrimmed;
        String selfWr;
        int activityVisibility;
        String location;
        Spanned status;
        int statusVisibility;
        int proofVisibility;
        // When otherUser is null, every text stays null and every visibility below becomes GONE,
        // since TextUtils.isEmpty treats null as empty and proofPassed is false.
        if ((dirtyFlags & 0x48L) != 0) {
            String regionName;
            String name;
            boolean proofPassed;
            String cityName;
            if (otherUser != null) {
                regionName = otherUser.regionName;
                // whoUserIsLookingFor needs a Context, which is taken from the bound root view.
                lookingFor = otherUser.whoUserIsLookingFor(getRoot().getContext());
                name = otherUser.name;
                status = otherUser.getStatus();
                proofPassed = otherUser.proofPassed;
                selfWr = otherUser.getSelfWr();
                cityName = otherUser.cityName;
                ageAsString = otherUser.getAgeAsString();
                activity = otherUser.getActivity();
            } else {
                activity = null;
                regionName = null;
                lookingFor = null;
                name = null;
                proofPassed = false;
                cityName = null;
                status = null;
                selfWr = null;
                ageAsString = null;
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= proofPassed ? 0x400L : 0x200L;
            }
            String regionTrimmed = regionName != null ? regionName.trim() : null;
            boolean lookingForEmpty = TextUtils.isEmpty(lookingFor);
            boolean statusEmpty = TextUtils.isEmpty(status);
            proofVisibility = proofPassed ? View.VISIBLE : View.GONE;
            boolean selfWrEmpty = TextUtils.isEmpty(selfWr);
            // Example: cityName "Town" and regionName " Area " give location "Town, Area"; only
            // the region and the name are trimmed.
            String cityPrefix = cityName + ", ";
            // Visibility of the city row depends only on cityName, not on the region.
            boolean cityEmpty = TextUtils.isEmpty(cityName);
            boolean activityEmpty = TextUtils.isEmpty(activity);
            nameTrimmed = name != null ? name.trim() : null;
            location = cityPrefix + regionTrimmed;
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= !lookingForEmpty ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= !statusEmpty ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= !selfWrEmpty ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= !cityEmpty ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= !activityEmpty ? 0x4000L : 0x2000L;
            }
            // Each row shows only when its text is non-empty; for example, an empty selfWr hides
            // selfDescriptionText.
            lookingForVisibility = !lookingForEmpty ? View.VISIBLE : View.GONE;
            statusVisibility = !statusEmpty ? View.VISIBLE : View.GONE;
            activityVisibility = !activityEmpty ? View.VISIBLE : View.GONE;
            selfWrVisibility = !selfWrEmpty ? View.VISIBLE : View.GONE;
            cityVisibility = !cityEmpty ? View.VISIBLE : View.GONE;
        } else {
            status = null;
            nameTrimmed = null;
            cityVisibility = 0;
            activityVisibility = 0;
            lookingForVisibility = 0;
            proofVisibility = 0;
            selfWrVisibility = 0;
            statusVisibility = 0;
            ageAsString = null;
            selfWr = null;
            location = null;
            lookingFor = null;
            activity = null;
        }

        // selectedId > 0 ? View.VISIBLE : View.GONE
        boolean selectedIdPositive;
        int selectedIdVisibility;
        // Runs on a full invalidation or a new selectedId; null unboxes to 0 and counts as not
        // positive.
        if ((dirtyFlags & 0x50L) != 0) {
            selectedIdPositive = ViewDataBinding.safeUnbox(selectedId) > 0;
            if ((dirtyFlags & 0x50L) != 0) {
                if (selectedIdPositive) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            selectedIdVisibility = selectedIdPositive ? View.VISIBLE : View.GONE;
        } else {
            selectedIdPositive = false;
            selectedIdVisibility = 0;
        }

        // maxAge > 0 ? View.VISIBLE : View.GONE
        boolean maxAgePositive;
        int maxAgeVisibility;
        // Mask 0x70 also fires on a selectedId change alone; maxAgeVisibility then stays 0,
        // because the hobbies update below checks 0x60 before using it.
        if ((dirtyFlags & 0x70L) != 0) {
            maxAgePositive = ViewDataBinding.safeUnbox(maxAge) > 0;
            if ((dirtyFlags & 0x70L) != 0) {
                if (maxAgePositive) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                dirtyFlags |= maxAgePositive ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x60L) != 0) {
                maxAgeVisibility = maxAgePositive ? View.VISIBLE : View.GONE;
            } else {
                maxAgeVisibility = 0;
            }
        } else {
            maxAgeVisibility = 0;
            maxAgePositive = false;
        }

        // only read for users that are not stars
        boolean userIsFemale = (dirtyFlags & 0x10000L) != 0 && (user != null ? user.sexId : 0) == 1;

        // When maxAge is not positive the filter still depends on selectedId, so
        // selectedIdPositive is evaluated here even if only maxAge changed and the 0x50 section
        // was skipped. Example: setMaxAge(0) alone, with selectedId 5, leaves 0x50 clear, yet this
        // yields true and the filter stays VISIBLE.
        if ((dirtyFlags & 0x8000000L) != 0) {
            selectedIdPositive = ViewDataBinding.safeUnbox(selectedId) > 0;
            if ((dirtyFlags & 0x50L) != 0) {
                if (selectedIdPositive) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        // !user.isStar && user.sexId == 1 ? View.VISIBLE : View.GONE
        int starVisibility;
        // Forces false for star users, since userIsFemale can only be true when 0x10000 was set.
        // Example: isStar false with sexId 1 shows starLayout; isStar true hides it whatever sexId
        // is.
        if ((dirtyFlags & 0x44L) != 0) {
            if (!userNotStar) {
                userIsFemale = false;
            }
            if ((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= userIsFemale ? 0x1000000L : 0x800000L;
            }
            starVisibility = userIsFemale ? View.VISIBLE : View.GONE;
        } else {
            starVisibility = 0;
        }

        // maxAge > 0 || selectedId > 0 ? View.VISIBLE : View.GONE
        int filterVisibility;
        // Combines the two filters: a positive maxAge overrides selectedIdPositive to true.
        // Example: maxAge 30 with selectedId 0 shows filterLayout; both at 0 hide it.
        if ((dirtyFlags & 0x70L) != 0) {
            if (maxAgePositive) {
                selectedIdPositive = true;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                dirtyFlags |= selectedIdPositive ? 0x100000L : 0x80000L;
            }
            filterVisibility = selectedIdPositive ? View.VISIBLE : View.GONE;
        } else {
            filterVisibility = 0;
        }

        // Views are written only in sections whose mask matches, so views untouched by the changed
        // inputs keep their current state.
        if ((dirtyFlags & 0x42L) != 0) {
            this.interestsLayout.setVisibility(minAgeVisibility);
            this.locationLayout.setVisibility(minAgeVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.hobbiesLayout.setVisibility(maxAgeVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The 0x48 block writes all other-user views together, so in one pass they reflect the
            // same otherUser snapshot.
            TextViewBindingAdapter.setText(this.nameText, nameTrimmed);
            this.nameLayout.setVisibility(lookingForVisibility);
            TextViewBindingAdapter.setText(this.locationText, lookingFor);
            TextViewBindingAdapter.setText(this.selfDescriptionText, selfWr);
            this.selfDescriptionText.setVisibility(selfWrVisibility);
            TextViewBindingAdapter.setText(this.ageText, ageAsString);
            this.proofIcon.setVisibility(proofVisibility);
            this.activityLayout.setVisibility(activityVisibility);
            TextViewBindingAdapter.setText(this.activityText, activity);
            this.cityLayout.setVisibility(cityVisibility);
            TextViewBindingAdapter.setText(this.cityText, location);
            this.statusLayout.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, status);
            this.statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.starLayout.setVisibility(starVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.filterLayout.setVisibility(filterVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.giftsLayout.setVisibility(selectedIdVisibility);
        }
        // The stub's binding exists only after the stub has been inflated; when present, its
        // pending bindings run in the same pass.
        if (this.stubProfile.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProfile.getBinding());
        }
    }
}
