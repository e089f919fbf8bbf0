/*
 * Binds the likes-page layout: a ConstraintLayout root with a pull-to-refresh wrapper, a list, a
 * stub for the empty state and a divider. inflate uses fragment_likes_page_new_2, and bind
 * requires all four children. bind returns them in one holder or throws with the name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zendavex.app.R;

public final class FragmentLikesPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwipeRefreshLayout likesRefresh;

  public final RecyclerView likesList;

  /**
   * ViewStub.inflate() removes the stub from the tree, so stub_empty_list can be found only while
   * the stub is still there; bind must run before the stub is inflated.
   */
  public final ViewStub emptyStub;

  /**
   * Typed as a plain View, so a widget of any type with the top_divider id satisfies the lookup.
   */
  public final View topDivider;

  private FragmentLikesPageBinding(ConstraintLayout rootView, SwipeRefreshLayout likesRefresh,
      RecyclerView likesList, ViewStub emptyStub, View topDivider) {
    this.rootView = rootView;
    this.likesRefresh = likesRefresh;
    this.likesList = likesList;
    this.emptyStub = emptyStub;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_likes_page_new_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // likes_container resolves to the SwipeRefreshLayout, not to the root.
      id = R.id.likes_container;
      SwipeRefreshLayout likesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (likesRefresh == null) {
        break missingId;
      }

      id = R.id.likes_list;
      RecyclerView likesList = ViewBindings.findChildViewById(rootView, id);
      if (likesList == null) {
        break missingId;
      }

      // If this is reached, the refresh layout and list were both found; a null here reports
      // stub_empty_list.
      id = R.id.stub_empty_list;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentLikesPageBinding((ConstraintLayout) rootView, likesRefresh, likesList,
          emptyStub, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
