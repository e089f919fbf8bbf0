/*
 * Lists users in a ListView, showing either a diamond count or a distance under each name
 * depending on mode, and opens a user's profile when a row is tapped. This adapter owns its
 * backing list: addUsers only appends, and getUsers hands out that same list. Profile taps go
 * through the fragment currently on top of backStackNavigator, which gates interaction and is then
 * switched off.
 */
package app.ui.streamers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.menu.UserListUpdater;
import app.util.AppUtils;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collection;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class StreamStatsAdapter extends BaseAdapter implements UserListUpdater {
  public ProfileNavigator profileNavigator;
  public AppUtils appUtils;
  public AnalyticsTracker analytics;
  public BackStackNavigator backStackNavigator;
  public ServerApi session;
  public ImageLoaderHelper imageLoader;
  /**
   * 2 selects the diamond layout in getView; any other value shows distance. setMode alone does
   * not refresh visible rows.
   */
  private int mode;
  private ArrayList<OtherUser> users = new ArrayList<OtherUser>();
  private int avatarSize;

  public StreamStatsAdapter(Context context) {
    this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.user_list_avatar_size);
  }

  private void onProfileClicked(OtherUser user, View view) {
    BaseFragment currentFragment = backStackNavigator.getCurrentFragment();
    // Opens the profile only when a fragment is on top and accepts interaction, then switches
    // interaction off so a quick second tap returns early. The analytics event is logged only on
    // this path.
    if (currentFragment != null && currentFragment.isInteractionEnabled()) {
      profileNavigator.openProfileQuick(user);
      currentFragment.setInteractionEnabled(false);
      analytics.logEvent("looks_show_toprofile");

    }
  }

  @Override
  public int addUsers(Collection users) {
    // Appends without clearing or notifying. The collection must hold OtherUser items for the
    // cast, and the count returned is the argument's size, not the list's.
    this.users.addAll((Collection<? extends OtherUser>) users);
    return users.size();
  }

  @Override
  public OtherUser getItem(int position) {
    OtherUser user = null;

    // Null for an empty list or a position at or past the end; getView then binds nothing.
    if (getCount() == 0) {
      return null;
    }

    if (position >= getCount()) {
      return null;
    }

    user = users.get(position);

    return user;
  }

  public ArrayList<OtherUser> getUsers() {
    return users;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  @Override
  public int getCount() {
    return users.size();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View v, ViewGroup parent) {
    OtherUser user = getItem(position);
    StatsRowHolder holder = null;

    if (user != null) {

      if (position >= getCount()) {
        getCount();
      }

      if (v == null) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        v = inflater.inflate(R.layout.view_row_stream_stats, parent, false);
        holder = new StatsRowHolder();
        holder.nameText = (TextView) v.findViewById(R.id.view_row_chat_users_list_tv_name);
        holder.distanceText = (TextView) v.findViewById(R.id.view_row_views_tv_distance);
        holder.avatar = (ImageView) v.findViewById(R.id.view_row_chat_users_list_iv_avatar);
        holder.diamondBar = v.findViewById(R.id.diamond_bar);
        holder.diamondCount = (TextView) v.findViewById(R.id.diamond_count);

        v.setTag((Object) holder);
      } else {
        holder = (StatsRowHolder) v.getTag();
      }

      holder.nameText
          .setText(new StringBuilder().append(user.name).append(user.age >= 18 ? ", " + user.age : "").toString());

      imageLoader.loadAvatarWithBadge(user, holder.avatar, true, avatarSize, avatarSize, null, true, true, 300, null,
          null);

      // Both branches set the visibility of the diamond bar and the distance text, because a
      // recycled row may come from the other mode.
      if (mode == 2) {
        holder.diamondCount.setText(String.valueOf(user.diamondCount));
        holder.diamondBar.setVisibility(View.VISIBLE);
        holder.distanceText.setVisibility(View.GONE);
      } else {
        holder.distanceText.setText(appUtils.getDistanceText(session.getCurrentUser(), user.distance));
        holder.diamondBar.setVisibility(View.GONE);
        holder.distanceText.setVisibility(View.VISIBLE);
      }

      // Reset on every bind so a recycled row opens the user it now shows.
      v.setOnClickListener((view) -> onProfileClicked(user, view));
    }

    // An empty LinearLayout stands in when there is no user and no recycled view.
    return v == null ? new LinearLayout(parent.getContext()) : v;
  }

  private class StatsRowHolder {
    TextView nameText;
    TextView distanceText;
    ImageView avatar;
    View diamondBar;
    TextView diamondCount;
  }
}
