/*
 * Binds one photo item: loads the photo's 640x480 image into the icon view at the given width and
 * height, and shows the title and divider only when the status is 3 and there are more than four
 * photos. Each setter stores its value, sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes the bits and rewrites only the views whose inputs changed. No
 * observables are registered, so changes reach the views only through the setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import list.ImageLoader;

public class PhotoItemBindingImpl extends PhotoItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view is found by its binding tag rather than by id; the four slots are 0
     * to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PhotoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: the root FrameLayout plus the icon, divider and title
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ru.zendavex.view.BaseTextView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.dividerView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit; it lies in both masks used by executeBindings
                // (0x69 and 0x46), so the first pass loads the image and sets the visibility.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casting to int or boolean unboxes the value, so a null throws NullPointerException and a
        // value of another type throws ClassCastException; unknown ids return false.
        if (5 == variableId) {
            setHeight((int) variable);
        }
        else if (19 == variableId) {
            setPhotoCount((int) variable);
        }
        else if (12 == variableId) {
            setStatus((int) variable);
        }
        else if (11 == variableId) {
            setPhoto((ru.zendavex.data.user.photo.Photo) variable);
        }
        else if (8 == variableId) {
            setSelected((boolean) variable);
        }
        else if (6 == variableId) {
            setWidth((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeight(int Height) {
        this.mHeight = Height;
        synchronized(this) {
            // Bit layout: 0x1 height, 0x2 photoCount, 0x4 status, 0x8 photo, 0x20 width, 0x40
            // invalidate-all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPhoto(@Nullable ru.zendavex.data.user.photo.Photo Photo) {
        this.mPhoto = Photo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPhotoCount(int PhotoCount) {
        this.mPhotoCount = PhotoCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
    }
    @Override
    public void setStatus(int Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setWidth(int Width) {
        this.mWidth = Width;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int height = mHeight;
        int photoCount = mPhotoCount;
        int photoCount4ViewVISIBLEViewGONE = 0;
        int status = mStatus;
        ru.zendavex.data.user.photo.Photo photo = mPhoto;
        int width = mWidth;
        java.lang.String photoImage640x480 = null;
        boolean status3 = false;
        boolean photoCount4 = false;
        // 0x69 is invalidate, width, photo and height, the inputs of the image load; a null photo
        // leaves the URL null.
        if ((dirtyFlags & 0x69L) != 0) {
                    // read photo != null
            if ((photo) != (null)) {
                        // read photo.getImage640x480()
                        photoImage640x480 = photo.getImage640x480();
            }
        }
        // 0x46 is invalidate, status and photoCount. The count is compared only when status is 3;
        // otherwise the views hide. Examples: status 3 with 5 photos gives VISIBLE; status 3 with
        // 4 photos, or status 2 with any count, gives GONE.
        if ((dirtyFlags & 0x46L) != 0) {
                    // read status == 3
                    status3 = (status) == (3);
            if ((dirtyFlags & 0x46L) != 0) {
                if (status3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                    // read status == 3 ? photoCount > 4 : false
                    photoCount4 = ((status3) ? (photoCount > 4) : (false));
            if ((dirtyFlags & 0x46L) != 0) {
                if (photoCount4) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                    // read status == 3 ? photoCount > 4 : false ? View.VISIBLE : View.GONE
                    photoCount4ViewVISIBLEViewGONE = ((photoCount4) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Title and divider always share one visibility value.
        if ((dirtyFlags & 0x46L) != 0) {
            this.titleView.setVisibility(photoCount4ViewVISIBLEViewGONE);
            this.dividerView.setVisibility(photoCount4ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // Runs again whenever the photo, width or height changes, even if the URL is
            // unchanged.
            ImageLoader.loadImage(this.iconView, photoImage640x480, width, height);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
