/*
 * Binds the swipe-card tutorial layout to two observable inputs, an index and a busy flag, and
 * keeps a Lottie animation view and the content layout in step with them. Setters and observable
 * callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes those
 * bits under the lock, derives both visibilities and writes them to the views, then runs the
 * nested binding of the button stub if it has been inflated. While busy, the animation shows and
 * the content hides; when not busy, the content shows only while the index is 0 or lower.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zendavex.app.R;

/**
 * Adds the rebinding logic on top of SwipeCardsBinding, which receives the located views through
 * its constructor.
 */
public class DatingTutorialBindingImpl extends SwipeCardsBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array filled by mapBindings. Slots 3 to 20
        // come from here, while slots 0 to 2 have no entry and are found by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dating_fling_view_container, 3);
        sViewsWithIds.put(R.id.dating_game_no_icon, 4);
        sViewsWithIds.put(R.id.dating_game_yes_icon, 5);
        sViewsWithIds.put(R.id.go_vip_chat_btn, 6);
        sViewsWithIds.put(R.id.new_tutorial_overlay, 7);
        sViewsWithIds.put(R.id.new_tutorial_container, 8);
        sViewsWithIds.put(R.id.tutorial_arrows_new, 9);
        sViewsWithIds.put(R.id.tutorial_arrow, 10);
        sViewsWithIds.put(R.id.tutorial_desc_new, 11);
        sViewsWithIds.put(R.id.stub_buttons, 12);
        sViewsWithIds.put(R.id.tutorial_container, 13);
        sViewsWithIds.put(R.id.tutorial_arrows, 14);
        sViewsWithIds.put(R.id.tutorial_hand, 15);
        sViewsWithIds.put(R.id.tutorial_desc, 16);
        sViewsWithIds.put(R.id.stub_image, 17);
        sViewsWithIds.put(R.id.stub_title, 18);
        sViewsWithIds.put(R.id.stub_desc, 19);
        sViewsWithIds.put(R.id.go_setting_btn, 20);
    }
    // views
    @NonNull
    private final com.airbnb.lottie.LottieAnimationView mboundView1;

    public DatingTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, one slot for each view from index 0 to 20, so
        // every slot number in the id map must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DatingTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many observables this binding registers, matching local
        // field ids 0 (index) and 1 (busy) used by updateRegistration. The casts are positional,
        // so each must line up with the parent constructor's parameter order, not with the slot
        // number.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ru.zendavex.view.flingcard.flingswipe.SwipeFlingAdapterView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (ru.zendavex.view.BaseButton) bindings[20]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , (ru.zendavex.view.BaseTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (ru.zendavex.view.BaseTextView) bindings[18]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (ru.zendavex.view.BaseTextView) bindings[16]
            , (ru.zendavex.view.BaseTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find slots 0, 1 and 2, leaving those
        // view tags free once the views are located.
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView1 = (com.airbnb.lottie.LottieAnimationView) bindings[1];
        this.mboundView1.setTag(null);
        // Gives the stub's binding this binding as its parent once it inflates, so executeBindings
        // can cascade into it.
        this.cardButtonsStub.setContainingBinding(this);
        // Stores this binding on the root view so the data binding library can look it up from the
        // root later.
        setRootTag(root);
        // Replaces the all-ones initial flag value with just the invalidate bit and schedules the
        // first pass, so both views are written once even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it passes both the 0x7 and 0x6 masks in
                // executeBindings, so both visibilities are recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 9 are this layout's variable ids. Any other id returns false so the caller can
        // tell the variable does not belong here, and a value of the wrong type fails the cast
        // with ClassCastException.
        if (2 == variableId) {
            setIndex((androidx.databinding.ObservableInt) variable);
        }
        else if (9 == variableId) {
            setBusy((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable androidx.databinding.ObservableInt Index) {
        // Moves the observer registration for local field 0 to the new ObservableInt so later set
        // calls on it reach onFieldChange; passing null drops the registration.
        updateRegistration(0, Index);
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x1 marks index as changed; it is cleared only when executeBindings takes the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBusy(@Nullable androidx.databinding.ObservableBoolean Busy) {
        // Same pattern as setIndex, using local field 1 and bit 0x2.
        updateRegistration(1, Busy);
        this.mBusy = Busy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for index, 1 for busy. Returning
        // true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIndex((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeBusy((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIndex(androidx.databinding.ObservableInt Index, int fieldId) {
        // Field id 0 is what the observable reports when its whole value changes; any other id is
        // ignored and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusy(androidx.databinding.ObservableBoolean Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt index = mIndex;
        boolean busyObjGet = false;
        int javaLangBooleanTrueViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean busy = mBusy;
        boolean busyObj = false;
        boolean indexGet0 = false;
        boolean busyObjGetIndexGet0 = false;
        int busyObjGetIndexGet0ViewGONEViewVISIBLE = 0;

        // 0x7 covers index, busy and invalidate-all; busy is read whenever any of them is set
        // because the content visibility depends on it too. A null busy counts as false.
        if ((dirtyFlags & 0x7L) != 0) {
                    // read busy != null
                    busyObj = (busy) != (null);
                    // read busy != null ? busy.get() : false
                    busyObjGet = (busyObj) ? (busy.get()) : (false);
            // Bits 0x8/0x10 and 0x20/0x40 record which branch busy took, on the local copy only;
            // 0x20 (not busy) is what later allows index to be read.
            if ((dirtyFlags & 0x6L) != 0) {
                if (busyObjGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (busyObjGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // read busy != null ? busy.get() : false ? View.VISIBLE : View.GONE
                javaLangBooleanTrueViewVISIBLEViewGONE = ((busyObjGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Index is read only when busy is false, since a busy state hides the content regardless;
        // a null index counts as 0. Example: busy false and index 3 gives true here, so the
        // content layout becomes GONE.
        if ((dirtyFlags & 0x20L) != 0) {
                    // read (index != null ? index.get() : 0) > 0
                    indexGet0 = ((index) != (null) ? index.get() : 0) > 0;
        }
        // Combined rule: the content hides when busy or when index > 0. Examples: busy true gives
        // GONE; busy false with index 0 gives VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {
                // read busy ? true : index > 0
                busyObjGetIndexGet0 = (busyObjGet) ? (true) : (indexGet0);
            if ((dirtyFlags & 0x7L) != 0) {
                if (busyObjGetIndexGet0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read busy ? true : index > 0 ? View.GONE : View.VISIBLE
                busyObjGetIndexGet0ViewGONEViewVISIBLE = ((busyObjGetIndexGet0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The content layout is written for any change to index, busy or a full invalidate, while
        // the animation view uses mask 0x6, busy or full invalidate only, since index does not
        // affect it.
        if ((dirtyFlags & 0x7L) != 0) {
            this.contentLayout.setVisibility(busyObjGetIndexGet0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(javaLangBooleanTrueViewVISIBLEViewGONE);
        }
        // Cascades into the stub's binding only after the stub has inflated; before that
        // getBinding returns null and there is nothing to update.
        if (this.cardButtonsStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.cardButtonsStub.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
