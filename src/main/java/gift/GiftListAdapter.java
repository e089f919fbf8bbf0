/*
 * Paging adapter that binds each SortableUserEntry to a gift row: sender name and avatar, gift
 * image, time formatted from sortKey, and an optional comment. An entry flagged selected counts as
 * a private gift. In mode 0 such a row shows the private-gift string and an empty user's avatar
 * instead of the sender. Any mode other than 0 shows the sender.
 */
package gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.event.ProfileNavigator;
import entries.SortableUserEntry;
import app.util.AppUtils;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

/**
 * Paged list of user gift rows. appUtils, imageLoader and profileNavigator are assigned from
 * outside and must be set before the first bind.
 */
public class GiftListAdapter extends PagingDataAdapter<SortableUserEntry, GiftListAdapter.UserGiftHolder> {
    // 0: senders of private gifts are hidden; 1: sender names are always shown and avatars open the profile
    private int displayMode = 0;

    public GiftListAdapter(@NonNull DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);

    }

    public AppUtils appUtils;

    public ImageLoaderHelper imageLoader;

    public ProfileNavigator profileNavigator;

    private void onGiftClick(OtherUser user, View view) {
        // The navigator receives the sender and the fixed argument 3; the clicked view is not
        // passed on.
        profileNavigator.openProfileQuickAt(user, 3);
    }

    public void bindGift(GiftListAdapter.UserGiftHolder holder, int position) {
        // getItem can return null for a page placeholder, and such a row is left as it was last
        // bound.
        SortableUserEntry entry = getItem(position);
        if (entry != null) {
            // Clearing first keeps a recycled row from briefly showing the previous sender's
            // avatar.
            holder.avatar.setImageDrawable(null);
            // Example: a private entry in mode 0 shows the private-gift string, while the same
            // entry in mode 1 shows the sender's name; a missing sender also falls back to the
            // string.
            if ((!entry.selected || displayMode != 0) && entry.otherUser != null) {
                holder.name.setText(entry.otherUser.name);
            } else {
                holder.name.setText(holder.name.getContext().getString(R.string.str_gift_private));
            }
            if (displayMode == 1 && (entry.otherUser != null)) {
                OtherUser clicked = entry.otherUser;
                holder.avatar.setOnClickListener(view -> onGiftClick(clicked, view));
            } else {
                // Clearing the listener keeps a recycled row from opening a profile bound earlier.
                holder.avatar.setOnClickListener(null);
            }
            OtherUser user;
            if (entry.selected && displayMode == 0) {
                // A new empty OtherUser goes to the avatar loader so none of the hidden sender's
                // data is used.
                user = new OtherUser();
            } else {
                user = entry.otherUser == null ? new OtherUser() : entry.otherUser;
            }
            imageLoader.loadAvatar(user, holder.avatar,
                    true,
                    0,
                    0,
                    null,
                    true,
                    0,
                    null,
                    null);
            holder.date.setText(appUtils.formatTime(entry.sortKey));
            holder.comment.setText(entry.label);
            // An empty label hides the comment view so the row takes no space for it.
            if (entry.label.length() > 0) {
                holder.comment.setVisibility(View.VISIBLE);
            } else {
                holder.comment.setVisibility(View.GONE);
            }
            // The gift image uses buildUrl(2), the same argument the grid adapter passes.
            imageLoader.loadImage(entry.buildUrl(2), holder.image,
                    R.drawable.avatar_placeholder, true,
                    0,
                    null,
                    null,
                    5);
        }
    }

    @NonNull
    @Override
    public GiftListAdapter.UserGiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftListAdapter.UserGiftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_row_user_gift, parent, false));
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftListAdapter.UserGiftHolder holder, int position) {
        this.bindGift(holder, position);
    }

    /**
     * Inner holder that caches the row's five views, looked up once per inflated row.
     */
    public class UserGiftHolder extends RecyclerView.ViewHolder {
        ImageView image, avatar;
        TextView name, comment, date;

        public UserGiftHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.user_gift_name);
            this.date = (TextView) view.findViewById(R.id.user_gift_date);
            this.comment = (TextView) view.findViewById(R.id.user_gift_comment);
            this.image = (ImageView) view.findViewById(R.id.gift_image);
            this.avatar = (ImageView) view.findViewById(R.id.user_gift_avatar);
        }
    }
}
