/*
 * Shows candidate co-streamers in a ListView and lets the host pick one for a co-stream over the
 * live room's socket. getView binds each row's name, avatar and distance, and wires its approve
 * button to requestCoStream. requestCoStream checks the fragment's interaction flag and the room's
 * co-streaming state before it sends anything. Both the binding and the click read
 * fragment.liveRoomRef each time, so that reference decides whether buttons are enabled and
 * whether a tap acts.
 */
package app.ui.streamers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ServerApi;
import app.hilt.fragments.CoStreamersFragment;
import app.menu.UserListUpdater;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.kurento.response.IdResponse;
import ru.zendavex.data.user.AbstractUser;

/**
 * ListView adapter over a list the caller owns. addUsers empties and refills that same list, so
 * the caller sees the change. appUtils, session and imageLoader are injected after
 * construction and must be set before getView runs.
 */
public class CoStreamersAdapter extends BaseAdapter implements UserListUpdater {
  public AppUtils appUtils;
  public ServerApi session;
  public ImageLoaderHelper imageLoader;
  private ArrayList<AbstractUser> users;
  private CoStreamersFragment fragment;
  /**
   * Pixel size read once from user_list_avatar_size and passed as both width and height of every
   * avatar load.
   */
  private int avatarSize;

  public CoStreamersAdapter(ArrayList<AbstractUser> users, CoStreamersFragment fragment, Context context) {
    this.users = users;
    this.fragment = fragment;
    this.avatarSize = context.getResources().getDimensionPixelSize(R.dimen.user_list_avatar_size);
  }

  private void requestCoStream(AbstractUser user, View v) {
    // A null fragment or disabled interaction makes the tap do nothing; this also absorbs repeated
    // taps once interaction is switched off below.
    if (fragment == null || !fragment.isInteractionEnabled()) {
      return;
    }

    // Sends only when a live room is present and not yet co-streaming. Interaction goes off before
    // sending, so a second tap returns early. If building the JSON throws, nothing is sent,
    // onCoStreamStarted is skipped and interaction stays off.
    if (fragment.liveRoomRef.get() != null && !fragment.liveRoomRef.get().isCoStreaming) {

      fragment.setInteractionEnabled(false);

      try {
        JSONObject message = new JSONObject();
        message.put("id", IdResponse.CO_STREAM_SELECT.getId());
        message.put("userLogin", user.login);
        fragment.liveRoomRef.get().socketService.sendMessage(message.toString());

        fragment.onCoStreamStarted(user);

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int addUsers(Collection users) {
    // No notifyDataSetChanged happens here, so the caller refreshes the view. Passing the
    // adapter's own list empties it through clear() and returns 0.
    this.users.clear();
    this.users.addAll(users);
    return users.size();
  }

  @Override
  public AbstractUser getItem(int position) {
    AbstractUser user = null;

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
    AbstractUser user = getItem(position);
    RowHolder holder = null;

    if (user != null) {
      if (v == null) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        v = inflater.inflate(R.layout.view_row_co_streamers_list, parent, false);
        holder = new RowHolder();
        holder.nameText = (TextView) v.findViewById(R.id.view_row_chat_users_list_tv_name);
        holder.distanceText = (TextView) v.findViewById(R.id.view_row_views_tv_distance);
        holder.avatar = (ImageView) v.findViewById(R.id.view_row_chat_users_list_iv_avatar);
        holder.approveButton = (ImageButton) v.findViewById(R.id.approve_co_stream_btn);

        v.setTag((Object) holder);
      } else {
        holder = (RowHolder) v.getTag();
      }

      // Age is appended only from 18 up: age 25 gives the name plus ", 25", age 17 gives the name
      // alone.
      holder.nameText
          .setText(new StringBuilder().append(user.name).append(user.age >= 18 ? ", " + user.age : "").toString());

      imageLoader.loadAvatarWithBadge(user, holder.avatar, true, avatarSize, avatarSize, null, true, true, 300, null,
          null);

      holder.distanceText.setText(appUtils.getDistanceText(session.getCurrentUser(), user.distance));

      // With no room reference, the button keeps whatever enabled state the recycled row had.
      if (fragment.liveRoomRef.get() != null) {
        holder.approveButton.setEnabled(!fragment.liveRoomRef.get().isCoStreaming);
      }

      // A fresh listener on every bind makes a recycled row act for the user it now shows.
      holder.approveButton.setOnClickListener((view) -> {
        requestCoStream(user, view);
      });
    }

    // With no user and no recycled view, an empty LinearLayout is returned so the ListView never
    // gets null.
    return v == null ? new LinearLayout(parent.getContext()) : v;
  }

  private class RowHolder {
    TextView nameText;
    TextView distanceText;
    ImageView avatar;
    ImageButton approveButton;
  }
}
