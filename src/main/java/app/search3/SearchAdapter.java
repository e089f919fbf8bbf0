/*
 * Feeds a staggered grid of nearby users. Position 0 is a full-width section title row, and every
 * later position is a user card with name, age, distance, premium crown and photo. Lists arrive
 * through updateUsers, addUsers or setUsers; each one diffs the old list against the new one,
 * swaps the users field, then dispatches the changes. Cards take sectionTitleLength as their
 * width, and the height of each loaded photo is remembered per login so rebinding keeps card
 * heights stable.
 */
package app.search3;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import analytics.AnalyticsTracker;
import app.api.ServerApi;
import app.base.fragment.BaseFragment;
import app.event.BackStackNavigator;
import app.event.ProfileNavigator;
import app.fragment.PeopleNearbyFragment;
import app.glide.LoadingListener;
import app.menu.UserListUpdater;
import app.search2.UserDiffCallback;
import app.util.AppUtils;

import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;

public class SearchAdapter extends RecyclerView.Adapter implements UserListUpdater {

    @Inject public ServerApi api;
    @Inject public AnalyticsTracker analytics;
    @Inject public ImageLoaderHelper imageLoader;
    @Inject public BackStackNavigator backStackNavigator;
    @Inject public ProfileNavigator profileNavigator;
    @Inject public AppUtils appUtils;

    /**
     * Raw list of OtherUser. Index 0 holds the placeholder that backs the title row when the list
     * is filled through updateUsers.
     */
    private ArrayList users = new ArrayList();

    private String sectionTitle;
    /**
     * Set by setAvatarSize. Used as the card and photo width in pixels and inside the image key
     * suffix.
     */
    private int sectionTitleLength;
    private int avatarSize;

    private final int sectionTitleType = 1;
    private final int userType = 2;

    /**
     * Logins whose photo has loaded at least once; their cards skip the gender placeholder and
     * cross-fade instead.
     */
    private HashSet loadedUserIds = new HashSet();

    /**
     * Maps each login to its measured photo height in pixels, filled in when a load completes.
     */
    private HashMap avatarHeights = new HashMap();

    public SearchAdapter() {
    }

    private boolean isSectionTitle(int position) {
        return position == 0;
    }

    private void onUserClick(OtherUser user, View view) {

        BaseFragment fragment = backStackNavigator.getCurrentFragment();
        // Clicks on any other screen are ignored. Disabling interaction after opening stops a
        // second tap from opening another profile.
        if (fragment instanceof PeopleNearbyFragment && fragment.isInteractionEnabled()) {
            profileNavigator.openProfileQuickAt(user, 8);
            analytics.logEvent("people_nearby_click_on_user");
            fragment.setInteractionEnabled(false);
        }
    }

    /**
     * Prefetches photos for the first 50 positions without a target view. Position 0 is included,
     * and positions past the list end are skipped because getUser returns null.
     */
    private void reloadAvatars() {
        for (int i = 0; i < 50; i++) {
            AbstractUser user = getUser(i);

            if (user != null) {
                String search = "@";
                // Builds the size key that replaces the last "@" in the avatar URL; for a width of
                // 200 the suffix argument is "200x0200|c".
                String replace = imageLoader.encodeImageKey(user.uid, sectionTitleLength + "x0" + sectionTitleLength + "|c");
                String avatarURL = AppUtils.replaceLast(user.avatarURL, search, replace);
                imageLoader.loadImageWithResId(avatarURL, null, 0, true, 0, null, null, 5, 0, 0);
            }
        }
    }

    @Override
    public int addUsers(Collection collection) {
        updateUsers((ArrayList) collection, false);
        return collection.size();
    }

