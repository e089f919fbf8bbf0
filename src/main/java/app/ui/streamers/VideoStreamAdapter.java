/*
 * Feeds a RecyclerView grid of users who have live stream data, and opens a live room when a tile
 * is tapped. addUsers keeps only users whose liveStreamData is set, and bindUser fills each tile
 * with the user's name, stream duration, audience count, distance and an avatar sized to itemSize.
 * Each tile's click goes to onItemClick, which blocks repeated taps with streamClickPending and
 * runs handleStreamInfo through taskRunner. handleStreamInfo subscribes to the stream, copies the
 * response extras into a new LiveRoomFragment and shows it through backStackNavigator, or shows
 * the failure message. shownLogins records whose avatar has loaded, so later binds of that user
 * skip the placeholder and the fade.
 */
package app.ui.streamers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.Target;

import app.api.ServerApi;
import app.api2.OperationResult;
import app.base.fragment.BaseFragment;
import app.di.TaskExecutor;
import app.event.BackStackNavigator;
import app.event.ScreenTag;
import app.glide.LoadingListener;
import app.hilt.fragments.LiveRoomFragment;
import app.menu.UserListUpdater;
import app.catalog.RemoteConfigManager;
import app.payment.BillingManager;
import app.payment.PaymentManager;
import app.payment.PaymentService;
import app.push.ToastPresenter;
import app.util.AppUtils;
import app.util.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.ui.activity.UserHomeActivity;

public class VideoStreamAdapter extends RecyclerView.Adapter implements UserListUpdater {
    /**
     * The public service fields are assigned from outside after construction; the constructor sets
     * none of them.
     */
    public ServerApi apiClient;
    public TaskExecutor taskRunner;
    public PaymentManager paymentManager;
    public BillingManager paymentSource;
    public AppUtils stringUtils;
    public ImageLoaderHelper imageLoader;
    public Context context;
    public RemoteConfigManager settings;
    /**
     * Backing list of OtherUser rows that adapter positions index into; addUsers appends to this
     * same list object.
     */
    private ArrayList users = new ArrayList();
    /**
     * Returned for every position by getItemViewType; changing it through setViewType requests
     * images again when the list is not empty.
     */
    private int viewType;
    public BackStackNavigator backStackNavigator;
    public ToastPresenter toaster;
    /**
     * Weak reference to the host fragment; once it is cleared, by garbage collection or by
     * clearState, onItemClick ignores every tap.
     */
    private WeakReference fragmentRef;
    /**
     * Only the value 1 shows the trend badge and uses the first rounded background; any other
     * value hides the badge and uses the second background.
     */
    private int layoutMode;
    /**
     * Edge length of each square tile, used both in the image size key and in the layout params;
     * it stays 0 until setItemSize is called.
     */
    private int itemSize;
    /**
     * Logins whose avatar finished loading at least once; bindUser checks it to choose the
     * placeholder and the fade time.
     */
    private HashSet shownLogins = new HashSet();
    /**
     * True while a tap is being handled, so further taps are ignored; handleStreamInfo resets it
     * on each of its paths, and onItemClick resets it when no request is started.
     */
    private boolean streamClickPending;

    /**
     * Looks up the tile's child views once per inflated row; its own onClick does nothing, because
     * bindUser attaches the click listener to the photo's parent view.
     */
    public class StreamViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView photo;
        /**
         * Target returned by the most recent image load for this tile.
         */
        Target glideTarget;
        ImageView onlineIcon;
        TextView name, statusText, distanceText, duration;
        TextView audienceCount;
        ViewGroup audienceContainer;
        ViewGroup distanceContainer, premiumContainer, trendContainer;

