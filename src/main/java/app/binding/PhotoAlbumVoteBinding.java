/*
 * Maps the views of a photo-album vote layout into PlayerControlsBinding and binds no data to
 * them. The six views are a button container, three image buttons and two progress bars. The
 * binding declares no observed fields and stores no variables. So onFieldChange always returns
 * false, and executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zendavex.app.R;

public class PhotoAlbumVoteBinding extends PlayerControlsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout root_frame;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vote_buttons_container, 1);
        sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_no, 2);
        sViewsWithIds.put(R.id.loading_round_no, 3);
        sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_chat, 4);
        sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_yes, 5);
        sViewsWithIds.put(R.id.loading_round_yes, 6);
    }

    public PhotoAlbumVoteBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root frame at 0 plus the six IDs registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhotoAlbumVoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed-field count of 0 means this binding registers no LiveData or observable,
        // which is why onFieldChange can ignore every call.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[3]
                , (ProgressBar) bindings[6]
                , (ImageButton) bindings[4]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[5]
                , (LinearLayout) bindings[1]);
        root_frame = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root view; setRootTag then
        // records this binding on the root.
        root_frame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing anything, so a caller setting any
        // variable gets true.
        return true;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

}