    /**
     * Returns the size of the incoming collection, counted before blocked users are dropped.
     */
    public int updateUsers(ArrayList collection, boolean clear) {
        ArrayList copy = new ArrayList(users);

        // Starts from an empty list or from a copy of the current one, while copy keeps the old
        // list for the diff.
        ArrayList newUsers = new ArrayList<>(clear ? new ArrayList<>() : new ArrayList<>(copy));
        // the first position holds the section title
        if (clear || users.size() == 0) newUsers.add(0, new OtherUser());
        newUsers.addAll(collection);

        java.util.ArrayList filteredUsers = new java.util.ArrayList();
        java.util.Iterator iterator = newUsers.iterator();

        while (iterator.hasNext())
        {
            Object obj;
            OtherUser user = (OtherUser) (obj = iterator.next());
            // Blocked users are removed across the whole list, old entries included. For example,
            // with an old list [title, a] and incoming [b, c] where only c is blocked, the result
            // is [title, a, b] and the method returns 2.
            if (user.isBlocked) {
                continue;
            }

            filteredUsers.add(obj);
        }

        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new UserDiffCallback(copy, filteredUsers));
        // The field is swapped before dispatching, so the callbacks RecyclerView makes while
        // applying the diff see the new list.
        this.users = filteredUsers;
        result.dispatchUpdatesTo(this);
        return collection.size();
    }

    public OtherUser getUser(int position) {
        // Returns null past the end of the list, which reloadAvatars relies on.
        if (users != null && position < users.size()) {
            return (OtherUser) users.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        if (users != null) {
            return users.size();
        }

        return 1;
    }

    @Override
    public long getItemId(int position) {
        return ((OtherUser) users.get(position)).uid;
    }

    @Override
    public int getItemViewType(int position) {
        if (isSectionTitle(position)) {
            return sectionTitleType;
        } else {
            return userType;
        }
    }

    public ArrayList getUsers() {
        return users;
    }

    public void clearCaches() {
        if (loadedUserIds != null) {
            loadedUserIds.clear();
        }

        if (avatarHeights != null) {
            avatarHeights.clear();
        }
    }

    public void setAvatarSize(int avatarSize) {
        // Stores the card width in sectionTitleLength; a change while rows exist triggers
        // reloadAvatars.
        if (sectionTitleLength != avatarSize && getItemCount() > 0) {
            reloadAvatars();
        }

        this.sectionTitleLength = avatarSize;
    }

    public void setAvatarHeight(int avatarHeight) {
        // A change to the stored avatarSize while rows exist also triggers reloadAvatars.
        if (this.avatarSize != avatarHeight && getItemCount() > 0) {
            reloadAvatars();
        }

        this.avatarSize = avatarHeight;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 spans every grid column. User cards are reset to a single column because
        // holders are reused.
        if (isSectionTitle(position) && holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            ((TitleViewHolder) holder).titleView.setText(sectionTitle);
            ((StaggeredGridLayoutManager.LayoutParams) titleViewHolder.itemView.getLayoutParams()).setFullSpan(true);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            ((StaggeredGridLayoutManager.LayoutParams) itemViewHolder.itemView.getLayoutParams()).setFullSpan(false);

            OtherUser user = getUser(position);

            // A fixed placeholder text is used when the user has no name; otherwise the trimmed
            // name is shown, followed by ", age" when age is positive.
            String age = "имя неизвестно";
            if (user.name != null) {
                String ageString = user.age > 0 ? ", " + user.age : "";
                age = user.name.trim() + ageString;
            }

            itemViewHolder.nameView.setText(age);

            String distance = appUtils.getDistanceText(api.getDistanceUnit(), user.distance);
            // A null or empty distance hides the distance container.
            if (distance != null && !distance.isEmpty()) {
                itemViewHolder.photoContainer.setVisibility(View.VISIBLE);
                itemViewHolder.distanceView.setText(distance);
            } else {
                itemViewHolder.photoContainer.setVisibility(View.GONE);
            }

            ((View) itemViewHolder.photoView.getParent()).setOnClickListener(view -> onUserClick(user, view));
            itemViewHolder.crownView.setVisibility(user.isStar ? View.VISIBLE : View.GONE);
            String keySuffix = sectionTitleLength + "x0";
            String imageKey = imageLoader.encodeImageKey(user.uid, keySuffix);

            // Replaces the last "@" in the avatar URL, so each URL carries the key built from the
            // uid and the current width.
            String avatarURL = AppUtils.replaceLast(user.avatarURL, "@", imageKey);

            // A remembered height is applied at once so the staggered layout does not jump.
            // Without one, the width is fixed and the height wraps until the photo loads.
            if (avatarHeights.containsKey(user.login)) {
                itemViewHolder.photoView.getLayoutParams().height = (int) avatarHeights.get(user.login);
                itemViewHolder.photoView.invalidate();
                itemViewHolder.photoView.requestLayout();
            } else {
                itemViewHolder.photoView.getLayoutParams().width = this.sectionTitleLength;
                itemViewHolder.photoView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            // A login's first load shows the gender placeholder with no fade; later loads show no
            // placeholder and use a 300 cross-fade.
            int loadingResId = loadedUserIds.contains(user.login) ? 0 : (user.sexId == 1 ? R.drawable.m1 : R.drawable.f1);
            int crossFadeDuration = loadedUserIds.contains(user.login) ? 300 : 0;

            LoadingListener loadingListener = new LoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Drawable drawable) {
                    loadedUserIds.add(user.login);
                    // The height follows the photo's aspect ratio at the card width: a 400 by 600
                    // drawable at width 200 gives 1.5 times 200, a height of 300.
                    float lemma_ratio = drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
                    int heightPixels = (int) (lemma_ratio * sectionTitleLength);
                    avatarHeights.put(user.login, heightPixels);
                    itemViewHolder.photoView.getLayoutParams().height = heightPixels;
                    itemViewHolder.photoView.setImageDrawable(drawable);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            };

            itemViewHolder.imageTarget = imageLoader.loadImageWithResId(avatarURL, itemViewHolder.photoView, loadingResId, true, crossFadeDuration, null, loadingListener, 5, 0, 0);

            ((View) itemViewHolder.photoView.getParent().getParent()).getLayoutParams().width = sectionTitleLength;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int titleViewHolderResId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the title type gets a user card holder.
        if (titleViewHolderResId == sectionTitleType) {
            return new TitleViewHolder(inflater.inflate(R.layout.view_row_search_page_title_item, parent, false));
        }

        return new ItemViewHolder(inflater.inflate(R.layout.view_row_search_page_item, parent, false));
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.search_grid_section_row_title);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView photoView;
        TextView nameView;
        ImageView crownView;
        Target imageTarget;
        TextView distanceView;
        ViewGroup photoContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.search_grid_section_row_photo);
            nameView = itemView.findViewById(R.id.search_grid_section_row_name);
            photoContainer = itemView.findViewById(R.id.distance_container);
            crownView = itemView.findViewById(R.id.premium_crown);
            distanceView = itemView.findViewById(R.id.search_grid_section_row_distance);
        }

        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        Log.v("TEST", "onFailedToRecycleView:" + holder);
        return true;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Log.v("TEST", "onViewRecycled:" + holder);
        // Detaches the photo from the view; the bitmap belongs to the image loader's cache.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).photoView.setImageDrawable(null);
        }
    }

    /**
     * Replaces the list exactly as given. Unlike updateUsers, it adds no title placeholder and
     * filters no blocked users, so whatever sits at position 0 of the new list is rendered as the
     * title.
     */
    public void setUsers(ArrayList collection) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new UserDiffCallback(new ArrayList(users), collection));
        users = collection;
        result.dispatchUpdatesTo(this);
    }
}