        public StreamViewHolder(View convertView) {
            super(convertView);
            photo = (ImageView) convertView.findViewById(R.id.search_grid_section_row_photo);
            name = (TextView) convertView.findViewById(R.id.search_grid_section_row_name);
            duration = (TextView) convertView.findViewById(R.id.search_grid_section_row_duration);
            distanceContainer = (ViewGroup) convertView.findViewById(R.id.distance_container);
            premiumContainer = (ViewGroup) convertView.findViewById(R.id.premium_container);
            onlineIcon = (ImageView) convertView.findViewById(R.id.search_grid_section_online);
            statusText = (TextView) convertView.findViewById(R.id.search_grid_section_row_status);
            distanceText = (TextView) convertView.findViewById(R.id.search_grid_section_row_distance);
            audienceCount = (TextView) convertView.findViewById(R.id.audience_count);
            audienceContainer = (ViewGroup) convertView.findViewById(R.id.audience_count_container);
            trendContainer = (ViewGroup) convertView.findViewById(R.id.trend_container);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Stable ids are turned on and getItemId returns each user's uid, so uids must be unique
     * within the list for RecyclerView to tell items apart.
     */
    public VideoStreamAdapter(int layoutMode, BaseFragment hostFragment) {
        fragmentRef = new WeakReference(hostFragment);
        this.layoutMode = layoutMode;
        setHasStableIds(true);
    }

    /**
     * Sends the subscribe request and, on success, builds a LiveRoomFragment from result.extras;
     * every path ends with streamClickPending set back to false so the next tap is accepted.
     */
    private void handleStreamInfo(final String streamChannelId, final OtherUser user) {

        OperationResult result = apiClient.subscribeTranslation(streamChannelId);
        if (result.success) {
            OtherUser liveStreamUser = new OtherUser();
            liveStreamUser.updateUserData(result.extras);

            final LiveRoomFragment fragment = new LiveRoomFragment();

            // A flag value of 1 stops here: no fragment is shown and no message is displayed, only
            // the pending flag is cleared.
            int noBroadcastValue = result.extras.optInt("flag", 0);
            if (noBroadcastValue == 1) {
                streamClickPending = false;
                return;
            }

            // Missing keys fall back to 0, so an absent chat_id gives room id 0 and absent counts
            // show as zero.
            long broadcasterChatId = result.extras.optLong("chat_id", 0);
            int subscribersCount = result.extras.optInt("all_subscribers", 0);
            int onlineSubscribersCount = result.extras.optInt("subscribers", 0);
            int sumLikes = result.extras.optInt("likes", 0);

            String translation = result.extras.optString("translation");
            String streamToken = result.extras.optString("key");
            String signalingURLString = result.extras.optString("signalUrl");
            fragment.setTranslationId(translation);
            fragment.setStreamKey(streamToken);
            fragment.callRoomId = signalingURLString;

            // Presenter mode is on only when isgroup is exactly 1; any other value, or a missing
            // key, turns it off.
            boolean isGroup = result.extras.optInt("isgroup", 0) == 1;
            fragment.setPresenterMode(isGroup);

            // Entries that are not JSON objects are skipped. Credentials are attached only when
            // both username and credential are present, because optString with a null fallback
            // returns null for a missing key.
            JSONArray ice = result.extras.optJSONArray("iceServers");
            if (ice != null) {
                for (int i = 0; i < ice.length(); i++) {
                    JSONObject el = ice.optJSONObject(i);
                    if (el != null) {
                        String ss = el.optString("urls");
                        String username = el.optString("username", null);
                        String password = el.optString("credential", null);
                        if (ss != null) {
                            if (username != null && password != null)
                                fragment.addIceServer(new PeerConnection.IceServer(ss, username, password));
                            else
                                fragment.addIceServer(new PeerConnection.IceServer(ss));
                        }

                    }
                }
            }

            // The viewer count is taken from top.sum, while the diamond count comes from the
            // top-level sum; both default to 0 when absent.
            JSONObject top = result.extras.optJSONObject("top");
            int topSum = 0;
            if (top != null) {
                topSum = top.optInt("sum", 0);
            }
            int diamonds = result.extras.optInt("sum", 0);

            String mergedStream = result.extras.optString("translation_merge", null);
            Log.v("TEST", "mergedStream:" + mergedStream);
            // This call runs after the earlier setTranslationId, so the fragment keeps the tapped
            // channel id rather than the translation field.
            fragment.setTranslationId(streamChannelId);
            fragment.setRole(1);
            // Online subscribers go to setSubscribersCount, and all_subscribers goes to
            // setGuestCount further down.
            fragment.setSubscribersCount(onlineSubscribersCount);
            fragment.setLikesCount(sumLikes);
            fragment.setDisplayedUser(user);
            fragment.setViewersCount(topSum);
            fragment.setDiamondCount(diamonds);
            fragment.setGuestCount(subscribersCount);

            int mutedVideo = result.extras.optInt("audio", 0);
            // Any nonzero audio value puts the fragment in the video-muted state.
            fragment.setVideoMuted(mutedVideo != 0);

            fragment.setRoomId(broadcasterChatId);


            backStackNavigator.showFragment(fragment, ScreenTag.VIDEO_STREAMING_TAG);

        } else if (result.code == 8) {
            // Result code 8 starts the elite payment flow before showing the server message; any
            // other failure only shows the message.
            paymentManager.startPayment(paymentSource, PaymentService.PAYMENT_SERVICE_ELITE);
            toaster.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
        } else {
            toaster.showTextWithDuration(result.message.toString(), Toast.LENGTH_LONG);
        }
        streamClickPending = false;
    }

    /**
     * Ignores the tap while another is pending, when the host fragment is gone, or when the host
     * has interaction disabled; otherwise it marks the tap as pending and disables interaction on
     * the host.
     */
    private void onItemClick(final OtherUser user, View v) {

        if (streamClickPending || fragmentRef.get() == null || !((BaseFragment) fragmentRef.get()).isInteractionEnabled()) {
            return;
        }
        streamClickPending = true;
        ((BaseFragment) fragmentRef.get()).setInteractionEnabled(false);

        final String streamChannelId = user.streamChannelId;
        // The request starts only when UserHomeActivity has an instance and the user has a
        // non-empty streamChannelId; otherwise the pending flag is cleared at once.
        if (UserHomeActivity.getInstance() != null && streamChannelId != null && !streamChannelId.isEmpty()) {
            taskRunner.execute(() -> handleStreamInfo(streamChannelId, user));
        } else {
            streamClickPending = false;
        }
        ((BaseFragment) fragmentRef.get()).setInteractionEnabled(false);
    }

    /**
     * Asks the image loader for the avatars of up to the first 50 positions, with no target view;
     * positions past the end of the list return null from getUser and are skipped.
     */
    private void refreshImages() {
        for (int i = 0; i < 50; i++) {
            final AbstractUser user = getUser(i);
            if (user == null) {
                continue;
            }
            // The last '@' in the avatar URL is replaced by the encoded key. For example, with
            // itemSize 200 the size part passed to encodeImageKey is "200x200|c".
            String imageUrl = AppUtils.replaceLast(user.avatarURL, "@", imageLoader.encodeImageKey(user.uid, itemSize + "x" + itemSize + "|c"));
            imageLoader.loadImageWithResId(imageUrl, null, 0, true, 0, null, null, 5, 0, 0);
        }
    }

    /**
     * Appends only users that have liveStreamData, and returns the size of the input, which
     * includes filtered-out users. For example, with 5 users in and 3 of them live, 3 are added
     * and 5 is returned. No change notification is sent from here.
     */
    @Override
    public int addUsers(Collection usersList) {
        ArrayList newList = users;
        for (Object user : usersList) {
            if (((OtherUser) user).liveStreamData != null) {
                newList.add(user);
            }
        }
        users = newList;
        return usersList.size();
    }

    public void clearUsers() {
        users.clear();
    }


    /**
     * Returns null instead of throwing when the index is at or past the end of the list.
     */
    public OtherUser getUser(int i) {
        if (users == null || i >= users.size()) {
            return null;
        }
        return (OtherUser) users.get(i);
    }

    @Override
    public int getItemCount() {
        if (users != null) {
            return users.size();
        } else {
            return 0;
        }
    }


    @Override
    public long getItemId(int position) {
        return ((OtherUser) users.get(position)).uid;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * Drops the host fragment reference, so every later tap is ignored, and forgets which avatars
     * were shown, so the next binds use placeholders and fades again.
     */
    public void clearState() {
        fragmentRef.clear();
        shownLogins.clear();
    }


    /**
     * Fills one tile. A position with no user, or a user without liveStreamData, leaves the
     * holder's previous contents in place.
     */
    public void bindUser(StreamViewHolder h, int position) {
        final OtherUser user = getUser(position);


        if (user == null || user.liveStreamData ==null)
            return;

        String name = (user.name);
        // A missing name falls back to a fixed placeholder text, and the result is trimmed either
        // way.
        if (name == null)
            name = "имя неизвестно";
        name = name.trim();

        h.name.setText(name);

        // Duration and subscribers read as 0 when the keys are missing from liveStreamData.
        int duration = user.liveStreamData.optInt("duration");

        h.duration.setText(DateUtils.formatTime(duration));
        h.audienceCount.setText(String.valueOf(user.liveStreamData.optInt("subscribers")));
        if (layoutMode == 1) {
            h.trendContainer.setVisibility(View.VISIBLE);
            h.audienceContainer.setBackground(
                    h.trendContainer.getContext().getResources().getDrawable(
                            R.drawable.rounded_grey_bg_1));
        } else {
            h.trendContainer.setVisibility(View.GONE);
            h.audienceContainer.setBackground(
                    h.trendContainer.getContext().getResources().getDrawable(
                            R.drawable.rounded_grey_bg_2));
        }


        // The distance row is shown only when getDistanceText returns a string for the current
        // user and this user's distance.
        String distanceString = stringUtils.getDistanceText(apiClient.getCurrentUser(), user.distance);
        if (distanceString != null) {
            h.distanceContainer.setVisibility(View.VISIBLE);
            h.distanceText.setText(distanceString);
        } else {
            h.distanceContainer.setVisibility(View.GONE);
        }


        h.statusText.setVisibility(View.GONE);

        ((View) h.photo.getParent()).setOnClickListener(v -> onItemClick(user, v));
        // Star users show the premium badge; for everyone else the badge is made INVISIBLE, not
        // GONE, so its space is kept.
        h.premiumContainer.setVisibility(user.isStar ? View.VISIBLE : View.INVISIBLE);

        String key = imageLoader.encodeImageKey(user.uid, itemSize + "x" + itemSize + "|c");
        String imagePath = null;
        if (user != null && user.avatarURL != null && !user.avatarURL.isEmpty()) {
            imagePath = AppUtils.replaceLast(user.avatarURL, "@", key);
        }
        // An empty path is passed rather than null when the avatar URL is missing or empty.
        if (imagePath == null) {
            imagePath = "";
        }


        ImageView receiver = h.photo;
        int defResourceId = 0;

        // A login not yet in shownLogins gets a sex-based placeholder (sexId 1 gives
        // search_grid_1, anything else search_grid_0) and a fade time of 300. An already shown
        // login gets no placeholder and a fade time of 0.
        if (!shownLogins.contains(user.login)) {
            defResourceId = user.sexId == 1 ? R.drawable.search_grid_1 : R.drawable.search_grid_0;
        }
        boolean fade = true;
        int fadeTime = !shownLogins.contains(user.login) ? 300 : 0;

        // On completion the listener records the login, sets the drawable directly and applies the
        // square size again; the start and cancel callbacks do nothing.
        h.glideTarget = imageLoader.loadImageWithResId(imagePath, receiver, defResourceId, fade, fadeTime, null, new LoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Drawable drawable) {
                shownLogins.add(user.login);
                h.photo.getLayoutParams().width = itemSize;
                h.photo.getLayoutParams().height = itemSize;
                h.photo.setImageDrawable(drawable);

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        }, 5, itemSize, 0);

        // Sets the photo and its parent to an itemSize square on every bind, whatever size the
        // layout inflated them at.
        h.photo.getLayoutParams().width = itemSize;
        h.photo.getLayoutParams().height = itemSize;
        h.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ((View) h.photo.getParent()).getLayoutParams().width = itemSize;
        ((View) h.photo.getParent()).getLayoutParams().height = itemSize;
    }

    /**
     * Always inflates the same small-size row layout, whatever viewType is passed in.
     */
    @Override
    public StreamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StreamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_video_streaming_item_small_size, parent, false));
    }

    /**
     * Requests the images again when the size changes and the list is not empty, and only then
     * stores the new size.
     */
    public void setItemSize(int itemSize) {
        if (this.itemSize != itemSize && getItemCount() > 0) {
            refreshImages();
        }
        this.itemSize = itemSize;
    }

    /**
     * Requests the images again when the view type changes and the list is not empty, and only
     * then stores the new value.
     */
    public void setViewType(int viewType) {
        if (this.viewType != viewType && getItemCount() > 0) {
            refreshImages();
        }
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        bindUser((StreamViewHolder) h, position);
    }
}
