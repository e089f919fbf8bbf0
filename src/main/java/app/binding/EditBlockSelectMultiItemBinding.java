/*
 * Wraps the view_row_edit_block_select_multi_item layout, a FrameLayout root holding one
 * ToggleButton. Both inflate overloads end in bind, which finds the toggle or throws a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;

public final class EditBlockSelectMultiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToggleButton itemSelected;

  private EditBlockSelectMultiItemBinding(@NonNull FrameLayout rootView,
      @NonNull ToggleButton itemSelected) {
    this.rootView = rootView;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBlockSelectMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root gets no
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBlockSelectMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the FrameLayout root is returned and handed to bind; any
    // attachment is done by hand after.
    View root = inflater.inflate(R.layout.view_row_edit_block_select_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBlockSelectMultiItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      // This is the only required child; apart from the root cast below, its absence is the only
      // way bind can fail.
      id = R.id.item_selected;
      ToggleButton itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new EditBlockSelectMultiItemBinding((FrameLayout) rootView, itemSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
