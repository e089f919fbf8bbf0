/*
 * Binds a photo vote layout that has no bindable variables. The constructor resolves 15 views, 14
 * through the id table plus the root LinearLayout at slot 0, and passes them to VoteBaseBinding.
 * Because nothing is observed or bound, setVariable accepts any id, onFieldChange never asks for a
 * rebind, and executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zendavex.app.R;

public class PhotoAlbumVoteBindingImpl extends VoteBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Maps each view id to its slot, 1 to 14, in the array mapBindings returns; slot 0 holds
		// the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.revert_btn_container, 1);
		sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_revert, 2);
		sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_revert_icon, 3);
		sViewsWithIds.put(R.id.loading_round_revert, 4);
		sViewsWithIds.put(R.id.vote_no_btn_container, 5);
		sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_no, 6);
		sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_no_icon, 7);
		sViewsWithIds.put(R.id.loading_round_no, 8);
		sViewsWithIds.put(R.id.vote_yes_btn_container, 9);
		sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_yes, 10);
		sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_yes_icon, 11);
		sViewsWithIds.put(R.id.loading_round_yes, 12);
		sViewsWithIds.put(R.id.chat_btn_container, 13);
		sViewsWithIds.put(R.id.otheruser_photoalbum_fullscreen_btn_chat, 14);
	}

	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;

	public PhotoAlbumVoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private PhotoAlbumVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the count of observable slots, since no variable is observed; arguments follow
		// the base constructor's order, not slot order, so slot 13 comes first.
		super(bindingComponent, root, 0
				, (RelativeLayout) bindings[13]
				, (ProgressBar) bindings[8]
				, (ProgressBar) bindings[4]
				, (ProgressBar) bindings[12]
				, (ImageButton) bindings[14]
				, (ImageButton) bindings[6]
				, (AppCompatImageView) bindings[7]
				, (ImageButton) bindings[2]
				, (AppCompatImageView) bindings[3]
				, (ImageButton) bindings[10]
				, (AppCompatImageView) bindings[11]
				, (RelativeLayout) bindings[1]
				, (LinearLayout) bindings[0]
				, (RelativeLayout) bindings[5]
				, (RelativeLayout) bindings[9]
		);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// A single bit is enough because executeBindings ignores the value and only zeroes it;
			// this just makes one pass run and keeps hasPendingBindings true until then.
			mDirtyFlags = 0x1L;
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
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for every id, so setting any variable reports success while changing
		// nothing.
		boolean variableSet = true;
		return variableSet;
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
