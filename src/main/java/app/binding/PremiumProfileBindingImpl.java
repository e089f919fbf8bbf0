/*
 * Sets up the premium profile screen binding: it locates 64 views, hands slots 1 to 63 to
 * MyProfileBinding through its constructor and keeps the root itself, and accepts a presenter and
 * a user LiveData as variables. The two setters store their values without marking anything dirty
 * or scheduling a rebind, and executeBindings clears the dirty flags without writing to any view.
 * Change tracking is still wired: a change report for local field 0 sets bit 0x1, and
 * invalidateAll sets bit 0x4 and schedules a pass, which only empties the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ru.zendavex.app.R;

public class PremiumProfileBindingImpl extends MyProfileBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each of the 63 view ids maps to a slot from 1 to 63 in the bindings array, and slot 0
        // has no entry because it is the root, found by its binding tag. If an id here is not
        // found in the inflated layout, its slot stays null and the constructor's cast passes that
        // null on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_scroll_root, 1);
        sViewsWithIds.put(R.id.just_id_stub_1, 2);
        sViewsWithIds.put(R.id.my_profile_back, 3);
        sViewsWithIds.put(R.id.fulness_progress, 4);
        sViewsWithIds.put(R.id.my_profile_avatar, 5);
        sViewsWithIds.put(R.id.fulness_progress_percent, 6);
        sViewsWithIds.put(R.id.my_profile_name, 7);
        sViewsWithIds.put(R.id.setup_privacy_btn, 8);
        sViewsWithIds.put(R.id.wallet_btn, 9);
        sViewsWithIds.put(R.id.wallet_icon, 10);
        sViewsWithIds.put(R.id.wallet_amount, 11);
        sViewsWithIds.put(R.id.wallet_buy, 12);
        sViewsWithIds.put(R.id.rank_btn, 13);
        sViewsWithIds.put(R.id.rank_icon, 14);
        sViewsWithIds.put(R.id.popularuty, 15);
        sViewsWithIds.put(R.id.promote_rank, 16);
        sViewsWithIds.put(R.id.vip_chat_btn, 17);
        sViewsWithIds.put(R.id.vip_chat_icon, 18);
        sViewsWithIds.put(R.id.vip_chat_amount, 19);
        sViewsWithIds.put(R.id.vip_chat_title, 20);
        sViewsWithIds.put(R.id.buy_vip_chat, 21);
        sViewsWithIds.put(R.id.vip_just_id_stub_2, 22);
        sViewsWithIds.put(R.id.vip_just_id_stub_3, 23);
        sViewsWithIds.put(R.id.vip_status_title, 24);
        sViewsWithIds.put(R.id.vip_just_id_stub_4, 25);
        sViewsWithIds.put(R.id.vip_status_desc, 26);
        sViewsWithIds.put(R.id.vip_status_active_till, 27);
        sViewsWithIds.put(R.id.buy_vip_status_btn, 28);
        sViewsWithIds.put(R.id.buy_vip_status_btn_bottom_space, 29);
        sViewsWithIds.put(R.id.vip_status_upsale_group, 30);
        sViewsWithIds.put(R.id.just_id_stub_2, 31);
        sViewsWithIds.put(R.id.just_id_stub_3, 32);
        sViewsWithIds.put(R.id.advantages_title, 33);
        sViewsWithIds.put(R.id.just_id_stub_4, 34);
        sViewsWithIds.put(R.id.premium_active_till, 35);
        sViewsWithIds.put(R.id.buy_premium_btn, 36);
        sViewsWithIds.put(R.id.advantages_title_1, 37);
        sViewsWithIds.put(R.id.advantages_title_2, 38);
        sViewsWithIds.put(R.id.advantages_title_3, 39);
        sViewsWithIds.put(R.id.advantages_dash_1, 40);
        sViewsWithIds.put(R.id.advantages_desc_1, 41);
        sViewsWithIds.put(R.id.advantages_desc_1_1, 42);
        sViewsWithIds.put(R.id.advantages_desc_1_2, 43);
        sViewsWithIds.put(R.id.advantages_dash_2, 44);
        sViewsWithIds.put(R.id.advantages_desc_2, 45);
        sViewsWithIds.put(R.id.advantages_desc_2_1, 46);
        sViewsWithIds.put(R.id.advantages_desc_2_2, 47);
        sViewsWithIds.put(R.id.advantages_dash_3, 48);
        sViewsWithIds.put(R.id.advantages_desc_3, 49);
        sViewsWithIds.put(R.id.advantages_desc_3_1, 50);
        sViewsWithIds.put(R.id.advantages_desc_3_2, 51);
        sViewsWithIds.put(R.id.advantages_dash_4, 52);
        sViewsWithIds.put(R.id.premium_what_else_btn, 53);
        sViewsWithIds.put(R.id.advantages_group, 54);
        sViewsWithIds.put(R.id.vertical_1, 55);
        sViewsWithIds.put(R.id.vertical_2, 56);
        sViewsWithIds.put(R.id.vertical_start, 57);
        sViewsWithIds.put(R.id.vertical_end, 58);
        sViewsWithIds.put(R.id.vertical_advantages_1, 59);
        sViewsWithIds.put(R.id.vertical_advantages_2, 60);
        sViewsWithIds.put(R.id.open_settings_btn, 61);
        sViewsWithIds.put(R.id.approve_profile, 62);
        sViewsWithIds.put(R.id.edit_profile_btn, 63);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PremiumProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 slots: the root at 0 plus the 63 ids above; the count must exceed the largest slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private PremiumProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field 0, the one onFieldChange routes to
        // onChangeUserLiveData. The casts follow the parent constructor's parameter order, not
        // slot order, so the id map and this list must be edited together: a mismatch either fails
        // a cast or hands the wrong view to a field.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (ru.zendavex.view.BaseTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (ru.zendavex.view.BaseTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (ru.zendavex.view.BaseTextView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.constraintlayout.widget.Group) bindings[54]
            , (ru.zendavex.view.BaseTextView) bindings[33]
            , (ru.zendavex.view.BaseTextView) bindings[37]
            , (ru.zendavex.view.BaseTextView) bindings[38]
            , (ru.zendavex.view.BaseTextView) bindings[39]
            , (ru.zendavex.view.BaseTextView) bindings[62]
            , (ru.zendavex.view.BaseButton) bindings[36]
            , (ru.zendavex.view.BaseTextView) bindings[21]
            , (ru.zendavex.view.BaseButton) bindings[28]
            , (android.widget.Space) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[4]
            , (ru.zendavex.view.BaseTextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (ru.zendavex.view.BaseTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (ru.zendavex.view.BaseTextView) bindings[15]
            , (ru.zendavex.view.BaseTextView) bindings[35]
            , (ru.zendavex.view.BaseButton) bindings[53]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (ru.zendavex.view.BaseTextView) bindings[16]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (ru.zendavex.view.BaseTextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[55]
            , (androidx.constraintlayout.widget.Guideline) bindings[56]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[60]
            , (androidx.constraintlayout.widget.Guideline) bindings[58]
            , (androidx.constraintlayout.widget.Guideline) bindings[57]
            , (ru.zendavex.view.BaseTextView) bindings[19]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (ru.zendavex.view.BaseTextView) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (ru.zendavex.view.BaseTextView) bindings[27]
            , (ru.zendavex.view.BaseTextView) bindings[26]
            , (ru.zendavex.view.BaseTextView) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (ru.zendavex.view.BaseTextView) bindings[11]
            , (android.view.View) bindings[9]
            , (ru.zendavex.view.BaseTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // Only the root is kept in this class; its binding tag is cleared once it has been found.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the data binding library can look it up from the
        // root.
        setRootTag(root);
        // Replaces the all-ones initial flag value with bit 0x4 and schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidate; because executeBindings clears all flags
                // whichever bits are set, it is cleared in the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. The two setters set none, so after a pass this stays
            // false until invalidateAll runs or field 0 reports a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 takes a ProfileActions and id 20 a MutableLiveData; any other id returns false, and
        // a value of another type fails the cast with ClassCastException.
        if (3 == variableId) {
            setPresenter((app.profile.ProfileActions) variable);
        }
        else if (20 == variableId) {
            setUserLiveData((androidx.lifecycle.MutableLiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable app.profile.ProfileActions Presenter) {
        // Stores the presenter only; no dirty bit is set and no rebind is requested.
        this.mPresenter = Presenter;
    }
    @Override
    public void setUserLiveData(@Nullable androidx.lifecycle.MutableLiveData UserLiveData) {
        // Stores the LiveData reference only. This setter does not pass it to updateRegistration,
        // so setting it does not, by itself, make its value changes reach onFieldChange.
        this.mUserLiveData = UserLiveData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot handled; any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUserLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserLiveData(androidx.lifecycle.MutableLiveData UserLiveData, int fieldId) {
        // Field id 0 marks a whole-value change and sets bit 0x1; other ids are ignored and return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every pending bit without reading the presenter or the LiveData and without
        // touching any view, so a pass only ends the pending state reported by hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
