/*
 * Wraps a FrameLayout that is already inflated; bind takes no layout id and performs no child
 * lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the only view. progressView and getRoot() return the same FrameLayout.
 */
public final class FrameRootBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout progressView;

  private FrameRootBinding(FrameLayout rootView, FrameLayout progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRootBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with the message rootView, since the cast below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout progressView = (FrameLayout) rootView;

    return new FrameRootBinding((FrameLayout) rootView, progressView);
  }
}
