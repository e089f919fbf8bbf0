/*
 * Declares the views and variables shared by the photo item binding: the title, divider and icon
 * views are handed in already located and kept in final fields, and PhotoItemBindingImpl supplies
 * the setters and the rebinding logic.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ru.zendavex.data.user.photo.Photo;
import ru.zendavex.view.BaseTextView;

public abstract class PhotoItemBinding extends ViewDataBinding {

    @NonNull
    public final ru.zendavex.view.BaseTextView titleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatImageView iconView;
    /**
     * Values last passed to the setters; a subclass reads them when rebinding.
     */
    protected Photo mPhoto;
    protected int mPhotoCount;
    protected int mHeight;
    protected boolean mSelected;
    protected int mStatus;
    protected int mWidth;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observables the subclass
     * may register.
     */
    protected PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               BaseTextView titleView, View dividerView, AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.iconView = iconView;
    }

    public abstract void setPhoto(@Nullable Photo photo);

    public abstract void setPhotoCount(int photoCount);

    public abstract void setHeight(int height);

    public abstract void setStatus(int status);

    public abstract void setWidth(int width);

}
