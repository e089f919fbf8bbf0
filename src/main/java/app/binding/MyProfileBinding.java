/*
 * Holds typed references to the views of a profile screen layout and declares two bindable
 * variables, a ProfileActions presenter and a MutableLiveData, that a concrete subclass stores and
 * turns into view updates. A subclass constructor resolves every view and hands them to the
 * protected constructor, which assigns each one to its public final field. Callers then read views
 * straight from these fields with no lookups. The two abstract setters are the only way this type
 * offers to change the variables. The ViewDataBinding base class receives the binding component,
 * root and observable slot count and drives rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;
import app.profile.ProfileActions;

/**
 * Abstract, so instances come only from a subclass that supplies the view set and implements
 * setPresenter and setUserLiveData; this class has no binding logic of its own beyond holding
 * references.
 */
public abstract class MyProfileBinding extends ViewDataBinding {

	/**
	 * Raw MutableLiveData with no type argument, so anything read from it comes back as Object and
	 * a reader must cast it; protected so the implementing subclass can store the holder here, and
	 * null until something assigns it.
	 */
	protected MutableLiveData mUserLiveData;

	/**
	 * Protected for the same reason as mUserLiveData and null until assigned, so any code that
	 * calls the presenter needs a null check first.
	 */
	protected ProfileActions mPresenter;

	@NonNull
	public final AppCompatImageView imageView;
	@NonNull
	public final AppCompatImageView imageView2;
	@NonNull
	public final AppCompatImageView imageView3;
	@NonNull
	public final AppCompatImageView imageView4;
	@NonNull
	public final BaseTextView textView;
	@NonNull
	public final AppCompatImageView imageView5;
	@NonNull
	public final AppCompatImageView imageView6;
	@NonNull
	public final BaseTextView textView2;
	@NonNull
	public final AppCompatImageView imageView7;
	@NonNull
	public final AppCompatImageView imageView8;
	@NonNull
	public final BaseTextView textView3;
	@NonNull
	public final AppCompatImageView imageView9;
	@NonNull
	public final AppCompatImageView imageView10;
	/**
	 * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
	 * it references, so those views can be shown or hidden together through this one field.
	 */
	@NonNull
	public final Group ratingGroup;
	@NonNull
	public final BaseTextView textView4;
	@NonNull
	public final BaseTextView textView5;
	@NonNull
	public final BaseTextView textView6;
	@NonNull
	public final BaseTextView textView7;
	@NonNull
	public final BaseTextView walletTitleText;
	@NonNull
	public final BaseButton chatButton;
	@NonNull
	public final BaseTextView vipStatusButton;
	@NonNull
	public final BaseButton backButton;
	/**
	 * A Space only takes up room in the layout and draws nothing.
	 */
	@NonNull
	public final Space space;
	@NonNull
	public final AppCompatImageView editProfileButton;
	/**
	 * Typed as the CircularProgressBar library's view rather than the platform ProgressBar, so
	 * that library's own API applies when setting progress.
	 */
	@NonNull
	public final CircularProgressBar progressBar;
	@NonNull
	public final BaseTextView fulnessText;
	/**
	 * Held as plain View, like the other View-typed fields here, so only the base View API is
	 * available without a cast.
	 */
	@NonNull
	public final View view;
	@NonNull
	public final View premiumContainer;
	@NonNull
	public final View view3;
	@NonNull
	public final AppCompatImageView premiumBadge;
	@NonNull
	public final AppCompatImageView avatarImage;
	@NonNull
	public final AppCompatImageView imageView14;
	@NonNull
	public final BaseTextView nameAgeText;
	@NonNull
	public final AppCompatImageView profileSettingsButton;
	@NonNull
	public final BaseTextView textView12;
	@NonNull
	public final BaseTextView premiumActiveTillText;
	@NonNull
	public final BaseButton whatElsePremiumButton;
	/**
	 * A NestedScrollView scrolls its single child and can take part in nested scrolling with a
	 * parent that supports it.
	 */
	@NonNull
	public final NestedScrollView scrollView;
	@NonNull
	public final BaseTextView textView14;
	@NonNull
	public final View popularityLayout;
	@NonNull
	public final AppCompatImageView popularityIcon;
	@NonNull
	public final BaseTextView privacyButton;
	/**
	 * This guideline and the five that follow are invisible anchors that ConstraintLayout uses to
	 * place other views; they draw nothing, and moving one, for example by changing its guide
	 * percent, shifts every view constrained to it.
	 */
	@NonNull
	public final Guideline walletGuideline;
	@NonNull
	public final Guideline rankGuideline;
	@NonNull
	public final Guideline guideline3;
	@NonNull
	public final Guideline guideline4;
	@NonNull
	public final Guideline guideline5;
	@NonNull
	public final Guideline guideline6;
	@NonNull
	public final BaseTextView vipChatCountText;
	@NonNull
	public final View vipActionView;
	@NonNull
	public final AppCompatImageView vipChatLabel;
	@NonNull
	public final BaseTextView vipStatusTitle;
	@NonNull
	public final View view6;
	@NonNull
	public final View view7;
	@NonNull
	public final AppCompatImageView imageView18;
	@NonNull
	public final BaseTextView vipPromoActiveTill;
	@NonNull
	public final BaseTextView vipPromoMore;
	@NonNull
	public final BaseTextView textView20;
	/**
	 * Another Group: visibility set on it reaches all of its referenced views at once, while the
	 * group itself does not contain them as a parent would.
	 */
	@NonNull
	public final Group vipPromoContainer;
	@NonNull
	public final BaseTextView walletBalanceText;
	@NonNull
	public final View walletButton;
	@NonNull
	public final BaseTextView textView22;
	@NonNull
	public final AppCompatImageView imageView19;

