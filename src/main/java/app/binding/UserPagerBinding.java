/*
 * Declares the data-binding base for a layout with an LPViewPager, an avatar image, three
 * FlowLayouts, an overlay and a view stub, plus five variables set through abstract setters that a
 * concrete subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.data.user.User;
import ru.zendavex.view.LPViewPager;

public abstract class UserPagerBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout chipsLayout;

  @NonNull
  public final LinearLayout avatarPager;

  @NonNull
  public final AppCompatImageView avatarPhoto;

  @NonNull
  public final FlowLayout interestsLayout;

  @NonNull
  public final LinearLayout commonInterestsContainer;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final FlowLayout tagsLayout;

  /**
   * Wraps a ViewStub, so the stubbed content does not exist until the stub is inflated; check
   * isInflated on the proxy before reading its binding or root.
   */
  @NonNull
  public final ViewStubProxy stubProxy;

  @NonNull
  public final LPViewPager userPhotoPager;

  protected User currentUser;

  protected User otherUser;

  /**
   * Boxed Integer, so each of these three values can be null; unboxing a null one to int throws
   * NullPointerException.
   */
  protected Integer maxValue;

  protected Integer minValue;

  protected Integer currentValue;

  protected UserPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout chipsLayout, LinearLayout avatarPager, AppCompatImageView avatarPhoto,
      FlowLayout interestsLayout, LinearLayout commonInterestsContainer, FrameLayout overlay,
      FlowLayout tagsLayout, ViewStubProxy stubProxy, LPViewPager userPhotoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipsLayout = chipsLayout;
    this.avatarPager = avatarPager;
    this.avatarPhoto = avatarPhoto;
    this.interestsLayout = interestsLayout;
    this.commonInterestsContainer = commonInterestsContainer;
    this.overlay = overlay;
    this.tagsLayout = tagsLayout;
    this.stubProxy = stubProxy;
    this.userPhotoPager = userPhotoPager;
  }

  public abstract void setCurrentUser(@Nullable User currentUser);

  public abstract void setOtherUser(@Nullable User otherUser);

  public abstract void setMaxValue(@Nullable Integer maxValue);

  public abstract void setMinValue(@Nullable Integer minValue);

  public abstract void setCurrentValue(@Nullable Integer currentValue);
}
