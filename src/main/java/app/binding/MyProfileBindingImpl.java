/*
 * Binds a profile screen to three variables: a LiveData holding a User, an Integer selected period
 * and a ProfileActions presenter. Each setter stores its value, sets a dirty bit and requests a
 * rebind, and LiveData value changes set the same bit through onFieldChange. executeBindings takes
 * and clears the bits under the lock, then derives texts, visibilities and the switch state only
 * for the sections whose bits are set. On a full rebind it also attaches fixed click and checked
 * listeners. Those listeners call onItemClicked or onItemChecked with a small id, which forwards
 * to the presenter read at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.zendavex.app.R;
import ru.zendavex.data.user.User;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;
import app.listeners.CheckedChangeListener;
import app.listeners.ClickListener;
import app.profile.ProfileActions;

/**
 * Implements both callback interfaces so this one object is the target of every ClickListener and
 * CheckedChangeListener it creates; the int id given to each listener tells them apart.
 */
public class MyProfileBindingImpl extends PremiumBaseBinding implements ClickListener.ClickCallback, CheckedChangeListener.CheckedChangeCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps three view ids to slots 17, 18 and 19 of the array mapBindings returns; mapBindings
	 * fills the other slots below 20 from the layout's binding tags.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.my_profile_avatar, 17);
		sViewsWithIds.put(R.id.my_profile_privacy_filter_state, 18);
		sViewsWithIds.put(R.id.my_profile_rank_text, 19);
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	/**
	 * Built once in the constructor and kept final; each carries the id that the callbacks switch
	 * on, 2 for the dating mode switch and 1 and 3 to 9 for clicks.
	 */
	private final View.OnClickListener mCallback1;
	private final View.OnClickListener mCallback9;
	private final View.OnClickListener mCallback4;
	private final CompoundButton.OnCheckedChangeListener mCallback2;
	private final View.OnClickListener mCallback6;
	private final View.OnClickListener mCallback5;
	private final View.OnClickListener mCallback7;
	private final View.OnClickListener mCallback3;
	private final View.OnClickListener mCallback8;

	/**
	 * These private views come from fixed slots of the mapBindings array: slot 0 for the scroll
	 * view, 8 to 14 for the rest.
	 */
	@NonNull
	private final NestedScrollView scrollView;

	@NonNull
	private final BaseTextView premiumUntilText;

	@NonNull
	private final BaseButton verifyButton;

	@NonNull
	private final BaseTextView walletTitleText;

	@NonNull
	private final BaseButton supportButton;

	@NonNull
	private final RelativeLayout privacyLayout;

	@NonNull
	private final AppCompatImageView premiumImage;

	@NonNull
	private final BaseButton feedbackButton;

	public MyProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the view tree under root and returns a 20-slot array, one slot per
		// bound view, which the private constructor casts into typed fields.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
	}

	private MyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observable slots, and slot 0 is the one setLiveData registers in;
		// each cast fixes the type expected at a slot, so a layout with a different view type
		// there throws ClassCastException.
		super(bindingComponent, root, 1
				, (BaseTextView) bindings[3]
				, (AppCompatImageView) bindings[17]
				, (RelativeLayout) bindings[15]
				, (BaseTextView) bindings[4]
				, (BaseTextView) bindings[2]
				, (RelativeLayout) bindings[6]
				, (BaseTextView) bindings[18]
				, (BaseTextView) bindings[19]
				, (RelativeLayout) bindings[16]
				, (AppCompatImageView) bindings[1]
				, (BaseTextView) bindings[7]
				, (SwitchCompat) bindings[5]
		);
		// Clearing each tag removes the marker mapBindings used to find the view.
		this.editProfileText.setTag(null);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.premiumUntilText = (BaseTextView) bindings[10];
		this.premiumUntilText.setTag(null);
		this.verifyButton = (BaseButton) bindings[11];
		this.verifyButton.setTag(null);
		this.walletTitleText = (BaseTextView) bindings[12];
		this.walletTitleText.setTag(null);
		this.supportButton = (BaseButton) bindings[13];
		this.supportButton.setTag(null);
		this.privacyLayout = (RelativeLayout) bindings[14];
		this.privacyLayout.setTag(null);
		this.premiumImage = (AppCompatImageView) bindings[8];
		this.premiumImage.setTag(null);
		this.feedbackButton = (BaseButton) bindings[9];
		this.feedbackButton.setTag(null);
		this.popularityLayout.setTag(null);
		this.chatModeText.setTag(null);
		this.nameAgeText.setTag(null);
		this.maxLayout.setTag(null);
		this.walletLayout.setTag(null);
		this.verifiedIcon.setTag(null);
		this.titleText.setTag(null);
		this.chatModeSwitch.setTag(null);
		// Stores this binding on the root view so it can later be looked up from that view.
		setRootTag(root);
		// listeners
		mCallback1 = new ClickListener(this, 1);
		mCallback9 = new ClickListener(this, 9);
		mCallback4 = new ClickListener(this, 4);
		mCallback2 = new CheckedChangeListener(this, 2);
		mCallback6 = new ClickListener(this, 6);
		mCallback5 = new ClickListener(this, 5);
		mCallback7 = new ClickListener(this, 7);
		mCallback3 = new ClickListener(this, 3);
		mCallback8 = new ClickListener(this, 8);
		// Ends construction with a full rebind request, so the first executeBindings attaches the
		// listeners and fills every bound view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x1 marks the LiveData, 0x2 the presenter, 0x4 the selected period and 0x8 a
			// full rebind. executeBindings tests the masks 0x9 and 0xc, so 0x8 alone reruns both
			// the user and period sections and attaches listeners. This also replaces the all-ones
			// start value.
			mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit counts as pending, including one set after the last executeBindings took
			// its snapshot.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Ids 3, 20 and 13 route to the matching setter, and a value of the wrong type throws
		// ClassCastException at the cast; any other id returns false to signal that this layout
		// does not use that variable.
		switch (variableId) {
			case 3: {
				setLot((ProfileActions) variable);
				return true;
			}
			case 20: {
				setLiveData((MutableLiveData) variable);
				return true;
			}
			case 13: {
				setSelectedPeriod((Integer) variable);
				return true;
			}
		}
		return false;
	}

	@Override
	public void setLot(@Nullable ProfileActions lot) {
		// The click handlers read mLot at the moment of a click, so a new presenter takes effect
		// at once; notifyPropertyChanged(3) then informs observers of this binding.
		this.mLot = lot;
		synchronized (this) {
			mDirtyFlags |= 0x2;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public void setSelectedPeriod(@Nullable Integer selectedPeriod) {
		// A null period is stored as is; executeBindings unboxes it to 0.
		this.mSelectedPeriod = selectedPeriod;
		synchronized (this) {
			mDirtyFlags |= 0x4;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	public void setLiveData(@Nullable MutableLiveData liveData) {
		// Registering in slot 0 drops the observer on any previous LiveData and observes the new
		// one, so later value changes reach onFieldChange with localFieldId 0; passing null only
		// drops the old registration.
		updateLiveDataRegistration(0, liveData);
		this.mLiveData = liveData;
		synchronized (this) {
			mDirtyFlags |= 0x1;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slot 0 exists because localFieldCount is 1, so every other id returns false and
		// causes no rebind.
		switch (localFieldId) {
			case 0:
				return onChangeLiveData((MutableLiveData) object, fieldId);
		}
		return false;
	}

	private boolean onChangeLiveData(MutableLiveData liveData, int fieldId) {
		// Setting 0x1 and returning true tells the base class a rebind is needed, which reruns the
		// user section of executeBindings.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reading and zeroing the flags in one synchronized block means a setter or LiveData
		// change that arrives while views are being updated sets fresh bits and triggers another
		// pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Local copies keep the values fixed for the whole pass even if a setter runs meanwhile.
		LiveData liveData = mLiveData;
		Integer selectedPeriod = mSelectedPeriod;

		int liveDataProofPassedVISIBLEGONE = 0;
		boolean liveDataDatingModeAll = false;
		int liveDataIsStarVISIBLEGONE = 0;
		int liveDataIsStarGONEVISIBLE = 0;
		String premiumActiveUntil = null;
		String walletTitle = null;
		int liveDataNotProofPassedVISIBLEGONE = 0;
		String chatMode = null;
		String liveDataNameAgeString = null;

		// Runs when the LiveData changed (0x1) or on a full rebind (0x8).
		if ((dirtyFlags & 0x9L) != 0) {
			User liveDataValue = null;
			// With no LiveData or a null value, the defaults below apply: balance 0, proof not
			// passed, dating mode 0, not a star, and null name, age and expiry date.
			if (liveData != null) {
				// read liveData.getValue()
				liveDataValue = (User) liveData.getValue();
			}

			long liveDataBalance = 0;
			boolean liveDataProofPassed = false;
			int liveDataDatingMode = 0;
			String liveDataName = null;
			String liveDataGetAgeAsString = null;
			boolean liveDataIsStar = false;
			String liveDataGetPremiumExpireDateRoot = null;
			if (liveDataValue != null) {
				liveDataBalance = liveDataValue.balance;
				liveDataProofPassed = liveDataValue.proofPassed;
				liveDataDatingMode = liveDataValue.datingMode;
				liveDataName = liveDataValue.name;
				liveDataGetAgeAsString = liveDataValue.getAgeAsString();
				liveDataIsStar = liveDataValue.isStar;
				// The expiry date is computed with the root view's context and later fills the
				// format argument of str_premium_active_until.
				liveDataGetPremiumExpireDateRoot = liveDataValue.getPremiumExpireDate(getRoot().getContext(), false);
			}
			if ((dirtyFlags & 0x9L) != 0) {
				if (liveDataProofPassed) {
					dirtyFlags |= 0x80000L;
				} else {
					dirtyFlags |= 0x40000L;
				}
			}
			if ((dirtyFlags & 0x9L) != 0) {
				if (liveDataIsStar) {
					dirtyFlags |= 0x8800L;
				} else {
					dirtyFlags |= 0x4400L;
				}
			}

			// read String.valueOf(liveData.balance)
			String liveDataBalanceString = String.valueOf(liveDataBalance);
			liveDataProofPassedVISIBLEGONE = liveDataProofPassed ? View.VISIBLE : View.GONE;
			// Only dating mode 1 counts as all; 0, the default, and any other value select the
			// liked text and leave the switch unchecked.
			liveDataDatingModeAll = liveDataDatingMode == 1;
			// read liveData.name + ", "
			String liveDataNameComma = liveDataName + ", ";
			liveDataIsStarVISIBLEGONE = liveDataIsStar ? View.VISIBLE : View.GONE;
			liveDataIsStarGONEVISIBLE = liveDataIsStar ? View.GONE : View.VISIBLE;
			premiumActiveUntil = premiumUntilText.getResources().getString(R.string.str_premium_active_until, liveDataGetPremiumExpireDateRoot);
			if ((dirtyFlags & 0x9L) != 0) {
				if (!liveDataProofPassed) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}
			if ((dirtyFlags & 0x9L) != 0) {
				if (liveDataDatingModeAll) {
					dirtyFlags |= 0x2200L;
				} else {
					dirtyFlags |= 0x1100L;
				}
			}
			walletTitle = walletTitleText.getResources().getString(R.string.str_my_profile_wallet_title, liveDataBalanceString);
			liveDataNotProofPassedVISIBLEGONE = !liveDataProofPassed ? View.VISIBLE : View.GONE;
			chatMode = chatModeText.getResources().getString(liveDataDatingModeAll ? R.string.str_my_profile_chat_mode_all : R.string.str_my_profile_chat_mode_liked);
			// Name, then ", ", then the age string: name N with age "25" gives "N, 25".
			liveDataNameAgeString = liveDataNameComma + liveDataGetAgeAsString;
		}

		String selectedPeriodTitle = null;
		int selectedPeriodGONEVISIBLE = 0;
		// Runs when the period changed (0x4) or on a full rebind (0x8).
		if ((dirtyFlags & 0xcL) != 0) {
			// read ViewDataBinding.safeUnbox(selectedPeriod)
			int selectedPeriodValue = ViewDataBinding.safeUnbox(selectedPeriod);
			boolean selectedPeriodIsOne = selectedPeriodValue == 1;
			boolean selectedPeriodIsZero = selectedPeriodValue == 0;
			if ((dirtyFlags & 0xcL) != 0) {
				if (selectedPeriodIsOne) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
			if ((dirtyFlags & 0xcL) != 0) {
				if (selectedPeriodIsZero) {
					dirtyFlags |= 0x20000L;
				} else {
					dirtyFlags |= 0x10000L;
				}
			}
			// Worked cases: period 0 uses app_name as the title and keeps the premium image
			// visible; period 1 hides the image and uses str_premium_screen_title; period 2 uses
			// that title too but shows the image.
			selectedPeriodGONEVISIBLE = selectedPeriodIsOne ? View.GONE : View.VISIBLE;
			selectedPeriodTitle = titleText.getResources().getString(selectedPeriodIsZero ? R.string.app_name : R.string.str_premium_screen_title);
		}

		// listeners are attached only on the full rebind requested by invalidateAll()
		if ((dirtyFlags & 0x8L) != 0) {
			// View and callback id pairs: edit profile 1, verify 5, support 6, privacy layout 7,
			// feedback 4, popularity 8, max layout 3, wallet 9; onItemClicked maps each id to its
			// presenter method.
			this.editProfileText.setOnClickListener(mCallback1);
			this.verifyButton.setOnClickListener(mCallback5);
			this.supportButton.setOnClickListener(mCallback6);
			this.privacyLayout.setOnClickListener(mCallback7);
			this.feedbackButton.setOnClickListener(mCallback4);
			this.popularityLayout.setOnClickListener(mCallback8);
			this.maxLayout.setOnClickListener(mCallback3);
			this.walletLayout.setOnClickListener(mCallback9);
			// The null third argument attaches no InverseBindingListener, so a user toggle reaches
			// the presenter through mCallback2 but is not written back into the data.
			CompoundButtonBindingAdapter.setListeners(this.chatModeSwitch, mCallback2, null);
		}

		if ((dirtyFlags & 0x9L) != 0) {
			TextViewBindingAdapter.setText(this.premiumUntilText, premiumActiveUntil);
			// proofPassed true shows the verified icon and hides the privacy layout, and false
			// does the reverse; isStar true shows the premium-until text and popularity layout and
			// hides the feedback button.
			this.premiumUntilText.setVisibility(liveDataIsStarVISIBLEGONE);
			TextViewBindingAdapter.setText(this.walletTitleText, walletTitle);
			this.privacyLayout.setVisibility(liveDataNotProofPassedVISIBLEGONE);
			this.feedbackButton.setVisibility(liveDataIsStarGONEVISIBLE);
			this.popularityLayout.setVisibility(liveDataIsStarVISIBLEGONE);
			TextViewBindingAdapter.setText(this.chatModeText, chatMode);
			TextViewBindingAdapter.setText(this.nameAgeText, liveDataNameAgeString);
			this.verifiedIcon.setVisibility(liveDataProofPassedVISIBLEGONE);
			// The switch listener is attached above in the same pass. So when the user data
			// changes the checked state, the change also reaches onDatingModeChanged through
			// mCallback2. setChecked acts only when the value differs from the current state.
			CompoundButtonBindingAdapter.setChecked(this.chatModeSwitch, liveDataDatingModeAll);
		}

		if ((dirtyFlags & 0xcL) != 0) {
			this.premiumImage.setVisibility(selectedPeriodGONEVISIBLE);
			TextViewBindingAdapter.setText(this.titleText, selectedPeriodTitle);
		}
	}

	// callback impls
	@Override
	public final void onItemClicked(int ignore, View view) {

		// The id comes from the listener that fired; each case reads mLot at click time and does
		// nothing when it is null, and an id with no case is ignored.
		switch (ignore) {
			case 1: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onEditProfileClick();
					}
				}

				break;
			}

			case 3: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onMaxClick();
					}
				}

				break;
			}

			case 4: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onFeedbackClick();
					}
				}

				break;
			}

			case 5: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onVerifyClick();
					}
				}

				break;
			}

			case 6: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onSupportClick();
					}
				}

				break;
			}

			case 7: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onPrivacyClick();
					}
				}

				break;
			}

			case 8: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onPopularityClick();
					}
				}

				break;
			}

			case 9: {
				{
					// lot != null
					boolean lotJavaLangObjectNull = false;
					// lot
					ProfileActions presenterShop = mLot;

					lotJavaLangObjectNull = (presenterShop) != (null);
					if (lotJavaLangObjectNull) {
						presenterShop.onWalletClick();
					}
				}

				break;
			}

		}
		return;
	}

	@Override
	public final void onItemChecked(int ignore, CompoundButton view, boolean isChecked) {
		// lot != null
		boolean lotJavaLangObjectNull = false;
		// lot
		ProfileActions presenterShop = mLot;

		// The id is not checked because mCallback2 is the only checked-change listener; the new
		// state goes to the presenter as is, or is dropped when no presenter is set.
		lotJavaLangObjectNull = (presenterShop) != (null);
		if (lotJavaLangObjectNull) {
			presenterShop.onDatingModeChanged(isChecked);
		}
	}
}
