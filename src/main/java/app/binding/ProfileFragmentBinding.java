/*
 * Data binding for the profile screen that turns a user LiveData and a selected index into text
 * and visibility on the profile views. Setters and LiveData change callbacks record what changed
 * as bits in mDirtyFlags (0x1 user data, 0x2 index, 0x4 everything) and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views they
 * cover. The private constructor receives the views located by mapBindings and hands most of them
 * to the superclass, keeping the rest as private fields.
 */
package app.binding;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.User;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public class ProfileFragmentBinding extends LayoutDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to binding slots 10 to 19 for views found by ID; the slots below 10 come from
     * views tagged in the layout, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout addPhotoMenuContainer;
    @NonNull
    private final BaseTextView nameText;
    @NonNull
    private final BaseTextView ageText;
    @NonNull
    private final LinearLayout locationContainer;
    @NonNull
    private final BaseTextView locationText;
    @NonNull
    private final BaseTextView lookingForText;
    @NonNull
    private final BaseTextView onlineStatusText;
    static{
        sViewsWithIds.put(R.id.profile_container, 10);
        sViewsWithIds.put(R.id.photos_grid_view, 11);
        sViewsWithIds.put(R.id.add_photo_btn, 12);
        sViewsWithIds.put(R.id.edit_name_block_btn, 13);
        sViewsWithIds.put(R.id.block_values_container, 14);
        sViewsWithIds.put(R.id.edit_look_for_btn, 15);
        sViewsWithIds.put(R.id.add_interests_btn, 16);
        sViewsWithIds.put(R.id.add_photo_menu_container, 17);
        sViewsWithIds.put(R.id.add_photo_take_shot, 18);
        sViewsWithIds.put(R.id.add_photo_take_from_gallery, 19);
    }

    public ProfileFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the total number of binding slots; the filled array goes to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    /**
     * fieldId 0 means the observed LiveData value itself changed, so the user bit is set and true
     * is returned to have a rebind scheduled; any other id is ignored.
     */
    private boolean onChangeLiveData(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        // Stores the index and sets only bit 0x2, so the next pass refreshes just the index-driven
        // views; property 7 is announced before the rebind is requested.
        this.selectedIndex = selectedIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together under the lock, so a change arriving during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData userLiveData = liveData;
        Integer selectedIndex = this.selectedIndex;
        // 0x5 matches a user change or a full invalidation; only then are the user fields read and
        // the text views rewritten.
        long userFlags = dirtyFlags & 0x5L;
        int emptyTextVisibility = 0;
        String ageString = null;
        AbstractUser user;
        String lookingFor;
        Spanned status;
        boolean hasAge;
        String trimmedName;
        String location;
        int locationVisibility;
        String selfWr;
        if (userFlags != 0L) {
            if (userLiveData != null) {
                user = (User) userLiveData.getValue();
            } else {
                user = null;
            }
            String cityName;
            int age;
            String regionName;
            String name;
            // A null LiveData or null value leaves every derived value null or zero, which blanks
            // the texts.
            if (user != null) {
                cityName = user.cityName;
                age = user.age;
                regionName = user.regionName;
                name = user.name;
                selfWr = user.getSelfWr();
                lookingFor = user.whoUserIsLookingFor(getRoot().getContext());
                status = user.getStatus();
            } else {
                age = 0;
                cityName = null;
                regionName = null;
                name = null;
                lookingFor = null;
                status = null;
                selfWr = null;
            }
            String cityPrefix = cityName + ", ";
            boolean cityEmpty = TextUtils.isEmpty(cityName);
            // An age of 0 or below counts as unknown; bit 0x400 marks a known age, which later
            // selects the ', ' plus getAgeAsString suffix.
            hasAge = age > 0;
            if (userFlags != 0L) {
                if (hasAge) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            String trimmedRegion = regionName != null ? regionName.trim() : null;
            trimmedName = name != null ? name.trim() : null;
            // Example: city Springfield and region ' North ' give 'Springfield, North'; an empty
            // or null city hides the row through locationVisibility, so this text is not seen
            // then.
            location = cityPrefix + trimmedRegion;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= !cityEmpty ? 0x40L : 0x20L;
            }
            // the location row is hidden when the city is unknown
            locationVisibility = !cityEmpty ? View.VISIBLE : View.GONE;
        } else {
            locationVisibility = 0;
            hasAge = false;
            user = null;
            location = null;
            trimmedName = null;
            selfWr = null;
            lookingFor = null;
            status = null;
        }
        long indexFlags = dirtyFlags & 0x6L;
        int flowLayoutVisibility;
        if (indexFlags != 0L) {
            // safeUnbox turns a null index into 0, so null and 0 both hide the flow layout and
            // show onlineStatusText, while an index of 3 shows the flow layout and hides that
            // text.
            boolean positive = ViewDataBinding.safeUnbox(selectedIndex) > 0;
            if (indexFlags != 0L) {
                dirtyFlags |= positive ? 0x110L : 0x88L;
            }
            emptyTextVisibility = positive ? View.GONE : View.VISIBLE;
            flowLayoutVisibility = positive ? View.VISIBLE : View.GONE;
        } else {
            flowLayoutVisibility = 0;
        }
        String ageSuffix = (dirtyFlags & 0x400L) != 0L ? ", " + (user != null ? user.getAgeAsString() : null) : null;
        long bindFlags = dirtyFlags & 0x5L;
        if (bindFlags != 0L) {
            // An unknown age gives an empty string rather than null, so the age view is cleared.
            ageString = !hasAge ? "" : ageSuffix;
        }
        // All seven user-derived views are written in one step, so a user change never leaves some
        // of them showing old values.
        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, selfWr);
            TextViewBindingAdapter.setText(this.nameText, trimmedName);
            TextViewBindingAdapter.setText(this.ageText, ageString);
            this.locationContainer.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.locationText, location);
            TextViewBindingAdapter.setText(this.lookingForText, lookingFor);
            TextViewBindingAdapter.setText(this.subtitleView, status);
        }
        // Index-driven visibilities are applied only when the index changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.flowLayout.setVisibility(flowLayoutVisibility);
            this.onlineStatusText.setVisibility(emptyTextVisibility);
        }
    }

    @Override
    public void setLiveData(@Nullable MutableLiveData liveData) {
        // Registers the LiveData as observed local field 0, so its later value changes reach
        // onFieldChange.
        updateLiveDataRegistration(0, liveData);
        this.liveData = liveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining dirty bit means executeBindings still has work to do.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both the user mask 0x5 and the index mask 0x6, so the next pass
            // refreshes every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the user LiveData, is the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLiveData((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 20 and 7 match those passed to notifyPropertyChanged by the two setters; a value of
        // the wrong type throws ClassCastException, and unknown ids return false.
        if (20 == variableId) {
            setLiveData((MutableLiveData) variable);
            return true;
        }
        if (7 == variableId) {
            setSelectedIndex((Integer) variable);
            return true;
        }
        return false;
    }

    private ProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the shared views from fixed slots and one observed local field;
        // these slot numbers must stay in step with sViewsWithIds and the layout tags.
        super(bindingComponent, root, 1, (BaseButton) bindings[16], (BaseButton) bindings[12],
                (FrameLayout) bindings[17], (BaseButton) bindings[19], (BaseButton) bindings[18],
                (LinearLayoutCompat) bindings[14], (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[13], (BaseTextView) bindings[7], (FlowLayout) bindings[8],
                (RecyclerView) bindings[11], (ScrollView) bindings[10], (BaseTextView) bindings[5]);
        // The layout tags were only needed to locate these views, so they are cleared now that the
        // views are held.
        this.titleView.setTag(null);
        this.flowLayout.setTag(null);
        this.addPhotoMenuContainer = (FrameLayout) bindings[0];
        this.addPhotoMenuContainer.setTag(null);
        this.nameText = (BaseTextView) bindings[1];
        this.nameText.setTag(null);
        this.ageText = (BaseTextView) bindings[2];
        this.ageText.setTag(null);
        this.locationContainer = (LinearLayout) bindings[3];
        this.locationContainer.setTag(null);
        this.locationText = (BaseTextView) bindings[4];
        this.locationText.setTag(null);
        this.lookingForText = (BaseTextView) bindings[6];
        this.lookingForText.setTag(null);
        this.onlineStatusText = (BaseTextView) bindings[9];
        this.onlineStatusText.setTag(null);
        this.subtitleView.setTag(null);
        // setRootTag ties the root view to this binding.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and schedules the first full bind.
        invalidateAll();
    }
}
