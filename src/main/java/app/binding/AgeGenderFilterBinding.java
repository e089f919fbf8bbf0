/*
 * Binds an age and gender filter layout to its views only. It maps eight view slots and passes
 * seven of them to FilterSpinnerBinding. It accepts the liveData and selectedId variables without
 * pushing any value into the views. setVariable routes variable ids 20 and 7 to the two setters,
 * which just store their argument. invalidateAll and onFieldChange set dirty bits, but
 * executeBindings only clears them, so a rebind leaves every view as the layout inflated it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.skydoves.powerspinner.PowerSpinnerView;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

public class AgeGenderFilterBinding extends FilterSpinnerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is the root frame, and the count
     * of 8 passed to mapBindings covers slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout root_frame;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.profile_container, 1);
        sViewsWithIds.put(R.id.radiogrp_gender, 2);
        sViewsWithIds.put(R.id.radio_male, 3);
        sViewsWithIds.put(R.id.radio_female, 4);
        sViewsWithIds.put(R.id.age_interval_value, 5);
        sViewsWithIds.put(R.id.age_pickers_layout, 6);
        sViewsWithIds.put(R.id.look_for_target, 7);
    }

    public AgeGenderFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AgeGenderFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count, which gives one observer slot, index 0; that is the
        // slot onFieldChange handles.
        super(bindingComponent, root, 1
                , (BaseTextView) bindings[5]
                , (RelativeLayout) bindings[6]
                , (PowerSpinnerView) bindings[7]
                , (ScrollView) bindings[1]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[3]
                , (LinearLayout) bindings[2]);
        root_frame = (FrameLayout) bindings[0];
        root_frame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 stands for a full rebind. executeBindings never tests single bits here, so any
            // nonzero value just means work is pending.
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
        // Only stores the reference: no observer is registered, no dirty bit is set and no rebind
        // is requested.
        this.liveData = LiveData;
    }

    public void setSelectedId(@Nullable Integer SelectedId) {
        // Stores into the parent's selectedIndex field; nothing here marks it dirty.
        this.selectedIndex = SelectedId;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

}
