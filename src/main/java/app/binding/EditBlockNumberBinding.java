/*
 * Binds the views of the fragment_edit_block_enter_number layout, whose root is a
 * ConstraintLayout, to typed fields. inflate creates the layout and passes its root to bind. bind
 * looks up seven child ids in order and throws a NullPointerException naming the first missing
 * one; if all are found, it builds an immutable binding through the private constructor.
 */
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
import com.shawnlin.numberpicker.NumberPicker;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseButton;
import ru.zendavex.view.BaseTextView;

public final class EditBlockNumberBinding implements ViewBinding {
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

  /**
   * Shares R.id.enter_value with the dev menu layout, but here the lookup in bind casts it to
   * NumberPicker, so the id must belong to a NumberPicker in this layout.
   */
  @NonNull
  public final NumberPicker enterValue;

  @NonNull
  public final BaseTextView itemTitle;

  /**
   * Only bind calls this, so all seven views are non-null. Two parameters share AppCompatImageView
   * and two share BaseButton, so their order must match the call in bind.
   */
  private EditBlockNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator blockEditProgressIndicator,
      @NonNull BaseButton blockItemEditContinue, @NonNull BaseButton blockItemEditSkip,
      @NonNull AppCompatImageView blockItemIcon, @NonNull AppCompatImageView closeEditBlockItemBtn,
      @NonNull NumberPicker enterValue, @NonNull BaseTextView itemTitle) {
    this.rootView = rootView;
    this.blockEditProgressIndicator = blockEditProgressIndicator;
    this.blockItemEditContinue = blockItemEditContinue;
    this.blockItemEditSkip = blockItemEditSkip;
    this.blockItemIcon = blockItemIcon;
    this.closeEditBlockItemBtn = closeEditBlockItemBtn;
    this.enterValue = enterValue;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBlockNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent, when given, only provides layout parameters;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_block_enter_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBlockNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing id; returning
    // from inside the block is the only success path.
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

      id = R.id.enter_value;
      NumberPicker enterValue = ViewBindings.findChildViewById(rootView, id);
      if (enterValue == null) {
        break missingId;
      }

      id = R.id.item_title;
      BaseTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a wrong root
      // type shows up as ClassCastException only when every id is present.
      return new EditBlockNumberBinding((ConstraintLayout) rootView, blockEditProgressIndicator,
          blockItemEditContinue, blockItemEditSkip, blockItemIcon, closeEditBlockItemBtn,
          enterValue, itemTitle);
    }
    // Builds the error text from the resource name of the id left in id, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
