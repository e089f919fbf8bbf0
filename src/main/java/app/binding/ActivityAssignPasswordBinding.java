/*
 * Binds the activity_assign_password layout by looking up its one child container by ID and
 * wrapping it, together with the root, in a holder of final fields. The root must be a
 * CoordinatorLayout, and it fills both rootView and coordinator, so both refer to the same view. A
 * missing container stops binding with a NullPointerException naming the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;

public final class ActivityAssignPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView assignPasswordContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  private ActivityAssignPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView assignPasswordContainer,
      @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.assignPasswordContainer = assignPasswordContainer;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout parameters; attaching
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_assign_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, with id still holding
    // the resource that was not found.
    missingId: {
      id = R.id.assign_password_container;
      FragmentContainerView assignPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (assignPasswordContainer == null) {
        break missingId;
      }

      // No lookup is needed because the coordinator is the root itself; a root of another type
      // throws ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new ActivityAssignPasswordBinding((CoordinatorLayout) rootView,
          assignPasswordContainer, coordinator);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
