/*
 * Binds the profile card layout to a user object and several numeric variables, turning them into
 * view texts and visibilities. Each setter stores a value, sets a bit in mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Views are located by mapBindings in a 28-slot
 * array; some slots go to the UserCardBinding constructor and the rest are kept here.
 * invalidateAll runs at the end of construction, so the first pass sets every bound view.
 */
package app.binding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;
import ru.zendavex.view.flingcard.CardsNestedScroll;

public class ProfileCardBinding extends UserCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 18 to 27 of the bindings array to views that mapBindings finds by id rather
     * than by layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // dirty bits: 0x1 counter, 0x2 setPosition, 0x4 setUser, 0x8 setOffset, 0x10 setIndex, 0x20 invalidateAll
    private long mDirtyFlags = -1L;
    /**
     * These views are taken from the bindings array in the private constructor and used only by
     * this class. The views shared with UserCardBinding are passed to its constructor instead.
     */
    @NonNull
    private final BaseTextView cityText;
    @NonNull
    private final AppCompatImageView proofIcon;
    @NonNull
    private final BaseTextView selfWrText;
    @NonNull
    private final LinearLayout statusContainer;
    @NonNull
    private final BaseTextView statusText;
    @NonNull
    private final LinearLayout badgeContainer;
    @NonNull
    private final LinearLayout cityRow;
    @NonNull
    private final LinearLayout lookingForContainer;
    @NonNull
    private final BaseTextView lookingForText;
    @NonNull
    private final LinearLayout photoCountRow;
    @NonNull
    private final RelativeLayout rootLayout2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_root_container, 18);
        sViewsWithIds.put(R.id.card_root, 19);
        sViewsWithIds.put(R.id.avatar, 20);
        sViewsWithIds.put(R.id.snowflakes, 21);
        sViewsWithIds.put(R.id.share_profile_btn, 22);
        sViewsWithIds.put(R.id.abuse_btn, 23);
        sViewsWithIds.put(R.id.name_container, 24);
        sViewsWithIds.put(R.id.scroll_bar, 25);
        sViewsWithIds.put(R.id.scroll_bar_page, 26);
        sViewsWithIds.put(R.id.manage_btn, 27);
    }


    /**
     * mapBindings walks the root's view tree and fills a 28-slot array. Tagged views land in slots
     * 0 to 17 and the views listed in sViewsWithIds in slots 18 to 27.
     */
    public ProfileCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single counter case in
        // onFieldChange. Each cast assumes its slot holds that view type; a mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 1
                , (FlowLayout) bindings[15]
                , (BaseButton) bindings[23]
                , (AppCompatImageView) bindings[20]
                , (CardsNestedScroll) bindings[19]
                , (CardView) bindings[18]
                , (FlowLayout) bindings[5]
                , (AppCompatImageView) bindings[27]
                , (ConstraintLayout) bindings[24]
                , (RecyclerView) bindings[12]
                , (ProgressBar) bindings[1]
                , (RelativeLayout) bindings[25]
                , (View) bindings[26]
                , (AppCompatImageView) bindings[7]
                , (BaseButton) bindings[22]
                , (AppCompatImageView) bindings[21]
                , (FlowLayout) bindings[6]
                , (BaseTextView) bindings[16]
        );
        // Each view taken from a tagged slot has its layout tag cleared once captured.
        this.tagsLayout.setTag(null);
        this.interestsLayout.setTag(null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.cityRow = (LinearLayout) bindings[10];
        this.cityRow.setTag(null);
        this.cityText = (BaseTextView) bindings[11];
        this.cityText.setTag(null);
        this.photoCountRow = (LinearLayout) bindings[13];
        this.photoCountRow.setTag(null);
        this.selfWrText = (BaseTextView) bindings[14];
        this.selfWrText.setTag(null);
        this.proofIcon = (AppCompatImageView) bindings[17];
        this.proofIcon.setTag(null);
        this.statusContainer = (LinearLayout) bindings[2];
        this.statusContainer.setTag(null);
        this.statusText = (BaseTextView) bindings[3];
        this.statusText.setTag(null);
        this.badgeContainer = (LinearLayout) bindings[4];
        this.badgeContainer.setTag(null);
        this.lookingForContainer = (LinearLayout) bindings[8];
        this.lookingForContainer.setTag(null);
        this.lookingForText = (BaseTextView) bindings[9];
        this.lookingForText.setTag(null);
        this.recyclerView.setTag(null);
        this.loadingBar.setTag(null);
        this.closeImage.setTag(null);
        this.filtersLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 and schedules the first pass, which therefore writes every bound view.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing the -1 from the field initializer. 0x20 is part of every
     * mask tested in executeBindings, so each view group is recomputed and written.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and again after any
     * setter or counter change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false, so the caller can tell the variable is not declared here. A value
     * of the wrong type throws ClassCastException, while null passes through the casts.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setCounter((ObservableInt) variable);
        } else if (1 == variableId) {
            setPosition((Integer) variable);
        } else if (21 == variableId) {
            setUser((OtherUser) variable);
        } else if (14 == variableId) {
            setOffset((Integer) variable);
        } else if (7 == variableId) {
            setIndex((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCounterChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other field id leaves the flags as
     * they were.
     */
    private boolean onCounterChanged(ObservableInt Counter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCounter(@Nullable ObservableInt Counter) {
        this.counter = Counter;
    }

    /**
     * Bit 0x2 is part of the 0x22 mask only, so this setter can change just tagsLayout and
     * photoCountRow. requestRebind schedules a pass, so several setter calls before it share one
     * executeBindings.
     */
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.offset = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is part of masks 0x24 and 0x3c, so a new user rewrites every user-derived text and
     * visibility and also recomputes closeImage.
     */
    @Override
    public void setUser(@Nullable OtherUser User) {
        this.user = User;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is part of masks 0x28, 0x38 and 0x3c, so this can change filtersLayout,
     * badgeContainer and closeImage.
     */
    @Override
    public void setOffset(@Nullable Integer Offset) {
        this.index = Offset;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is part of masks 0x30, 0x38 and 0x3c, so this can change interestsLayout,
     * badgeContainer and closeImage.
     */
    @Override
    public void setIndex(@Nullable Integer Index) {
        this.position = Index;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags under the lock. A setter that runs during this pass sets fresh
     * bits and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are read once into locals, so every group in this pass works from the same values
        // even if a setter runs meanwhile.
        Integer offset = this.offset;
        OtherUser user = this.user;
        Integer index = this.index;
        Integer position = this.position;

        // An offset field above zero shows tagsLayout and photoCountRow. safeUnbox turns null into
        // 0, so a null or 0 offset hides both.
        long offsetDirty = dirtyFlags & 0x22L;
        int tagsVisibility;
        if (offsetDirty != 0L) {
            boolean hasOffset = ViewDataBinding.safeUnbox(offset) > 0;
            if (offsetDirty != 0L) {
                dirtyFlags |= hasOffset ? 0x20000000L : 0x10000000L;
            }
            tagsVisibility = hasOffset ? View.VISIBLE : View.GONE;
        } else {
            tagsVisibility = View.VISIBLE;
        }

        long userDirty = dirtyFlags & 0x24L;
        List<Photo> photoList = null;
        Spanned status;
        boolean hasSelfWr;
        int loadingVisibility;
        int proofVisibility;
        int selfWrVisibility;
        String lookingFor;
        int photosVisibility;
        int statusVisibility;
        int cityVisibility;
        int lookingForVisibility;
        String location;
        String selfWr;
        String nameAndAge;
        if (userDirty != 0L) {
            String regionName;
            List<Photo> sortedPhotoList;
            String name;
            boolean proofPassed;
            String cityName;
            boolean profileDataIsLoaded;
            String ageAsString;
            if (user != null) {
                regionName = user.regionName;
                sortedPhotoList = user.getSortedPhotoList(2);
                lookingFor = user.whoUserIsLookingFor(getRoot().getContext());
                name = user.name;
                status = user.getStatus();
                proofPassed = user.proofPassed;
                selfWr = user.getSelfWr();
                cityName = user.cityName;
                ageAsString = user.getAgeAsString();
                profileDataIsLoaded = user.profileDataIsLoaded;
            } else {
                regionName = null;
                sortedPhotoList = null;
                lookingFor = null;
                name = null;
                ageAsString = null;
                cityName = null;
                status = null;
                selfWr = null;
                proofPassed = false;
                profileDataIsLoaded = false;
            }
            if (userDirty != 0L) {
                dirtyFlags |= proofPassed ? 512L : 256L;
            }
            long userFlags = (dirtyFlags & 0x24L) != 0L ? dirtyFlags | (profileDataIsLoaded ? 8192L : 4096L) : dirtyFlags;
            String trimmedRegion = regionName != null ? regionName.trim() : null;
            int photoCount = sortedPhotoList != null ? sortedPhotoList.size() : 0;
            boolean lookingForEmpty = TextUtils.isEmpty(lookingFor);
            boolean statusEmpty = TextUtils.isEmpty(status);
            proofVisibility = proofPassed ? View.VISIBLE : View.GONE;
            boolean selfWrEmpty = TextUtils.isEmpty(selfWr);
            String cityPrefix = cityName + ", ";
            boolean cityEmpty = TextUtils.isEmpty(cityName);
            loadingVisibility = profileDataIsLoaded ? View.GONE : View.VISIBLE;
            String trimmedName = name != null ? name.trim() : null;
            boolean hasPhotos = photoCount > 0;
            hasSelfWr = !selfWrEmpty;
            // Example: cityName "Paris" and regionName " Ile-de-France " give "Paris,
            // Ile-de-France". Only the region is trimmed, and cityRow visibility depends on
            // cityName alone.
            location = cityPrefix + trimmedRegion;
            String namePrefix = trimmedName + ", ";
            if ((userFlags & 0x24L) != 0L) {
                userFlags |= hasPhotos ? 8388608L : 4194304L;
            }
            if ((userFlags & 0x24L) != 0L) {
                userFlags |= !lookingForEmpty ? 8589934592L : 4294967296L;
            }
            if ((userFlags & 0x24L) != 0L) {
                userFlags |= !statusEmpty ? 2048L : 1024L;
            }
            if ((userFlags & 0x24L) != 0L) {
                if (!selfWrEmpty) {
                    userFlags |= 0x200000L;
                } else {
                    userFlags |= 0x100000L;
                }
            }
            dirtyFlags = (userFlags & 0x24L) != 0L ? userFlags | (!cityEmpty ? 131072L : 65536L) : userFlags;
            photosVisibility = hasPhotos ? View.VISIBLE : View.GONE;
            lookingForVisibility = !lookingForEmpty ? View.VISIBLE : View.GONE;
            statusVisibility = !statusEmpty ? View.VISIBLE : View.GONE;
            selfWrVisibility = !selfWrEmpty ? View.VISIBLE : View.GONE;
            cityVisibility = !cityEmpty ? View.VISIBLE : View.GONE;
            // Example: name " Sam " and age string "30" give the title "Sam, 30".
            nameAndAge = namePrefix + ageAsString;
        } else {
            // These defaults never reach a view. Like the other not-dirty branches, every write
            // below is guarded by the same mask as its computation.
            status = null;
            nameAndAge = null;
            location = null;
            lookingFor = null;
            selfWr = null;
            cityVisibility = 0;
            photosVisibility = 0;
            lookingForVisibility = 0;
            statusVisibility = 0;
            selfWrVisibility = 0;
            proofVisibility = 0;
            loadingVisibility = 0;
            hasSelfWr = false;
        }

        // An index field above zero shows filtersLayout; null counts as 0 and hides it.
        long indexDirty = dirtyFlags & 0x28L;
        boolean hasIndex;
        int filtersVisibility;
        if (indexDirty != 0L) {
            hasIndex = ViewDataBinding.safeUnbox(index) > 0;
            if (indexDirty != 0L) {
                if (hasIndex) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            filtersVisibility = hasIndex ? View.VISIBLE : View.GONE;
        } else {
            filtersVisibility = 0;
            hasIndex = false;
        }

        // hasPosition comes from the position field. interestsLayout visibility is computed only
        // under 0x30, the mask that also guards its write, even though this block runs for any bit
        // in 0x3c.
        long positionDirty = dirtyFlags & 0x3cL;
        boolean hasPosition;
        int interestsVisibility;
        if (positionDirty != 0L) {
            hasPosition = ViewDataBinding.safeUnbox(position) > 0;
            if (positionDirty != 0L) {
                if (hasPosition) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                dirtyFlags |= hasPosition ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                interestsVisibility = hasPosition ? View.VISIBLE : View.GONE;
            } else {
                interestsVisibility = 0;
            }
        } else {
            interestsVisibility = 0;
            hasPosition = false;
        }
        // When the position field is not above zero, hasIndex is read again from the index field,
        // because the 0x28 block ran only if bit 0x8 or 0x20 was set. Example: a pass triggered
        // only by setIndex skips that block. Without this step, an index field of 3 would still
        // leave hasIndex false.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            hasIndex = ViewDataBinding.safeUnbox(index) > 0;
            if ((dirtyFlags & 0x28L) != 0L) {
                if (hasIndex) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // As a result, badgeContainer is VISIBLE when the position field or the index field is
        // above zero. Example: position 0 with index 3 gives VISIBLE; both 0 or null give GONE.
        long badgeDirty = dirtyFlags & 0x3cL;
        int badgeVisibility;
        if (badgeDirty != 0L) {
            // from here on hasIndex also holds when position > 0
            if (hasPosition) {
                hasIndex = true;
            }
            if (badgeDirty != 0L) {
                if (hasIndex) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                dirtyFlags |= hasIndex ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                badgeVisibility = hasIndex ? View.VISIBLE : View.GONE;
            } else {
                badgeVisibility = 0;
            }
        } else {
            badgeVisibility = 0;
            hasIndex = false;
        }
        // Bit 0x4000 means neither field is above zero. selfWr is then read again from the user,
        // because it is still null here when the user group did not run, and hasSelfWr follows
        // whether it is non-empty.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (user != null) {
                selfWr = user.getSelfWr();
            }
            boolean selfWrEmpty = TextUtils.isEmpty(selfWr);
            hasSelfWr = !selfWrEmpty;
            if ((dirtyFlags & 0x24L) != 0L) {
                if (!selfWrEmpty) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }

        // After this block, hasSelfWr is true when the position field or the index field is above
        // zero, or when selfWr is non-empty.
        long extrasDirty = dirtyFlags & 0x3cL;
        if (extrasDirty != 0L) {
            // from here on hasSelfWr also holds when position or index > 0
            if (hasIndex) {
                hasSelfWr = true;
            }
            if (extrasDirty != 0L) {
                if (hasSelfWr) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            hasSelfWr = false;
        }
        boolean hasFirstPhotos;
        // The photo list is fetched only when hasSelfWr holds; a null or empty list leaves
        // hasFirstPhotos false.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            hasFirstPhotos = true;
            if (user != null) {
                photoList = user.getSortedPhotoList(1);
            }
            if ((photoList != null ? photoList.size() : 0) <= 0) {
                hasFirstPhotos = false;
            }
        } else {
            hasFirstPhotos = false;
        }
        // closeImage is VISIBLE only when hasSelfWr holds and getSortedPhotoList(1) is non-empty.
        // Example: an index field of 2 with one photo gives VISIBLE. Position and index 0 with an
        // empty selfWr give GONE whatever the photos.
        long closeImageDirty = dirtyFlags & 0x3cL;
        int closeImageVisibility;
        if (closeImageDirty != 0L) {
            if (!hasSelfWr) {
                hasFirstPhotos = false;
            }
            if (closeImageDirty != 0L) {
                dirtyFlags |= hasFirstPhotos ? 134217728L : 67108864L;
            }
            closeImageVisibility = hasFirstPhotos ? View.VISIBLE : View.GONE;
        } else {
            closeImageVisibility = 0;
        }

        // Each write is guarded by the mask of the inputs it depends on, so views whose inputs did
        // not change are left untouched.
        if ((dirtyFlags & 0x22L) != 0L) {
            this.tagsLayout.setVisibility(tagsVisibility);
            this.photoCountRow.setVisibility(tagsVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            this.interestsLayout.setVisibility(interestsVisibility);
        }
        // statusContainer and statusText share one visibility value, so they appear and disappear
        // together.
        if ((dirtyFlags & 0x24L) != 0L) {
            this.cityRow.setVisibility(cityVisibility);
            TextViewBindingAdapter.setText(this.cityText, location);
            TextViewBindingAdapter.setText(this.selfWrText, selfWr);
            this.selfWrText.setVisibility(selfWrVisibility);
            this.proofIcon.setVisibility(proofVisibility);
            this.statusContainer.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.statusText, status);
            this.statusText.setVisibility(statusVisibility);
            this.lookingForContainer.setVisibility(lookingForVisibility);
            TextViewBindingAdapter.setText(this.lookingForText, lookingFor);
            this.recyclerView.setVisibility(photosVisibility);
            this.loadingBar.setVisibility(loadingVisibility);
            TextViewBindingAdapter.setText(this.titleText, nameAndAge);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            this.badgeContainer.setVisibility(badgeVisibility);
        }
        // closeImage depends on the user and on the position and index fields, so setUser,
        // setOffset, setIndex or invalidateAll can each rewrite it.
        if ((dirtyFlags & 0x3cL) != 0L) {
            this.closeImage.setVisibility(closeImageVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.filtersLayout.setVisibility(filtersVisibility);
        }
    }

}
