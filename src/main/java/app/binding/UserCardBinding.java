package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.data.user.OtherUser;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;
import ru.zendavex.view.flingcard.CardsNestedScroll;

/**
 * Data-binding base for a user card, with subclasses implementing the variable setters. The
 * protected fields hold the current variables, and each may be null because every setter accepts
 * null.
 */
public abstract class UserCardBinding extends ViewDataBinding {
  protected OtherUser user;

  protected ObservableInt counter;

  protected Integer cardIndex;

  protected Integer cardsCount;

  protected Integer position;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final BaseButton actionButton;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final CardsNestedScroll nestedScroll;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FlowLayout secondFlowLayout;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final BaseButton secondButton;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final FlowLayout thirdFlowLayout;

  @NonNull
  public final BaseTextView titleText;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding, which uses it to size its table of
   * observed fields. The view arguments are stored as given.
   */
  protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout, BaseButton actionButton, AppCompatImageView firstImage,
      CardsNestedScroll nestedScroll, CardView cardView, FlowLayout secondFlowLayout,
      AppCompatImageView secondImage, ConstraintLayout contentLayout, RecyclerView recyclerView,
      ProgressBar progressBar, RelativeLayout relativeLayout, View divider,
      AppCompatImageView thirdImage, BaseButton secondButton, AppCompatImageView fourthImage,
      FlowLayout thirdFlowLayout, BaseTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.nestedScroll = nestedScroll;
    this.cardView = cardView;
    this.secondFlowLayout = secondFlowLayout;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.divider = divider;
    this.thirdImage = thirdImage;
    this.secondButton = secondButton;
    this.fourthImage = fourthImage;
    this.thirdFlowLayout = thirdFlowLayout;
    this.titleText = titleText;
  }

  public abstract void setCardIndex(@Nullable Integer cardIndex);

  public abstract void setCardsCount(@Nullable Integer cardsCount);

  /**
   * counter is an ObservableInt, so a change to its value can update the card without calling this
   * setter again. The other variables change only through their setters.
   */
  public abstract void setCounter(@Nullable ObservableInt counter);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setUser(@Nullable OtherUser user);
}
