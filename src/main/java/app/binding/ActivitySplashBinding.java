/*
 * Binds the splash activity layout, whose only bound view is its CoordinatorLayout root. bind
 * therefore does no child lookups and never reports a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.zendavex.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout container;

  private ActivitySplashBinding(CoordinatorLayout rootView, CoordinatorLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored; here it
    // fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView end up referring to the same view.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    return new ActivitySplashBinding((CoordinatorLayout) rootView, container);
  }
}
