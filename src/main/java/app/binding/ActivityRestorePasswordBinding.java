/*
 * Binds the restore-password activity layout, whose RelativeLayout root holds one fragment
 * container. Both inflate overloads hand the new view tree to bind. bind checks that the container
 * exists and wraps the views in a holder whose fields cannot be reassigned. If the container is
 * absent, bind throws a NullPointerException that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;

public final class ActivityRestorePasswordBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FragmentContainerView container;

  /**
   * Holds the same object as rootView: bind casts the root itself into this field instead of
   * looking up a child.
   */
  public final RelativeLayout passwordLayout;

  private ActivityRestorePasswordBinding(RelativeLayout rootView, RelativeLayout passwordLayout,
      FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestorePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; attaching happens in the
    // next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_restore_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestorePasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id that was sought, so the
    // code after the block can name it.
    missingId: {
      RelativeLayout passwordLayout = (RelativeLayout) rootView;

      id = R.id.restore_password_container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityRestorePasswordBinding((RelativeLayout) rootView, passwordLayout,
          container);
    }
    // Turns the numeric id into its full resource name, of the form
    // package:id/restore_password_container, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
