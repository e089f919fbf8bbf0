/*
 * Declares the views and variables of the user profile binding. Thirteen view references, one of
 * them a ViewStubProxy, are handed to the constructor and kept in public final fields so callers
 * can reach the views directly. Six variables are kept in protected fields, and the abstract
 * setters fix which of them a subclass must accept and bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.LPViewPager;

public abstract class UserProfileBinding extends ViewDataBinding {

    @NonNull
    public final FlowLayout interestsLayout;
    @NonNull
    public final BaseButton editButton;
    @NonNull
    public final BaseButton cancelButton;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final FlowLayout hobbiesLayout;
    @NonNull
    public final AppCompatImageView badgeView;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final BaseButton saveButton;
    @NonNull
    public final FlowLayout giftsLayout;
    /**
     * Wraps a ViewStub; the inflated view and its binding can be reached through the proxy only
     * after the stub has been inflated.
     */
    @NonNull
    public final ViewStubProxy stubProfile;
    @NonNull
    public final LPViewPager pager;
    protected Integer mMaxAge;
    protected Integer mMinAge;
    protected OtherUser mOtherUser;
    protected User mUser;
    /**
     * An ObservableInt, so a subclass can register it and rebind when its value changes rather
     * than only when the setter is called.
     */
    protected ObservableInt mCounter;
    protected Integer mSelectedId;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observables a subclass may
     * register; the views are stored as passed, with no null check.
     */
    protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 FlowLayout interestsLayout, BaseButton editButton, BaseButton cancelButton, LinearLayout tagsLayout, AppCompatImageView avatarView, FlowLayout hobbiesLayout, AppCompatImageView badgeView, LinearLayout moreLayout, FrameLayout fragmentContainer, BaseButton saveButton, FlowLayout giftsLayout, ViewStubProxy stubProfile, LPViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.interestsLayout = interestsLayout;
        this.editButton = editButton;
        this.cancelButton = cancelButton;
        this.tagsLayout = tagsLayout;
        this.avatarView = avatarView;
        this.hobbiesLayout = hobbiesLayout;
        this.badgeView = badgeView;
        this.moreLayout = moreLayout;
        this.fragmentContainer = fragmentContainer;
        this.saveButton = saveButton;
        this.giftsLayout = giftsLayout;
        this.stubProfile = stubProfile;
        this.pager = pager;
    }

    public abstract void setMaxAge(@Nullable Integer maxAge);

    public abstract void setMinAge(@Nullable Integer minAge);

    public abstract void setOtherUser(@Nullable OtherUser otherUser);

    public abstract void setUser(@Nullable User user);

    public abstract void setCounter(@Nullable ObservableInt counter);

    public abstract void setSelectedId(@Nullable Integer selectedId);

}
