/*
 * Binds the row layout view_row_delete_profile_option to its RelativeLayout root, an image view
 * used as a checkbox and a name text view. Either inflate overload leads to bind, which finds both
 * children or throws a NullPointerException naming the id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

public final class DeleteProfileOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView optionCheckbox;

  @NonNull
  public final BaseTextView optionName;

  private DeleteProfileOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView optionCheckbox, @NonNull BaseTextView optionName) {
    this.rootView = rootView;
    this.optionCheckbox = optionCheckbox;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteProfileOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the row root itself with params from
    // parent; attaching, if asked for, happens afterwards.
    View root = inflater.inflate(R.layout.view_row_delete_profile_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteProfileOptionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      // The checkbox is looked up first, so if both views are absent the error names the checkbox
      // id.
      id = R.id.delete_profile_option_checkbox;
      AppCompatImageView optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.delete_profile_option_name;
      BaseTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new DeleteProfileOptionBinding((RelativeLayout) rootView, optionCheckbox, optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
