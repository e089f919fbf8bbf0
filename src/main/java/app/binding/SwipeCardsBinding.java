package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;
import ru.zendavex.view.flingcard.flingswipe.SwipeFlingAdapterView;

/**
 * Abstract binding for the swipe-cards screen. Every view field is final and non-null. Views are
 * passed in the constructor's parameter order, which differs from the field order here.
 */
public abstract class SwipeCardsBinding extends ViewDataBinding {

	@NonNull
	public final BaseButton actionButton;
	@NonNull
	public final ConstraintLayout bottomContainer;

	@NonNull
	public final FrameLayout bottomFrame;
	@NonNull
	public final FrameLayout cardsFrame;

	@NonNull
	public final SwipeFlingAdapterView cardsView;

	@NonNull
	public final AppCompatImageView dislikeIcon;
	@NonNull
	public final FrameLayout emptyFrame;

	/**
	 * A proxy for a ViewStub. The proxy is never null, but the empty-state view behind it exists
	 * only after the stub is inflated.
	 */
	@NonNull
	public final ViewStubProxy emptyStub;
	@NonNull
	public final ConstraintLayout footerLayout;

	@NonNull
	public final AppCompatImageView icon1;

	@NonNull
	public final AppCompatImageView icon2;

	@NonNull
	public final AppCompatImageView infoIcon;

	@NonNull
	public final AppCompatImageView likeIcon;

	@NonNull
	public final BaseTextView primaryText;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final BaseTextView secondaryText;

	@NonNull
	public final BaseTextView subtitleText;

	@NonNull
	public final ConstraintLayout topContainer;

	@NonNull
	public final FrameLayout overlayFrame;

	@NonNull
	public final BaseTextView titleText;

	/**
	 * ObservableBoolean and ObservableInt notify on each set(). A binding registered on them can
	 * react to value changes without a new object being passed to the setters.
	 */
	protected ObservableBoolean mBusy;

	protected ObservableInt mIndex;

	protected SwipeCardsBinding(@Nullable Object bindingComponent,
								@NonNull View root,
								int localFieldCount,
								@NonNull ConstraintLayout rootLayout,
								@NonNull SwipeFlingAdapterView cardsView,
								@NonNull AppCompatImageView dislikeIcon,
								@NonNull AppCompatImageView likeIcon,
								@NonNull BaseButton actionButton,
								@NonNull FrameLayout cardsFrame,
								@NonNull ConstraintLayout topContainer,
								@NonNull ConstraintLayout bottomContainer,
								@NonNull FrameLayout overlayFrame,
								@NonNull ViewStubProxy emptyStub,
								@NonNull BaseTextView titleText,
								@NonNull AppCompatImageView infoIcon,
								@NonNull BaseTextView subtitleText,
								@NonNull FrameLayout emptyFrame,
								@NonNull AppCompatImageView icon1,
								@NonNull AppCompatImageView icon2,
								@NonNull ConstraintLayout footerLayout,
								@NonNull BaseTextView primaryText,
								@NonNull BaseTextView secondaryText,
								@NonNull FrameLayout bottomFrame) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.cardsView = cardsView;
		this.dislikeIcon = dislikeIcon;
		this.likeIcon = likeIcon;
		this.actionButton = actionButton;
		this.cardsFrame = cardsFrame;
		this.topContainer = topContainer;
		this.bottomContainer = bottomContainer;
		this.overlayFrame = overlayFrame;
		this.emptyStub = emptyStub;
		this.titleText = titleText;
		this.infoIcon = infoIcon;
		this.subtitleText = subtitleText;
		this.emptyFrame = emptyFrame;
		this.icon1 = icon1;
		this.icon2 = icon2;
		this.footerLayout = footerLayout;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
		this.bottomFrame = bottomFrame;
	}

	public abstract void setBusy(@Nullable ObservableBoolean busy);

	public abstract void setIndex(@Nullable ObservableInt index);
}
