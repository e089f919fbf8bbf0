/*
 * Holds a data-binding layout for another user's profile card, with seventeen non-null view
 * references and five binding variables. It extends ViewDataBinding and leaves the variable
 * setters abstract, so a concrete subclass stores the values and applies them to the views. Views
 * are fixed at construction, while variables can change afterwards through the setters.
 */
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

public abstract class UserCardBinding extends ViewDataBinding {
  /**
   * Binding variables stay null until a setter is called, and every setter accepts null.
   */
  protected OtherUser user;

  /**
   * Unlike the Integer variables, this is an ObservableInt, which ViewDataBinding can watch so
   * that bound views refresh when its value changes, without another setCounter call.
   */
  protected ObservableInt counter;

  /**
   * A boxed Integer, so null (unset) stays distinct from zero.
   */
  protected Integer index;

  protected Integer offset;

  protected Integer position;

  @NonNull
  public final FlowLayout interestsLayout;

  @NonNull
  public final BaseButton nextButton;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final CardsNestedScroll cardsScroll;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FlowLayout filtersLayout;

  @NonNull
  public final AppCompatImageView verifiedIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final BaseButton addButton;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final FlowLayout tagsLayout;

  @NonNull
  public final BaseTextView titleText;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; _localFieldCount
   * is the number of observable local fields it may track. Each view argument is then stored in
   * the field of the same name, so callers must pass views in this parameter order.
   */
  protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout interestsLayout, BaseButton nextButton, AppCompatImageView avatarImage,
      CardsNestedScroll cardsScroll, CardView cardView, FlowLayout filtersLayout,
      AppCompatImageView verifiedIcon, ConstraintLayout contentLayout, RecyclerView recyclerView,
      ProgressBar loadingBar, RelativeLayout rootLayout, View divider,
      AppCompatImageView closeImage, BaseButton addButton, AppCompatImageView backImage,
      FlowLayout tagsLayout, BaseTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interestsLayout = interestsLayout;
    this.nextButton = nextButton;
    this.avatarImage = avatarImage;
    this.cardsScroll = cardsScroll;
    this.cardView = cardView;
    this.filtersLayout = filtersLayout;
    this.verifiedIcon = verifiedIcon;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.loadingBar = loadingBar;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.closeImage = closeImage;
    this.addButton = addButton;
    this.backImage = backImage;
    this.tagsLayout = tagsLayout;
    this.titleText = titleText;
  }

  /**
   * None of these setters has a body here; subclasses decide how each value is stored and applied.
   */
  public abstract void setIndex(@Nullable Integer index);

  public abstract void setOffset(@Nullable Integer offset);

  public abstract void setCounter(@Nullable ObservableInt counter);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setUser(@Nullable OtherUser user);
}
