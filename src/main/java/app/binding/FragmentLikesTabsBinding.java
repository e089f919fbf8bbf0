/*
 * Binds the likes tab screen: a RelativeLayout root holding a ViewPager and its PagerTabStrip
 * title bar. inflate uses fragment_likes_tabs_new_2 and hands the tree to bind. bind looks up the
 * strip first and then the pager. It throws with the name of the first missing id, or returns both
 * views in one holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import ru.zendavex.app.R;

public final class FragmentLikesTabsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up before the pager, so if both ids are missing, pager_title_strip is the one reported.
   */
  public final PagerTabStrip titleStrip;

  public final ViewPager tabPager;

  private FragmentLikesTabsBinding(RelativeLayout rootView, PagerTabStrip titleStrip,
      ViewPager tabPager) {
    this.rootView = rootView;
    this.titleStrip = titleStrip;
    this.tabPager = tabPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_likes_tabs_new_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager_title_strip;
      PagerTabStrip titleStrip = ViewBindings.findChildViewById(rootView, id);
      if (titleStrip == null) {
        break missingId;
      }

      id = R.id.views_tab_list;
      ViewPager tabPager = ViewBindings.findChildViewById(rootView, id);
      if (tabPager == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here; unlike some layouts, no second field holds the
      // root under another name.
      return new FragmentLikesTabsBinding((RelativeLayout) rootView, titleStrip, tabPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
