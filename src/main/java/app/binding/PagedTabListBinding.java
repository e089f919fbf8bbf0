/*
 * Binds the fragment_paged_tab_list layout: a FrameLayout above a ViewPager with its
 * PagerTabStrip, under a ConstraintLayout root. inflate produces the tree, and bind resolves the
 * three children in order. bind returns the binding only when each child exists; otherwise it
 * throws a NullPointerException with the failing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import ru.zendavex.app.R;

public final class PagedTabListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout logTopView;

  @NonNull
  public final ViewPager pagedTabList;

  @NonNull
  public final PagerTabStrip pagerTitleStrip;

  /**
   * All arguments are non-null by the time bind calls this, because each lookup result is checked
   * first.
   */
  private PagedTabListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout logTopView,
      @NonNull ViewPager pagedTabList, @NonNull PagerTabStrip pagerTitleStrip) {
    this.rootView = rootView;
    this.logTopView = logTopView;
    this.pagedTabList = pagedTabList;
    this.pagerTitleStrip = pagerTitleStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagedTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; false keeps the returned view the layout root, which is
    // then attached by hand when requested.
    View root = inflater.inflate(R.layout.fragment_paged_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagedTabListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      // Lookups run in field order, so with several views missing the error reports the first one,
      // log_top_view before paged_tab_list.
      id = R.id.log_top_view;
      FrameLayout logTopView = ViewBindings.findChildViewById(rootView, id);
      if (logTopView == null) {
        break missingId;
      }

      id = R.id.paged_tab_list;
      ViewPager pagedTabList = ViewBindings.findChildViewById(rootView, id);
      if (pagedTabList == null) {
        break missingId;
      }

      id = R.id.pager_title_strip;
      PagerTabStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStrip == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new PagedTabListBinding((ConstraintLayout) rootView, logTopView, pagedTabList,
          pagerTitleStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
