/*
 * Binds pages of users from a Paging source into rows with a name, an online indicator, a crown,
 * an avatar and a chat button. When type is 1 and likes are not free, avatars are blurred and the
 * chat button is hidden, leaving only the row tap; otherwise chat is shown. Taps re-read the user
 * at the holder's current position and go to the PagingActionListener as an item click or a
 * message click.
 */
package app.likes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.BlurTransformation;

import listener.PagingActionListener;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

public class NewLikesPagingAdapter extends PagingDataAdapter<OtherUser, RecyclerView.ViewHolder> {
    private PagingActionListener listener;
    /**
     * Read only at bind time. setFreeLikes does not rebind rows already on screen.
     */
    private boolean freeLikes;
    /**
     * Only the value 1 changes binding: with freeLikes false, it blurs avatars and hides chat.
     */
    private int type;
    private ImageLoaderHelper imageLoader;

    public class NewLikeViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView nameView;
        @NonNull
        View chatButton;
        @NonNull
        View chatIcon;
        @NonNull
        ImageView crownView;
        @NonNull
        ImageView avatarView;
        @NonNull
        View containerView;
        @NonNull
        View onlineView;

        public NewLikeViewHolder(@NonNull final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.likes_user_name);
            chatButton = itemView.findViewById(R.id.set_chat_btn);
            chatIcon = itemView.findViewById(R.id.set_chat_btn_icon);
            crownView = itemView.findViewById(R.id.vip_crown);
            avatarView = itemView.findViewById(R.id.likes_user_avatar);
            containerView = itemView.findViewById(R.id.likes_item_container);
            onlineView = itemView.findViewById(R.id.views_online);
        }
    }

    public NewLikesPagingAdapter(DiffUtil.ItemCallback<OtherUser> diffCallback,
                                 PagingActionListener listener,
                                 int type,
                                 boolean freeLikes,
                                 ImageLoaderHelper imageLoader) {
        super(diffCallback);
        this.listener = listener;
        this.type = type;
        this.freeLikes = freeLikes;
        this.imageLoader = imageLoader;
    }

    /**
     * Uses the position at click time. A negative value means the holder is no longer bound, and
     * the click is dropped.
     */
    private void onItemClicked(@NonNull NewLikeViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();
        if(position >= 0) {
            OtherUser user = getItem(position);

            if(listener != null) {
                listener.onItemClick(user);
            }
        }
    }

    /**
     * Uses the same lookup as onItemClicked but reports a message click.
     */
    private void onChatClicked(@NonNull NewLikeViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if(position != RecyclerView.NO_POSITION) {
            OtherUser user = getItem(position);

            if(listener != null) {
                listener.onMessageClick(user);
            }
        }
    }

    public boolean isFreeLikes() {
        return freeLikes;
    }

    public void bindItem(@NonNull NewLikeViewHolder viewHolder, int position) {
        OtherUser curUser = getItem(position);

        // Null is a not-yet-loaded Paging placeholder; the holder's previous content is cleared.
        if(curUser == null) {
            viewHolder.nameView.setText(null);
            viewHolder.avatarView.setImageDrawable(null);
            viewHolder.onlineView.setVisibility(View.INVISIBLE);
            viewHolder.crownView.setVisibility(View.GONE);
            viewHolder.containerView.setOnClickListener(null);
            viewHolder.chatButton.setOnClickListener(null);
            return;
        }

        viewHolder.containerView.getLayoutParams().height = -2; // WRAP_CONTENT

        viewHolder.containerView.setOnClickListener(view -> {
            NewLikesPagingAdapter.this.onItemClicked(viewHolder, view);
        });

        viewHolder.nameView.setText(curUser.name);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout stays the same
        // whether the user is online or not.
        viewHolder.onlineView.setVisibility(curUser.online ? View.VISIBLE : View.INVISIBLE);
        viewHolder.crownView.setVisibility(curUser.isStar ? View.VISIBLE : View.GONE);

        // The blur and the hidden chat button share one condition: type 1 with likes not free.
        BlurTransformation avatarTransformation = this.type == 1 && !freeLikes ? new BlurTransformation(50) : null;

        viewHolder.chatButton.setVisibility(this.type == 1 &&  !freeLikes ? View.INVISIBLE : View.VISIBLE);
        viewHolder.chatIcon.setVisibility(this.type == 1 &&  !freeLikes ? View.INVISIBLE : View.VISIBLE);

        // The placeholder drawable is the male image for sexId 1 and the female one for anything
        // else.
        imageLoader.loadImage(curUser.getBigAvatar(), viewHolder.avatarView, curUser.sexId == 1 ? R.drawable.no_avatar_male : R.drawable.no_avatar_female, true, 0, avatarTransformation, null, 5);

        // The listener is set even when chat is hidden; an INVISIBLE view receives no touches.
        viewHolder.chatButton.setOnClickListener(view -> {
            NewLikesPagingAdapter.this.onChatClicked(viewHolder, view);
        });
    }

    @NonNull
    @Override
    public NewLikeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // One layout for all rows, so viewType is not read.
        View view = layoutInflater.inflate(R.layout.view_row_likes_new, parent, false);

        return new NewLikeViewHolder(view);
    }

    public void setFreeLikes(boolean freeLikes) {
        this.freeLikes = freeLikes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast needs no check, because onCreateViewHolder only creates NewLikeViewHolder.
        bindItem((NewLikeViewHolder)holder, position);
    }
}
