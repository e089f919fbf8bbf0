/*
 * Holds direct references to the eight child views of the live log layout and to its root. inflate
 * builds R.layout.fragment_live_log and passes its root to bind. bind finds each required child by
 * id and either returns a complete binding or throws, naming the first child it could not find.
 * The root, cast to ConstraintLayout, is what getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;
import ru.zendavex.view.BaseTextView;

/**
 * Логи
 *
 */
public final class LiveLogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView clearLogBtn;

  @NonNull public final BaseTextView logView;

  @NonNull public final NestedScrollView logViewScrollContainer;

  @NonNull public final AppCompatImageView refreshLogBtn;

  @NonNull public final AppCompatImageView saveLogBtn;

  @NonNull public final AppCompatImageView scrollToBottomBtn;

  @NonNull public final AppCompatImageView scrollToTopBtn;

  @NonNull public final AppCompatImageView shareLogBtn;

  /**
   * Called only from bind once all eight lookups have succeeded, so no field is ever null.
   */
  private LiveLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearLogBtn, @NonNull BaseTextView logView,
      @NonNull NestedScrollView logViewScrollContainer, @NonNull AppCompatImageView refreshLogBtn,
      @NonNull AppCompatImageView saveLogBtn, @NonNull AppCompatImageView scrollToBottomBtn,
      @NonNull AppCompatImageView scrollToTopBtn, @NonNull AppCompatImageView shareLogBtn) {
    this.rootView = rootView;
    this.clearLogBtn = clearLogBtn;
    this.logView = logView;
    this.logViewScrollContainer = logViewScrollContainer;
    this.refreshLogBtn = refreshLogBtn;
    this.saveLogBtn = saveLogBtn;
    this.scrollToBottomBtn = scrollToBottomBtn;
    this.scrollToTopBtn = scrollToTopBtn;
    this.shareLogBtn = shareLogBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false during inflation, so parent only provides layout parameters. Attaching
   * happens by addView when attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static LiveLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLogBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the labeled break leaves it naming the
    // first missing child. The order of the checks decides which id is reported when several are
    // absent.
    int id;
    missingId: {
      id = R.id.clear_log_btn;
      AppCompatImageView clearLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearLogBtn == null) {
        break missingId;
      }

      id = R.id.log_view;
      BaseTextView logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.log_view_scroll_container;
      NestedScrollView logViewScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (logViewScrollContainer == null) {
        break missingId;
      }

      id = R.id.refresh_log_btn;
      AppCompatImageView refreshLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshLogBtn == null) {
        break missingId;
      }

      id = R.id.save_log_btn;
      AppCompatImageView saveLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveLogBtn == null) {
        break missingId;
      }

      id = R.id.scroll_to_bottom_btn;
      AppCompatImageView scrollToBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (scrollToBottomBtn == null) {
        break missingId;
      }

      id = R.id.scroll_to_top_btn;
      AppCompatImageView scrollToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopBtn == null) {
        break missingId;
      }

      id = R.id.share_log_btn;
      AppCompatImageView shareLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareLogBtn == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than with the missing-view error.
      return new LiveLogBinding((ConstraintLayout) rootView, clearLogBtn, logView,
          logViewScrollContainer, refreshLogBtn, saveLogBtn, scrollToBottomBtn, scrollToTopBtn,
          shareLogBtn);
    }
    // Example: without a child whose id is share_log_btn, the seven earlier lookups pass and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
