/*
 * Feeds a staggered grid whose position 0 is a full-width header, either a create-meeting card or,
 * once an own meeting is set, that meeting with the user's avatar and a countdown. It is followed
 * by one single-column cell per user, with photo, name and meeting type. The constructor and
 * updateItems keep a null at index 0 for that header, and updateItems also drops blocked users and
 * applies changes through DiffUtil. Photo cells are sized from columnWidth, and heights measured
 * after each load are cached by login so later binds lay out at their final size. The injected
 * imageLoader, api and backStackNavigator must be set before rows bind or photos are tapped.
 */
package app.meeting.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.event.BackStackNavigator;
import app.glide.LoadingListener;
import app.menu.UserListUpdater;
import app.meeting.UserDiffCallback;
import app.push.DisplayUtil;
import app.util.AppUtils;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.meeting.Meeting;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class MeetingListAdapter extends RecyclerView.Adapter implements UserListUpdater {

    /**
     * Position 0 maps to TYPE_CREATE or TYPE_OWN depending on ownMeeting; every other position
     * maps to TYPE_SEARCH.
     */
    private final int TYPE_CREATE = 1, TYPE_OWN = 2, TYPE_SEARCH = 3;

    /**
     * Icon strings shared by all row kinds; the create card, own meeting and user cells each pick
     * their index in their own way, as shown in onBindViewHolder.
     */
    private final String[] iconNames;

    @Inject
    public ImageLoaderHelper imageLoader;

    @Inject
    public ServerApi api;

    @Inject
    public BackStackNavigator backStackNavigator;

    /**
     * Backing list; index 0 is the header slot and holds null, so users start at position 1. The
     * constructor keeps the caller's list object itself rather than a copy.
     */
    private ArrayList<OtherUser> items;
    /**
     * Filter type passed in by the caller; the create card shows icon 0 for type 0 and icon n-1
     * for any other type n.
     */
    private int selectedType;

    private MeetingListListener listener;
    private Meeting ownMeeting;
    private String[] typeNames;

    /**
     * Logins whose photo has completed loading at least once; later binds for them pass no
     * placeholder.
     */
    private final HashSet<String> loadedLogins = new HashSet<>();
    // photo heights by login, measured once the image has loaded
    private final HashMap<String, Integer> imageHeights = new HashMap<>();

    /**
     * Pixel width of one grid column, set through setColumnWidth; it sizes photo cells and goes
     * into the image key as "<width>x0".
     */
    private int columnWidth;
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are on, so the header always has id 0 and each user row has its uid.
        if (position == 0) return 0L;
        OtherUser user = getItem(position);
        return user != null ? user.uid : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // create or own meeting
            return ownMeeting == null ? TYPE_CREATE : TYPE_OWN;
        } else {
            return TYPE_SEARCH;
        }
    }

    /**
     * Creates the header layout for TYPE_CREATE or TYPE_OWN and the user cell layout for anything
     * else.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CREATE) {
            return new CreateMeetingHolder(inflater.inflate(R.layout.view_row_activity_create_item, parent, false));
        } else if (viewType == TYPE_OWN) {
            return new OwnMeetingHolder(inflater.inflate(R.layout.view_row_activity_own_meeting_item, parent, false));
        } else {
            return new SearchMeetingHolder(inflater.inflate(R.layout.view_row_activity_search_item, parent, false));
        }
    }

    /**
     * Returning true makes RecyclerView reuse a holder even when its view still has transient
     * state, such as a running animation, instead of discarding it.
     */
    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return true;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clearing the photo stops a reused cell from showing the previous user's picture until
        // its new image arrives.
        if (holder instanceof SearchMeetingHolder) {
            ((SearchMeetingHolder)holder).photo.setImageDrawable(null);
        }
    }

    /**
     * Binds by holder class rather than view type; the header branches always span the full width
     * and user cells take a single column.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CreateMeetingHolder) {
            CreateMeetingHolder viewHolder = (CreateMeetingHolder) holder;
            // Example: selectedType 3 shows iconNames[2], and selectedType 0 shows iconNames[0].
            viewHolder.icon.setText(iconNames[selectedType == 0 ? 0 : selectedType - 1]);
            // After the click listener is wired, the card spans all columns and its icon group is
            // hidden when getItemCount() is 1, meaning the list holds only the header and no
            // users.
            viewHolder.createButton.setOnClickListener(this::onCreateClicked);
            ((StaggeredGridLayoutManager.LayoutParams)viewHolder.itemView.getLayoutParams()).setFullSpan(true);
            ((ViewGroup)viewHolder.icon.getParent()).setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);
        } else if (holder instanceof OwnMeetingHolder) {
            OwnMeetingHolder viewHolder = (OwnMeetingHolder) holder;
            // Unlike user cells, the own meeting indexes icons directly: type 4 shows
            // iconNames[4], while 0, negative or too-large types fall back to iconNames[0].
            viewHolder.icon.setText(ownMeeting.type > 0 && ownMeeting.type < iconNames.length ? iconNames[ownMeeting.type] : iconNames[0]);
            viewHolder.deleteButton.setOnClickListener(this::onOwnDeleteClicked);
            // The countdown text is computed only when item 0 is bound, so it changes on screen
            // only after setOwnMeeting or setOwnMeetingInfo notify position 0.
            viewHolder.countdown.setText(formatCountdown(viewHolder.countdown.getContext(), ownMeeting.getExpirationTime()));

            // The current user's avatar is requested as a 50 dp square converted to pixels.
            int size = DisplayUtil.dpToPx(50);
            imageLoader.loadAvatar(api.getCurrentUser(), viewHolder.avatar, true, size, size, null, false, 300, null, null);

            ((StaggeredGridLayoutManager.LayoutParams)viewHolder.itemView.getLayoutParams()).setFullSpan(true);

        } else if (holder instanceof SearchMeetingHolder) {

            SearchMeetingHolder viewHolder = (SearchMeetingHolder) holder;
            ((StaggeredGridLayoutManager.LayoutParams)viewHolder.itemView.getLayoutParams()).setFullSpan(false);

            // Position 0 is never a TYPE_SEARCH row, so the user here is read from index 1 onward.
            OtherUser user = getItem(position);

            // A null name shows a fixed placeholder text; otherwise the trimmed name gets ", age"
            // only when age is above 0, so a name with age 25 reads "<name>, 25".
            String name = user.name == null ?
                "имя неизвестно"
                :
                user.name.trim() + (user.age > 0 ? ", " + user.age : "");
            viewHolder.name.setText(name);
            try {
                // Here the meeting type is 1-based: type 1 reads index 0. An out-of-range type,
                // such as 0, throws, is reported to Crashlytics, and binding carries on.
                viewHolder.typeIcon.setText(iconNames[user.meetingType - 1]);
                viewHolder.typeName.setText(typeNames[user.meetingType - 1]);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            viewHolder.photo.setOnClickListener((v) -> onUserClicked(user, v));
            // Example: columnWidth 300 gives "300x0", which is encoded with the uid and passed to
            // replaceLast with the avatar URL and "@".
            String key = columnWidth + "x0";
            String imageKey = imageLoader.encodeImageKey(user.uid, key);
            String url = AppUtils.replaceLast(user.avatarURL, "@", imageKey);

            int newHeight = 0;
            // A cached height is applied before the load starts so the staggered grid lays the
            // cell out at its final size. Without a cache entry, the photo takes the column width
            // and wraps its content until the image is measured.
            if (imageHeights.containsKey(user.login)) {
                newHeight = imageHeights.get(user.login);
                viewHolder.photo.getLayoutParams().height = newHeight;
                viewHolder.photo.invalidate();
                viewHolder.photo.requestLayout();
            } else {
                viewHolder.photo.getLayoutParams().width = columnWidth;
                viewHolder.photo.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }

            // First-time logins get a sex-based placeholder, user_gals for sexId 1 and user_boys
            // otherwise; already-loaded logins get none, and the numeric argument after the
            // placeholder also switches, 0 versus 300. The returned target is kept on the holder.
            viewHolder.imageTarget = imageLoader.loadImageWithResId(url, viewHolder.photo, loadedLogins.contains(user.login) ? 0 : (user.sexId == 1 ? R.drawable.user_gals : R.drawable.user_boys), true, loadedLogins.contains(user.login) ? 300 : 0, null,
                    new LoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Drawable newImage) {
                            // Marks the login as loaded, then scales the image height to the
                            // column width. Example: an 800 px tall, 600 px wide image in a 300 px
                            // column gives a ratio of about 1.333 and a height of 400, which is
                            // cached by login.
                            loadedLogins.add(user.login);

                            int imageHeight = newImage.getIntrinsicHeight();
                            int imageWidth = newImage.getIntrinsicWidth();
                            float ratio = (float)imageHeight / imageWidth;

                            int newHeight = (int)(ratio * columnWidth);
                            imageHeights.put(user.login, newHeight);
                            viewHolder.photo.getLayoutParams().height = newHeight;
                            viewHolder.photo.setImageDrawable(newImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    }, 5, 0, 0);

            ((View)(viewHolder.photo.getParent().getParent())).getLayoutParams().width = columnWidth;
        }
    }

    /**
     * The payload overload defers to the RecyclerView default, which calls the two-argument bind,
     * so any payload causes a full rebind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Inserts a null into the passed list at index 0, which modifies the caller's own list.
     * setHasStableIds is called here because RecyclerView rejects it once observers are
     * registered.
     */
    public MeetingListAdapter(ArrayList<OtherUser> items, int selectedType, MeetingListListener listener, Context context, MeetingTypes meetingTypes) {
        this.items = items;
        this.selectedType = selectedType;
        this.listener = listener;
        iconNames = context.getResources().getStringArray(R.array.activity_icons_list);
        typeNames = meetingTypes.getMeetingTypeNames();

        setHasStableIds(true);
        // position 0 holds the create/own meeting item
        items.add(0, null);
    }

    /**
     * Forwards taps on the create button to the listener.
     */
    private void onCreateClicked(View view) {
        listener.onCreateClick();
    }

    /**
     * The delete button reports through onOwnMeetingAction with false.
     */
    private void onOwnDeleteClicked(View view) {
        listener.onOwnMeetingAction(false);
    }

    /**
     * Opens the user popup only while the current fragment exists and accepts interaction, then
     * turns interaction off so further taps open nothing until the fragment turns it back on.
     */
    private void onUserClicked(OtherUser user, View cell) {
        BaseFragment fragment = backStackNavigator.getCurrentFragment();
        if (fragment != null && fragment.isInteractionEnabled()) {
            backStackNavigator.showPopup(user, "activity_list");
            fragment.setInteractionEnabled(false);
        }
    }

    /**
     * A changed width triggers a preload only when the list is not empty; the new width is stored
     * afterwards.
     */
    public void setColumnWidth(int width) {
        if (columnWidth != width && getItemCount() > 0) {
            preloadAvatars();
        }
        columnWidth = width;
    }

    /**
     * Same rule as setColumnWidth, applied to row height.
     */
    public void setRowHeight(int cellHeight) {
        if (rowHeight != cellHeight && getItemCount() > 0) {
            preloadAvatars();
        }
        rowHeight = cellHeight;
    }
    /**
     * Only compared in setRowHeight to decide whether to preload.
     */
    private int rowHeight;

    /**
     * Storing null switches the header back to the create card; notifying position 0 makes
     * getItemViewType choose the new header type.
     */
    public void setOwnMeeting(Meeting meeting) {
        ownMeeting = meeting;
        notifyItemChanged(0);
    }

    /**
     * Walks positions 0 to 49; getItem returns null for the header and for positions past the end,
     * so shorter lists just skip. With columnWidth 300 the key is "300x0300|c". The null view
     * means the images are only fetched, not shown.
     */
    private void preloadAvatars() {
        // preload avatars of the first 50 users
        for (int i = 0; i < 50; i++) {
            AbstractUser user = getItem(i);
            if (user != null) {
                String key = columnWidth + "x0" + columnWidth + "|c";
                String imageKey = imageLoader.encodeImageKey(user.uid, key);
                String url = AppUtils.replaceLast(user.avatarURL, "@", imageKey);
                imageLoader.loadImageWithResId(url, null, 0, true, 0, null, null, 5, 0, 0);
            }
        }
    }

    /**
     * Takes newItems as they are, with no header insert and no blocked-user filtering, so whatever
     * sits at index 0 is treated as the header. The old list is copied before the diff runs
     * against it.
     */
    public void setItems(ArrayList<OtherUser> newItems) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UserDiffCallback(new ArrayList<>(this.items), newItems));
        this.items = newItems;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Example: items [null, A] and list [B blocked, C] with clear false merge to [null, A, B, C]
     * and filter to [null, A, C]; the method returns 2.
     */
    public int updateItems(ArrayList list, boolean clear) {
        ArrayList mergedItems = new ArrayList<>(clear ? new ArrayList() : items);
        mergedItems.addAll(list);
        // With clear, the merge starts empty and needs a fresh header. An empty merge also gets
        // one, so position 0 always exists afterwards.
        if (clear || mergedItems.size() == 0) {
            mergedItems.add(0, null);
        }

        // blocked users are not shown
        ArrayList filteredItems = new ArrayList();
        for (Object item: mergedItems) {
            OtherUser user = (OtherUser) item;
            // The null header passes the filter, and only users with isBlocked set are dropped.
            if (user == null || !user.isBlocked) {
                filteredItems.add(user);
            }
        }

        // The diff compares a copy of the current list with the filtered one, and dispatching
        // afterwards turns the difference into insert, remove and change notifications.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new UserDiffCallback(new ArrayList<>(items), filteredItems));
        this.items = filteredItems;
        diffResult.dispatchUpdatesTo(this);
        // Returns the count received, before blocked users are removed and not counting the
        // header.
        return list.size();
    }

    /**
     * Appends without clearing, through the same merge, filter and diff as updateItems.
     */
    @Override
    public int addUsers(Collection collection) {
        return updateItems((ArrayList) collection, false);
    }

    /**
     * Treats the value as a duration in milliseconds. Example: 3,725,000 gives 1 hour, 125,000
     * left, 2 minutes and 5 seconds, formatted by the string resource. Zero or negative values
     * give "00:00:00".
     */
    public String formatCountdown(Context context, long expirationTime) {
        String countdown = "00:00:00";
        if (expirationTime > 0) {
            int hours = (int) (expirationTime / 3600000), minutes, seconds;
            expirationTime -= hours * 3600000;
            minutes = (int)expirationTime / 60000;
            seconds = (int)(expirationTime - minutes * 60000) / 1000;
            countdown = context.getString(R.string.str_meeting_end_countdown, hours, minutes, seconds);
        }
        return countdown;
    }

    /**
     * Returns null instead of throwing for a null list, a negative position or one past the end,
     * and also for the header slot, which holds null.
     */
    public OtherUser getItem(int position) {
        return items != null && position >= 0 && position < items.size() ?
                items.get(position) : null;
    }

    public ArrayList<OtherUser> getItems() {
        return items;
    }

    /**
     * Same effect as setOwnMeeting: store the meeting and rebind the header.
     */
    public void setOwnMeetingInfo(Meeting meeting) {
        ownMeeting = meeting;
        notifyItemChanged(0);
    }

    /**
     * After this, the next binds use placeholders again and remeasure photo heights instead of
     * using cached ones.
     */
    public void clearLoaded() {
        loadedLogins.clear();
        imageHeights.clear();
    }

    /**
     * Receives the create-card tap and the own-meeting delete tap from the header row.
     */
    public interface  MeetingListListener {
        void onCreateClick();
        void onOwnMeetingAction(boolean isDelete);
    }

    /**
     * Views of one user cell; imageTarget keeps the latest request returned by the image loader
     * for this cell.
     */
    public static class SearchMeetingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView photo;
        TextView name;
        Target imageTarget;

        TextView typeIcon;
        TextView typeName;

        public SearchMeetingHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.meeting_photo);
            name = itemView.findViewById(R.id.meeting_name);
            typeIcon = itemView.findViewById(R.id.meeting_item_icon);
            typeName = itemView.findViewById(R.id.meeting_type_name);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Views of the create-meeting header card.
     */
    public static class CreateMeetingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView icon;
        Button createButton;

        public CreateMeetingHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.create_meeting_item_icon);
            createButton = itemView.findViewById(R.id.create_meeting_btn);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Views of the own-meeting header, including the avatar and countdown text.
     */
    public static class OwnMeetingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView icon;
        AppCompatImageButton deleteButton;
        ImageView avatar;
        TextView countdown;

        public OwnMeetingHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.own_meeting_item_icon);
            deleteButton = itemView.findViewById(R.id.own_meeting_delete_btn);
            avatar = itemView.findViewById(R.id.own_meeting_user_avatar);
            countdown = itemView.findViewById(R.id.own_meeting_countdown);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
