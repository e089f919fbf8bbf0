/*
 * Binds a row layout that holds a name text view and a FrameLayout marker to typed fields. Either
 * inflate overload ends in bind, which requires both child ids and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

public final class SelectSingleItemRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseTextView itemName;

  @NonNull
  public final FrameLayout itemSelected;

  private SelectSingleItemRowBinding(@NonNull FrameLayout rootView, @NonNull BaseTextView itemName,
      @NonNull FrameLayout itemSelected) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSingleItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater generates no layout parameters from the root's XML
    // attributes, so the row's own layout_ settings are dropped; the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSingleItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_row_edit_block_select_single_item, parent, false);
    // The row is added here rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSingleItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_name;
      BaseTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_selected;
      FrameLayout itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the row's root has another
      // type.
      return new SelectSingleItemRowBinding((FrameLayout) rootView, itemName, itemSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
