/*
 * Binds the single-choice editing layout inflated from fragment_edit_block_select_single_item,
 * with the same flow as the multi-select binding: inflate creates the tree and passes its root to
 * bind, which resolves seven children by id in a fixed order and fails on the first absent one
 * with a NullPointerException naming it. Here items_container is held as a LinearLayout; if the
 * layout declares it as some other class, the assignment from findChildViewById throws
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mazenrashed.dotsindicator.DotsIndicator;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class EditBlockSelectSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator progressIndicator;

  @NonNull
  public final BaseButton continueButton;

  @NonNull
  public final BaseButton skipButton;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final BaseTextView itemTitle;

  @NonNull
  public final LinearLayout itemsContainer;

  /**
   * Parameter names follow the layout ids while the fields use shorter names; the assignments
   * below map blockEditProgressIndicator to progressIndicator, blockItemEditContinue to
   * continueButton and so on, so changing either list means checking each pair.
   */
  private EditBlockSelectSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator blockEditProgressIndicator, @NonNull BaseButton blockItemEditContinue,
      @NonNull BaseButton blockItemEditSkip, @NonNull AppCompatImageView blockItemIcon,
      @NonNull AppCompatImageView closeEditBlockItemBtn, @NonNull BaseTextView itemTitle,
      @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.progressIndicator = blockEditProgressIndicator;
    this.continueButton = blockItemEditContinue;
    this.skipButton = blockItemEditSkip;
    this.itemIcon = blockItemIcon;
    this.closeButton = closeEditBlockItemBtn;
    this.itemTitle = itemTitle;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBlockSelectSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent size the new root through its layout params without attaching it,
    // so the returned view is this layout's root and bind can cast it; when attachToParent is
    // true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_edit_block_select_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBlockSelectSingleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out with id still set to the view that was not found, and only that case
    // reaches the code after the block.
    missingId: {
      id = R.id.block_edit_progress_indicator;
      DotsIndicator blockEditProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blockEditProgressIndicator == null) {
        break missingId;
      }

      id = R.id.block_item_edit_continue;
      BaseButton blockItemEditContinue = ViewBindings.findChildViewById(rootView, id);
      if (blockItemEditContinue == null) {
        break missingId;
      }

      id = R.id.block_item_edit_skip;
      BaseButton blockItemEditSkip = ViewBindings.findChildViewById(rootView, id);
      if (blockItemEditSkip == null) {
        break missingId;
      }

      id = R.id.block_item_icon;
      AppCompatImageView blockItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockItemIcon == null) {
        break missingId;
      }

      id = R.id.close_edit_block_item_btn;
      AppCompatImageView closeEditBlockItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeEditBlockItemBtn == null) {
        break missingId;
      }

      id = R.id.item_title;
      BaseTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // rootView is cast here rather than found by id; a root of another type raises
      // ClassCastException instead of the missing-view message.
      return new EditBlockSelectSingleItemBinding((ConstraintLayout) rootView,
          blockEditProgressIndicator, blockItemEditContinue, blockItemEditSkip, blockItemIcon,
          closeEditBlockItemBtn, itemTitle, itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
