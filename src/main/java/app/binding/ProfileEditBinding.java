/*
 * Data enters through setVariable, which sends id 20 to setLiveData and id 7 to setSelectedId.
 * setLiveData registers the LiveData as observed field 0, sets dirty bit 1 and schedules a rebind.
 * Later value changes reach onFieldChange, which sets the same bit. executeBindings then takes and
 * clears the bits under the lock, reads the current User and writes its name. selectedId is stored
 * but never read here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.skydoves.powerspinner.PowerSpinnerView;

import ru.zendavex.app.R;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.User;
import ru.zendavex.view.BaseEditText;
import ru.zendavex.view.BaseTextView;
import ru.zendavex.view.DelayAutoCompleteTextView;

/**
 * Shows the name of the User held in liveData in nameInput. The other views are only mapped.
 */
public class ProfileEditBinding extends AbstractProfileEditBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout root_frame;
    /**
     * Bit 1 marks a liveData change and bit 4 a full invalidation; executeBindings tests both with
     * the mask 0x5.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root and slot 1 (nameInput) is found by its layout tag, so the IDs start at
        // 2.
        sViewsWithIds.put(R.id.profile_container, 2);
        sViewsWithIds.put(R.id.user_gender, 3);
        sViewsWithIds.put(R.id.user_birthday, 4);
        sViewsWithIds.put(R.id.txt_region, 5);
        sViewsWithIds.put(R.id.location, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }

    public ProfileEditBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in all: the root at 0, nameInput at 1 and the six registered IDs at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (DelayAutoCompleteTextView) bindings[6]
                , (ScrollView) bindings[2]
                , (ProgressBar) bindings[7]
                , (BaseTextView) bindings[5]
                , (BaseEditText) bindings[4]
                , (PowerSpinnerView) bindings[3]
                , (BaseEditText) bindings[1]);
        root_frame = (FrameLayout) bindings[0];
        root_frame.setTag(null);
        // Clears the layout tag by which mapBindings found nameInput, the only bound view besides
        // the root.
        nameInput.setTag(null);

        setRootTag(root);
        // Sets bit 4, so the first executeBindings pass writes nameInput even before a LiveData is
        // supplied, with null text if there is none.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        if (20 == variableId) {
            setLiveData((MutableLiveData) variable);
        } else if (7 == variableId) {
            setSelectedId((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLiveData(@Nullable MutableLiveData LiveData) {
        // Moves observer slot 0 from any previous LiveData to this one, or to none when null. Once
        // a lifecycle owner is set on the binding, later value changes arrive at onFieldChange
        // with local field 0.
        updateLiveDataRegistration(0, LiveData);
        this.liveData = LiveData;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setSelectedId(@Nullable Integer SelectedId) {
        this.selectedId = SelectedId;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onLiveDataChanged(MutableLiveData LiveDataChanged, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole LiveData value changed. Returning true makes
            // ViewDataBinding schedule a rebind, so no requestRebind is needed here.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the bits under the lock means a change that lands while views
            // are being updated sets a fresh bit and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AbstractUser currentUser = null;
        String currentUserName = null;
        LiveData liveData = this.liveData;

        // Example: after setLiveData alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so the
        // name is read; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x5L) != 0) {

            if (liveData != null) {
                // The value must be a User or null, or the cast fails. A null LiveData or a null
                // value leaves currentUserName null, so nameInput is cleared.
                currentUser = (User) liveData.getValue();
            }


            if (currentUser != null) {
                currentUserName = currentUser.name;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, currentUserName);
        }
    }

}
