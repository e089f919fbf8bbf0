/*
 * Paged RecyclerView adapter listing users who viewed a profile, showing name with age, online
 * icon, status text and avatar. A tap on a row looks up the user at the holder's current position
 * and passes it to OnUserClickListener. The avatar size is read from resources in the constructor
 * and kept in a static field shared by all instances. Null items, as Paging supplies for
 * placeholders, are not bound.
 */
package views;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

public class ProfileViewsAdapter extends PagingDataAdapter<OtherUser, RecyclerView.ViewHolder>  {
    /**
     * Static, so the most recently built adapter decides the avatar size for every instance.
     */
    private static int avatarSize;
    private ImageLoaderHelper imageLoader;
    /**
     * Called without a null check in onRowClick, so it must be non-null when rows are tapped.
     */
    private OnUserClickListener listener;

    public interface OnUserClickListener {
        void onUserClick(OtherUser otherUser);
    }

    public class ViewsViewHolder extends RecyclerView.ViewHolder {
        View containerView;
        TextView nameView;
        ImageView onlineIcon;
        TextView sloganView;
        ImageView avatarView;

        public ViewsViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.view_row_chat_users_list_tv_name);
            sloganView = (TextView) view.findViewById(R.id.view_row_views_tv_slogan);
            onlineIcon = (ImageView) view.findViewById(R.id.online);
            avatarView = (ImageView) view.findViewById(R.id.view_row_chat_users_list_iv_avatar);
            containerView = view.findViewById(R.id.contact_container);
        }
    }

    public ProfileViewsAdapter( DiffUtil.ItemCallback itemCallback, OnUserClickListener onUserClickListener, Context context, ImageLoaderHelper imageLoaderHelper) {
        super(itemCallback);
        listener = onUserClickListener;
        Resources resources = context.getResources();
        avatarSize = resources.getDimensionPixelSize(R.dimen.user_list_avatar_size);
        imageLoader = imageLoaderHelper;
    }

    /**
     * Uses the position at tap time; negative positions are ignored.
     */
    private void onRowClick(ViewsViewHolder viewsViewHolder, View view) {
        int adapterPosition = viewsViewHolder.getBindingAdapterPosition();
        if (adapterPosition >= 0) {
            listener.onUserClick(getItem(adapterPosition));
        }
    }

    public void bindRow( final ViewsViewHolder viewsViewHolder, int position) {
        OtherUser item = getItem(position);
        // For a null item nothing is reset, so a recycled holder keeps its previous content and
        // listener.
        if (item != null) {
            viewsViewHolder.containerView.setOnClickListener(new View.OnClickListener() { 

                public final void onClick( View view) {
                    onRowClick(viewsViewHolder, view);
                }
            });
            // Age is shown only from 18 up: age 25 gives "name, 25", while age 17 or 0 gives just
            // the name.
            viewsViewHolder.nameView.setText(item.name + (item.age >= 18 ? ", " + item.age : ""));
            // The icon image comes from the user's status, while its background depends only on
            // the online flag.
            viewsViewHolder.onlineIcon.setImageResource(item.getUserOnlineStatusResId(true));
            viewsViewHolder.onlineIcon.setBackgroundResource(item.online ? R.drawable.round_online_icon_background : R.drawable.round_offline_icon_background);
            viewsViewHolder.sloganView.setText(item.getStatus());
            // Requests a square avatar of avatarSize pixels on each side.
            imageLoader.loadAvatar(item, viewsViewHolder.avatarView, true, avatarSize,
                    avatarSize, null, true, 300, null, null);
        }
    }

    @Override
    public ViewsViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        return new ViewsViewHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_row_views, viewGroup, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ViewsViewHolder.
        bindRow((ViewsViewHolder) viewHolder, i);
    }
}