	/**
	 * Each argument is assigned to the field with the same name, so a subclass must pass views in
	 * exactly this order; two views of the same type in swapped positions would still compile but
	 * bind the wrong views.
	 */
	protected MyProfileBinding(@Nullable Object bindingComponent,
							   @NonNull View root,
							   int localFieldCount,
							   @NonNull AppCompatImageView imageView,
							   @NonNull AppCompatImageView imageView2,
							   @NonNull AppCompatImageView imageView3,
							   @NonNull AppCompatImageView imageView4,
							   @NonNull BaseTextView textView,
							   @NonNull AppCompatImageView imageView5,
							   @NonNull AppCompatImageView imageView6,
							   @NonNull BaseTextView textView2,
							   @NonNull AppCompatImageView imageView7,
							   @NonNull AppCompatImageView imageView8,
							   @NonNull BaseTextView textView3,
							   @NonNull AppCompatImageView imageView9,
							   @NonNull AppCompatImageView imageView10,
							   @NonNull Group ratingGroup,
							   @NonNull BaseTextView textView4,
							   @NonNull BaseTextView textView5,
							   @NonNull BaseTextView textView6,
							   @NonNull BaseTextView textView7,
							   @NonNull BaseTextView walletTitleText,
							   @NonNull BaseButton chatButton,
							   @NonNull BaseTextView vipStatusButton,
							   @NonNull BaseButton backButton,
							   @NonNull Space space,
							   @NonNull AppCompatImageView editProfileButton,
							   @NonNull CircularProgressBar progressBar,
							   @NonNull BaseTextView fulnessText,
							   @NonNull View view,
							   @NonNull View premiumContainer,
							   @NonNull View view3,
							   @NonNull AppCompatImageView premiumBadge,
							   @NonNull AppCompatImageView avatarImage,
							   @NonNull AppCompatImageView imageView14,
							   @NonNull BaseTextView nameAgeText,
							   @NonNull AppCompatImageView profileSettingsButton,
							   @NonNull BaseTextView textView12,
							   @NonNull BaseTextView premiumActiveTillText,
							   @NonNull BaseButton whatElsePremiumButton,
							   @NonNull NestedScrollView scrollView,
							   @NonNull BaseTextView textView14,
							   @NonNull View popularityLayout,
							   @NonNull AppCompatImageView popularityIcon,
							   @NonNull BaseTextView privacyButton,
							   @NonNull Guideline walletGuideline,
							   @NonNull Guideline rankGuideline,
							   @NonNull Guideline guideline3,
							   @NonNull Guideline guideline4,
							   @NonNull Guideline guideline5,
							   @NonNull Guideline guideline6,
							   @NonNull BaseTextView vipChatCountText,
							   @NonNull View vipActionView,
							   @NonNull AppCompatImageView vipChatLabel,
							   @NonNull BaseTextView vipStatusTitle,
							   @NonNull View view6,
							   @NonNull View view7,
							   @NonNull AppCompatImageView imageView18,
							   @NonNull BaseTextView vipPromoActiveTill,
							   @NonNull BaseTextView vipPromoMore,
							   @NonNull BaseTextView textView20,
							   @NonNull Group vipPromoContainer,
							   @NonNull BaseTextView walletBalanceText,
							   @NonNull View walletButton,
							   @NonNull BaseTextView textView22,
							   @NonNull AppCompatImageView imageView19) {
		// Java requires the base constructor to run first; localFieldCount tells the base class
		// how many observable slots the subclass will register.
		super(bindingComponent, root, localFieldCount);
		// Plain assignments with no checks: a null passed here despite @NonNull is stored as is
		// and fails only when the field is used.
		this.imageView = imageView;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.textView = textView;
		this.imageView5 = imageView5;
		this.imageView6 = imageView6;
		this.textView2 = textView2;
		this.imageView7 = imageView7;
		this.imageView8 = imageView8;
		this.textView3 = textView3;
		this.imageView9 = imageView9;
		this.imageView10 = imageView10;
		this.ratingGroup = ratingGroup;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.walletTitleText = walletTitleText;
		this.chatButton = chatButton;
		this.vipStatusButton = vipStatusButton;
		this.backButton = backButton;
		this.space = space;
		this.editProfileButton = editProfileButton;
		this.progressBar = progressBar;
		this.fulnessText = fulnessText;
		this.view = view;
		this.premiumContainer = premiumContainer;
		this.view3 = view3;
		this.premiumBadge = premiumBadge;
		this.avatarImage = avatarImage;
		this.imageView14 = imageView14;
		this.nameAgeText = nameAgeText;
		this.profileSettingsButton = profileSettingsButton;
		this.textView12 = textView12;
		this.premiumActiveTillText = premiumActiveTillText;
		this.whatElsePremiumButton = whatElsePremiumButton;
		this.scrollView = scrollView;
		this.textView14 = textView14;
		this.popularityLayout = popularityLayout;
		this.popularityIcon = popularityIcon;
		this.privacyButton = privacyButton;
		this.walletGuideline = walletGuideline;
		this.rankGuideline = rankGuideline;
		this.guideline3 = guideline3;
		this.guideline4 = guideline4;
		this.guideline5 = guideline5;
		this.guideline6 = guideline6;
		this.vipChatCountText = vipChatCountText;
		this.vipActionView = vipActionView;
		this.vipChatLabel = vipChatLabel;
		this.vipStatusTitle = vipStatusTitle;
		this.view6 = view6;
		this.view7 = view7;
		this.imageView18 = imageView18;
		this.vipPromoActiveTill = vipPromoActiveTill;
		this.vipPromoMore = vipPromoMore;
		this.textView20 = textView20;
		this.vipPromoContainer = vipPromoContainer;
		this.walletBalanceText = walletBalanceText;
		this.walletButton = walletButton;
		this.textView22 = textView22;
		this.imageView19 = imageView19;
	}

	/**
	 * Null is allowed by the annotation, so implementations have to cope with a missing presenter.
	 */
	public abstract void setPresenter(@Nullable ProfileActions presenter);

	/**
	 * Null is allowed, and because the parameter is a raw MutableLiveData, any value type is
	 * accepted at compile time.
	 */
	public abstract void setUserLiveData(@Nullable MutableLiveData userLiveData);
}
