package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mazenrashed.dotsindicator.DotsIndicator;
import com.nex3z.flowlayout.FlowLayout;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

/**
 * Holds the views of fragment_edit_block_select_multi, each resolved once in bind(). Every field
 * is non-null after construction, so callers need no null checks.
 */
public final class EditBlockSelectMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator blockEditProgressIndicator;

  @NonNull
  public final BaseButton blockItemEditContinue;

  @NonNull
  public final BaseButton blockItemEditSkip;

  @NonNull
  public final AppCompatImageView blockItemIcon;

  @NonNull
  public final AppCompatImageView closeEditBlockItemBtn;

  @NonNull
  public final BaseTextView itemTitle;

  @NonNull
  public final FlowLayout itemsContainer;

  private EditBlockSelectMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator blockEditProgressIndicator, @NonNull BaseButton blockItemEditContinue,
      @NonNull BaseButton blockItemEditSkip, @NonNull AppCompatImageView blockItemIcon,
      @NonNull AppCompatImageView closeEditBlockItemBtn, @NonNull BaseTextView itemTitle,
      @NonNull FlowLayout itemsContainer) {
    this.rootView = rootView;
    this.blockEditProgressIndicator = blockEditProgressIndicator;
    this.blockItemEditContinue = blockItemEditContinue;
    this.blockItemEditSkip = blockItemEditSkip;
    this.blockItemIcon = blockItemIcon;
    this.closeEditBlockItemBtn = closeEditBlockItemBtn;
    this.itemTitle = itemTitle;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and then adds the root by hand. Passing parent still lets the
   * inflater build layout params from it. When attachToParent is true, parent must be non-null or
   * addView throws.
   */
  @NonNull
  public static EditBlockSelectMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_block_select_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id and stops at the first one absent. The root itself must be
   * a ConstraintLayout, or the cast on success throws ClassCastException.
   */
  @NonNull
  public static EditBlockSelectMultiBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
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
      FlowLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      return new EditBlockSelectMultiBinding((ConstraintLayout) rootView,
          blockEditProgressIndicator, blockItemEditContinue, blockItemEditSkip, blockItemIcon,
          closeEditBlockItemBtn, itemTitle, itemsContainer);
    }
    // Only the first missing id in lookup order is reported. For example, if both the continue and
    // skip buttons are absent, only block_item_edit_continue is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
