/*
 * Shows a ranked list of streamers in a RecyclerView, with one count per row chosen by sortMode, a
 * cup or rank number by position, a favorite toggle, and a tap that opens the profile. New lists
 * come in through addUsers, setItems or updateItems; each diffs old against new with
 * OtherUsersDiffCallback and dispatches only the changes. A favorite tap is recorded in
 * pendingFavorites by bind-time position, runs on executor, and finishes in a block posted through
 * mainHandlerHolder. That block clears the pending entry and refreshes the icon if the button
 * still shows the same user.
 */
package app.ui.streamers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.event.ProfileNavigator;
import app.hilt.fragments.TopStreamersFragment;
import app.hilt.fragments.TopStreamersFragment2;
import app.di.TaskExecutor;
import app.menu.UserListUpdater;
import app.userlist.OtherUsersDiffCallback;
import app.util.MainHandlerHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class TopStreamersAdapter extends RecyclerView.Adapter implements UserListUpdater {
  public TaskExecutor executor;
  public ProfileNavigator profileNavigator;
  public ServerApi session;
  public AnalyticsTracker analytics;
  public MainHandlerHolder mainHandlerHolder;
  public ImageLoaderHelper imageLoader;
  /**
   * Replaced wholesale after each diff rather than edited in place.
   */
  private ArrayList<OtherUser> items = new ArrayList<OtherUser>();
  /**
   * Positions with a favorite request in flight; another tap on the same position is ignored until
   * the posted block removes it.
   */
  private HashSet<Integer> pendingFavorites = new HashSet<>();
  /**
   * 1 ranks by diamonds, 2 by likes, any other value counts presents. setSortMode changes it
   * without rebinding, so the caller refreshes rows.
   */
  private int sortMode;
  private TopStreamersFragment fragment;
  private int avatarSize;

  public TopStreamersAdapter(Context context, int sortMode, Fragment fragment) {
    this.sortMode = sortMode;

    // The fragment must be a TopStreamersFragment, since it is cast here.
    this.fragment = (TopStreamersFragment) fragment;
    this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.user_list_avatar_size);
  }

  private void toggleFavorite(OtherUser user, int position, View view) {
    // Sends "del" when the user is already a favorite and "add" otherwise; the local flag flips
    // only when the response reports success.
    if (session.updateFavorite(user.login, user.streamFavorite ? "del" : "add").success) {
      user.streamFavorite = !user.streamFavorite;
    }


    // Set whether or not the call succeeded.
    TopStreamersFragment2.favoritesChanged = true;

    // The pending entry is cleared inside the posted block, so the position stays locked until the
    // result has been applied.
    mainHandlerHolder.handler.post(() -> {
      pendingFavorites.remove(position);
      // The button may have been rebound to another user while the request ran; the tag set in
      // bindItem is compared by identity, so only a row still showing this user changes its icon.
      if (view.getTag(R.id.favorite_btn) == user) {
        ((ImageView) view).setImageResource(
            user.streamFavorite ? R.drawable.ic_favorite_remove : R.drawable.ic_favorite_add);
      }
    });
  }

  private void onFavoriteClicked(int itemIndex, OtherUser user, View view) {

    // Keyed by the position captured at bind time, not by user.
    if (pendingFavorites.contains(itemIndex)) {
      return;
    }

    pendingFavorites.add(itemIndex);

    executor.execute(() -> toggleFavorite(user, itemIndex, view));
  }

  private void onProfileClicked(OtherUser user, View view) {
    if (fragment != null && fragment.isInteractionEnabled()) {

      profileNavigator.openProfileQuick(user);

      fragment.setInteractionEnabled(false);
      analytics.logEvent("looks_top_streamer_profile");
    }
  }

  @Override
  public int addUsers(Collection users) {
    // Appends rather than replaces; the collection must be an ArrayList of OtherUser because of
    // the cast.
    return setItems((ArrayList<OtherUser>) users, false);
  }

  // Set new items data and animate them changes
  public int setItems(ArrayList<OtherUser> newItems, boolean replace) {
    // Example: items [A, B], newItems [C], replace false gives [A, B, C], and the diff reports one
    // insertion at index 2. With replace true the result is [C], and A and B are reported removed
    // if C differs from both. Either way the method returns 1, the size of newItems.
    ArrayList<OtherUser> tmpItems = new ArrayList<>(replace ? new ArrayList<>() : items);
    tmpItems.addAll(newItems);

    // The old list is copied so the diff compares against a fixed snapshot. items must hold the
    // new list before dispatchUpdatesTo, because the notifications that follow read getItemCount
    // and getItem.
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new OtherUsersDiffCallback(
        new ArrayList<>(items), tmpItems));
    items = tmpItems;
    result.dispatchUpdatesTo(this);

    return newItems.size();
  }

  public OtherUser getItem(int position) {
    OtherUser user = null;

    // Null for an empty list or a position at or past the end; bindItem then leaves the row
    // untouched.
    if (getItemCount() == 0) {
      return null;
    }

    if (position >= getItemCount()) {
      return null;
    }

    user = items.get(position);

    return user;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((TopStreamerViewHolder) holder, position);
  }

  public void bindItem(TopStreamerViewHolder holder, int position) {
    OtherUser user = getItem(position);

    if (user != null) {
      // Name
      TopStreamerViewHolder.getNameText(holder)
          .setText(new StringBuilder().append(user.name).append(user.age >= 18 ? ", " + user.age : "").toString());

      // Avatar
      imageLoader.loadAvatarWithBadge(user, TopStreamerViewHolder.getAvatar(holder),
          true, avatarSize, avatarSize, null, true, true, 300, null,
          null);

      // Top count
      int count = 0;
      // Picks the figure shown beside the icon; for example, sortMode 2 with likesCount 40 shows
      // "40".
      switch (sortMode) {
        case 1:
          count = user.diamondCount;
          break;
        case 2:
          count = user.likesCount;
          break;
        default:
          count = user.presentCount;
          break;
      }

      TopStreamerViewHolder.getTopCountText(holder).setText(String.valueOf(count));

      // Top place
      if (position > 2) {
        // Ranks past third show position + 1, so position 3 reads "4". From position 99 (rank 100)
        // the text size drops from 14 to 10.
        TopStreamerViewHolder.getPositionIndicator(holder).setVisibility(View.VISIBLE);
        TopStreamerViewHolder.getTopCupIcon(holder).setVisibility(View.INVISIBLE);
        TopStreamerViewHolder.getPositionIndicator(holder).setText(String.valueOf(position + 1));

        if (position >= 99) {
          TopStreamerViewHolder.getPositionIndicator(holder).setTextSize(10);
        } else {
          if (position >= 999) {
            TopStreamerViewHolder.getPositionIndicator(holder).setTextSize(5);
          } else {
            TopStreamerViewHolder.getPositionIndicator(holder).setTextSize(14);
          }
        }
      } else {
        // The first three positions show gold, silver and bronze cups and hide the number. Both
        // visibilities are set on every bind because rows are recycled.
        switch (position) {
          case 0:
            TopStreamerViewHolder.getTopCupIcon(holder).setImageResource(R.drawable.gold_icon);
            break;
          case 1:
            TopStreamerViewHolder.getTopCupIcon(holder).setImageResource(R.drawable.silver_icon);
            break;
          case 2:
            TopStreamerViewHolder.getTopCupIcon(holder).setImageResource(R.drawable.bronze_icon);
            break;
        }

        TopStreamerViewHolder.getPositionIndicator(holder).setVisibility(View.INVISIBLE);
        TopStreamerViewHolder.getTopCupIcon(holder).setVisibility(View.VISIBLE);
      }

      // Top count icon
      switch (sortMode) {
        // Only sortMode 1 to 3 set an icon; any other value keeps whatever drawable the recycled
        // row already shows.
        case 1:
          TopStreamerViewHolder.getTopCountIcon(
              holder).setImageResource(R.drawable.diamond_pink_bg);
          break;
        case 2:
          TopStreamerViewHolder.getTopCountIcon(holder).setImageResource(R.drawable.like_red);
          break;
        case 3:
          TopStreamerViewHolder.getTopCountIcon(holder).setImageResource(R.drawable.gift_white_filled_blue);
          break;
      }

      // Favorite button
      TopStreamerViewHolder.getFavoriteContainer(holder).removeAllViews();

      if (user.streamFavorite) {
        TopStreamerViewHolder.getFavoriteButton(holder).setImageResource(R.drawable.ic_favorite_remove);
      } else {
        TopStreamerViewHolder
            .getFavoriteButton(holder)
            .setImageResource(R.drawable.ic_favorite_add);
      }

      // removeAllViews above detached the button, and it is added back here; adding a view that
      // still has a parent throws, so the removal must come first.
      TopStreamerViewHolder.getFavoriteContainer(holder).addView(TopStreamerViewHolder.getFavoriteButton(holder));

      // The tag lets toggleFavorite check, after its background call, that this button still
      // belongs to the same user.
      TopStreamerViewHolder.getFavoriteButton(holder).setTag(R.id.favorite_btn, user);
      // position and user are captured at bind time, so the pending key is the position this row
      // had when it was last bound.
      TopStreamerViewHolder.getFavoriteButton(holder).setOnClickListener((view) -> onFavoriteClicked(position, user, view));

      // Profile on click
      TopStreamerViewHolder.getRoot(holder).setOnClickListener((view) -> onProfileClicked(user, view));
    }
  }

  @Override
  public TopStreamerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TopStreamerViewHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_row_top_streamers, parent, false));
  }

  public void removeUser(OtherUser user) {
    ArrayList<OtherUser> updatedList = new ArrayList<>(items);

    // Removes only the first item with a matching uid; the break also ends the loop before it
    // iterates again over the modified list. With no match the list is unchanged and the diff
    // dispatches nothing.
    for (OtherUser item : updatedList) {
      if (item.uid == user.uid) {
        updatedList.remove(item);
        break;
      }
    }

    updateItems(updatedList);
  }

  public void setSortMode(int sortMode) {
    this.sortMode = sortMode;
  }

  /**
   * The passed list itself, not a copy, becomes the backing list after being diffed against a copy
   * of the current items.
   */
  public void updateItems(ArrayList<OtherUser> updateItems) {
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new OtherUsersDiffCallback(
        new ArrayList<>(items), updateItems));
    this.items = updateItems;
    result.dispatchUpdatesTo(this);
  }

  /**
   * Caches the row's views from view_row_top_streamers once per holder; the static getters expose
   * its private fields to bindItem.
   */
  public class TopStreamerViewHolder extends RecyclerView.ViewHolder {
    private View root;
    private TextView nameText;
    private ImageView avatar;
    private ImageView topCountIcon;
    private TextView topCountText;
    private ImageView topCupIcon;
    private ImageView favoriteButton;
    private TextView positionIndicator;
    private ViewGroup favoriteContainer;

    public TopStreamerViewHolder(View v) {
      super(v);

      this.root = v.findViewById(R.id.msg_list_element_root);
      this.nameText = (TextView) v.findViewById(R.id.view_row_chat_users_list_tv_name);
      this.avatar = (ImageView) v.findViewById(R.id.view_row_chat_users_list_iv_avatar);
      this.topCountIcon = (ImageView) v.findViewById(R.id.top_count_icon);
      this.topCountText = (TextView) v.findViewById(R.id.top_count);
      this.topCupIcon = (ImageView) v.findViewById(R.id.top_cup);
      this.favoriteButton = (ImageView) v.findViewById(R.id.favorite_btn);
      this.positionIndicator = (TextView) v.findViewById(R.id.position_indicator);
      this.favoriteContainer = (ViewGroup) v.findViewById(R.id.favorite_btn_container);
    }

    static View getRoot(TopStreamerViewHolder holder) {
      return holder.root;
    }

    static ImageView getFavoriteButton(TopStreamerViewHolder holder) {
      return holder.favoriteButton;
    }

    static ViewGroup getFavoriteContainer(TopStreamerViewHolder holder) {
      return holder.favoriteContainer;
    }

    static ImageView getAvatar(TopStreamerViewHolder holder) {
      return holder.avatar;
    }

    static TextView getNameText(TopStreamerViewHolder holder) {
      return holder.nameText;
    }

    static TextView getPositionIndicator(TopStreamerViewHolder holder) {
      return holder.positionIndicator;
    }

    static TextView getTopCountText(TopStreamerViewHolder holder) {
      return holder.topCountText;
    }

    static ImageView getTopCountIcon(TopStreamerViewHolder holder) {
      return holder.topCountIcon;
    }

    static ImageView getTopCupIcon(TopStreamerViewHolder holder) {
      return holder.topCupIcon;
    }
  }
}
