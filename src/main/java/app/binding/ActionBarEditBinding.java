/*
 * Connects a data-bound layout's views to five variables: four strings and a LiveData. The
 * constructor collects the views with mapBindings and calls invalidateAll. Each string setter then
 * stores its value, sets one bit in mDirtyFlags, announces the change and asks for a rebind.
 * executeBindings later takes and clears those bits and pushes only the changed strings into their
 * views. Every read and write of mDirtyFlags holds the lock on this object, so a setter on another
 * thread and a running bind pass cannot lose each other's bits.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.zendavex.app.R;

public class ActionBarEditBinding extends EditProfileFragmentBinding {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that carry ids to array slots 4, 5 and 6, which the constructor casts
     * and passes to the superclass.
     */
    @Nullable private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final ru.zendavex.view.BaseTextView mboundView1;
    @NonNull
    private final ru.zendavex.view.BaseTextView mboundView2;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.btn_close_edit_text, 5);
        sViewsWithIds.put(R.id.edit_completed_btn, 6);
    }

    public ActionBarEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots: slot 0 holds the root, slots 1 to 3 hold views
        // without an entry in sViewsWithIds, and slots 4 to 6 hold the views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActionBarEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; onFieldChange handles only local field 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (ru.zendavex.view.BaseButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ru.zendavex.view.BaseEditText) bindings[3]
            );
        // Resets the tags to null once these views are in the bindings array.
        this.layout.setTag(null);
        this.input.setTag(null);
        this.mboundView1 = (ru.zendavex.view.BaseTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ru.zendavex.view.BaseTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x20 set. Every mask in executeBindings includes that bit, so the first
        // pass writes all four strings.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. Pending bits are dropped, but 0x20 is in
     * every mask, so the next pass still refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including 0x1 after a view-model change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the variable id; each setter passes the same id to notifyPropertyChanged. Any
     * other id returns false and changes nothing. A value of the wrong type fails its cast with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((androidx.lifecycle.MutableLiveData) variable);
        }
        else if (17 == variableId) {
            setRegion((String) variable);
        }
        else if (16 == variableId) {
            setCity((String) variable);
        }
        else if (18 == variableId) {
            setAbout((String) variable);
        }
        else if (15 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the LiveData in the inherited field. Unlike the string setters, it sets no dirty
     * bit, sends no notification and requests no rebind.
     */
    public void setViewModel(@Nullable androidx.lifecycle.MutableLiveData ViewModel) {
        this.mviewModel = ViewModel;
    }

    /**
     * Only local field 0 is handled. Any other id returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * For field id 0 this sets bit 0x1 and returns true, telling the caller that a rebind is
     * needed; any other field id is ignored.
     */
    private boolean onViewModelChanged(androidx.lifecycle.MutableLiveData ViewModel, int fieldId) {
        switch (fieldId) {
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets its
        // bit afresh. Its change is then applied on the following pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the inherited fields once, so each view gets one consistent value for this pass.
        java.lang.String aboutValue = mabout;
        java.lang.String regionValue = mregion;
        java.lang.String nameValue = mname;
        java.lang.String cityValue = mcity;
        // Each mask is one setter's bit plus 0x20 from invalidateAll. Example: after only setCity,
        // dirtyFlags is 0x4. Then 0x24 & 0x4 is nonzero, so the hint changes, while 0x22, 0x28 and
        // 0x30 each give zero and those views keep their text.
        if ((dirtyFlags & 0x22L) != 0) {
            // Region becomes the input's text; city becomes its hint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, regionValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.input.setHint(cityValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // About and name fill the two views in slots 1 and 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, aboutValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nameValue);
        }
    }
    /**
     * All four string setters follow the same order: store the value, set the bit under the lock,
     * notify with the variable's id, then request a rebind. The lock is not held while notifying.
     */
    @Override
    public void setName(@Nullable java.lang.String name) {
        this.mname = name;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setRegion(@Nullable java.lang.String region) {
        this.mregion = region;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setAbout(@Nullable java.lang.String about) {
        this.mabout = about;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCity(@Nullable java.lang.String city) {
        this.mcity = city;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): region
        flag 2 (0x4L): city
        flag 3 (0x8L): about
        flag 4 (0x10L): name
        flag 5 (0x20L): null
    flag mapping end*/
}
