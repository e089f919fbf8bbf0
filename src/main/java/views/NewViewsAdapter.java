/*
 * Paged RecyclerView adapter that shows one user per row with name, online dot, crown badge,
 * avatar and a chat button. Item diffing uses the DiffUtil callback passed to the constructor.
 * Taps on the row and on the chat button are resolved to the user at the holder's current position
 * and forwarded to OnViewsItemListener. Null items, as Paging supplies for placeholders, are not
 * bound.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnViewsItemListener;
import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

public class NewViewsAdapter extends PagingDataAdapter<OtherUser, RecyclerView.ViewHolder> {
    /**
     * May be null; taps are then ignored.
     */
    private OnViewsItemListener listener;
    private ImageLoaderHelper imageLoader;

    /**
     * Looks up its child views once per inflated row so binding only sets values.
     */
    public class NewViewsViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        View containerView;
        TextView nameView;
        View onlineIcon;
        View chatButton;
        View chatIcon;
        ImageView vipIcon;

        public NewViewsViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.views_user_name);
            chatButton = view.findViewById(R.id.set_chat_btn);
            chatIcon = view.findViewById(R.id.set_chat_btn_icon);
            vipIcon = (ImageView) view.findViewById(R.id.vip_crown);
            avatarView = (ImageView) view.findViewById(R.id.views_user_avatar);
            containerView = view.findViewById(R.id.views_item_container);
            onlineIcon = view.findViewById(R.id.views_online);
        }
    }

    public NewViewsAdapter( DiffUtil.ItemCallback itemCallback, OnViewsItemListener onViewsItemListener, ImageLoaderHelper imageLoaderHelper) {
        super(itemCallback);
        listener = onViewsItemListener;
        imageLoader = imageLoaderHelper;
    }

    /**
     * The position is read at tap time, so a row that moved after binding still reports the right
     * user; a negative position is ignored.
     */
    private void onProfileClick(NewViewsViewHolder viewsViewHolder, View view) {
        int adapterPosition = viewsViewHolder.getBindingAdapterPosition();
        if (adapterPosition >= 0) {
            // Paging may return null for a placeholder; it is passed to the listener as is.
            OtherUser otherUser = getItem(adapterPosition);
            OnViewsItemListener onViewsItemListener = listener;
            if (onViewsItemListener != null) {
                onViewsItemListener.onUserClick(otherUser);
            }
        }
    }

    private void onChatClick(NewViewsViewHolder viewsViewHolder, View view) {
        int adapterPosition = viewsViewHolder.getBindingAdapterPosition();
        // Only -1 is rejected here, unlike the >= 0 check in onProfileClick.
        if (adapterPosition != -1) {
            OtherUser otherUser = getItem(adapterPosition);
            OnViewsItemListener onViewsItemListener = listener;
            if (onViewsItemListener != null) {
                onViewsItemListener.onChatClick(otherUser);
            }
        }
    }

    public void bindItem( final NewViewsViewHolder viewsViewHolder, int position) {
        OtherUser item = getItem(position);
        // For a null item nothing is reset, so a recycled holder keeps its previous text, image
        // and click listeners.
        if (item != null) {
            viewsViewHolder.containerView.setOnClickListener(new View.OnClickListener() { 

                public final void onClick( View view) {
                    onProfileClick(viewsViewHolder, view);
                }
            });
            viewsViewHolder.nameView.setText(item.name);
            // An offline user's dot keeps its space (INVISIBLE), while a missing crown collapses
            // (GONE).
            viewsViewHolder.onlineIcon.setVisibility(item.online ? View.VISIBLE : View.INVISIBLE);
            viewsViewHolder.vipIcon.setVisibility(item.isStar ? View.VISIBLE : View.GONE);
            // The placeholder drawable depends on sexId: 1 gives the male image, any other value
            // the female one.
            imageLoader.loadImage(item.getBigAvatar(), viewsViewHolder.avatarView,
                    item.sexId == 1 ? R.drawable.chat_user_male : R.drawable.chat_user_female,
                    true, 0, null, null, 5);
            viewsViewHolder.chatButton.setOnClickListener(new View.OnClickListener() { 

                public final void onClick( View view) {
                    onChatClick(viewsViewHolder, view);
                }
            });
        }
    }

    @Override
    public NewViewsViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        return new NewViewsViewHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_row_views_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates NewViewsViewHolder.
        bindItem((NewViewsViewHolder) viewHolder, i);
    }
}
