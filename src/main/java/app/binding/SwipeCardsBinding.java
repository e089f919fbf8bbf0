/*
 * Holds typed references to the views of a swipe card screen and declares two observable
 * variables, a busy flag and an index. The protected constructor assigns each view to its final
 * field once. The abstract setters leave storing and observing the two variables to a subclass,
 * while the ViewDataBinding base class drives rebinding.
 */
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
 * Abstract, so instances come from a subclass that supplies every view and implements setBusy and
 * setIndex.
 */
public abstract class SwipeCardsBinding extends ViewDataBinding {

	@NonNull
	public final BaseButton filterButton;
	@NonNull
	public final ConstraintLayout likeTouchArea;

	@NonNull
	public final FrameLayout dislikeHintView;
	@NonNull
	public final FrameLayout vipChatButton;

	@NonNull
	public final SwipeFlingAdapterView cardStack;

	@NonNull
	public final AppCompatImageView dislikeOverlay;
	@NonNull
	public final FrameLayout likeHintView;

	/**
	 * A proxy for a ViewStub. The proxy is never null, but the buttons view behind it exists
	 * only after the stub is inflated.
	 */
	@NonNull
	public final ViewStubProxy cardButtonsStub;
	@NonNull
	public final ConstraintLayout swipeHintView;

	@NonNull
	public final AppCompatImageView tutorialArrow;

	@NonNull
	public final AppCompatImageView tutorialArrowNew;

	@NonNull
	public final AppCompatImageView infoIcon;

	@NonNull
	public final AppCompatImageView likeOverlay;

	@NonNull
	public final BaseTextView tutorialBubble;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final BaseTextView tutorialBubbleNew;

	@NonNull
	public final BaseTextView subtitleText;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final FrameLayout dimOverlay;

	@NonNull
	public final BaseTextView titleText;

	/**
	 * ObservableBoolean and ObservableInt notify registered callbacks when their value changes, so
	 * code observing these can react to busy or index updates without a new setter call; protected
	 * for the subclass and null until assigned.
	 */
	protected ObservableBoolean mBusy;

	protected ObservableInt mIndex;

	/**
	 * Parameters come in a different order from the field declarations, and each is assigned to
	 * the field with its own name, so a subclass must follow this parameter list, not the field
	 * order; localFieldCount tells the base class how many observable slots to track.
	 */
	protected SwipeCardsBinding(@Nullable Object bindingComponent,
								@NonNull View root,
								int localFieldCount,
								@NonNull ConstraintLayout rootLayout,
								@NonNull SwipeFlingAdapterView cardStack,
								@NonNull AppCompatImageView dislikeOverlay,
								@NonNull AppCompatImageView likeOverlay,
								@NonNull BaseButton filterButton,
								@NonNull FrameLayout vipChatButton,
								@NonNull ConstraintLayout contentLayout,
								@NonNull ConstraintLayout likeTouchArea,
								@NonNull FrameLayout dimOverlay,
								@NonNull ViewStubProxy cardButtonsStub,
								@NonNull BaseTextView titleText,
								@NonNull AppCompatImageView infoIcon,
								@NonNull BaseTextView subtitleText,
								@NonNull FrameLayout likeHintView,
								@NonNull AppCompatImageView tutorialArrow,
								@NonNull AppCompatImageView tutorialArrowNew,
								@NonNull ConstraintLayout swipeHintView,
								@NonNull BaseTextView tutorialBubble,
								@NonNull BaseTextView tutorialBubbleNew,
								@NonNull FrameLayout dislikeHintView) {
		super(bindingComponent, root, localFieldCount);
		// Views are stored as passed with no null checks, so a null argument fails only when its
		// field is used.
		this.rootLayout = rootLayout;
		this.cardStack = cardStack;
		this.dislikeOverlay = dislikeOverlay;
		this.likeOverlay = likeOverlay;
		this.filterButton = filterButton;
		this.vipChatButton = vipChatButton;
		this.contentLayout = contentLayout;
		this.likeTouchArea = likeTouchArea;
		this.dimOverlay = dimOverlay;
		this.cardButtonsStub = cardButtonsStub;
		this.titleText = titleText;
		this.infoIcon = infoIcon;
		this.subtitleText = subtitleText;
		this.likeHintView = likeHintView;
		this.tutorialArrow = tutorialArrow;
		this.tutorialArrowNew = tutorialArrowNew;
		this.swipeHintView = swipeHintView;
		this.tutorialBubble = tutorialBubble;
		this.tutorialBubbleNew = tutorialBubbleNew;
		this.dislikeHintView = dislikeHintView;
	}

	/**
	 * Null is allowed by the annotation, so implementations have to handle a missing flag.
	 */
	public abstract void setBusy(@Nullable ObservableBoolean busy);

	/**
	 * Null is allowed here as well, so implementations have to handle a missing index.
	 */
	public abstract void setIndex(@Nullable ObservableInt index);
}
