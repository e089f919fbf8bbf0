/*
 * Binds pages of users from a Paging source into like rows of one of two types. TYPE_OUTGOING rows
 * always show the name and the chat button. TYPE_INCOMING rows show like and dislike buttons, blur
 * non-star avatars unless likes are free, and collapse once ownLike is 1, 2 or 3. Click handlers
 * re-read the user at the holder's current position and report through the LikeActionListener. A
 * like or dislike on a star user, or with free likes, also stores ownLike and rebinds the row.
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

import listener.LikeActionListener;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

public class LikesPagingAdapter extends PagingDataAdapter<OtherUser, RecyclerView.ViewHolder> {
    private LikeActionListener listener;
    /**
     * Read at bind and click time. setFreeLikes does not rebind rows already on screen.
     */
    private boolean freeLikes;
    private int type;
    private ImageLoaderHelper imageLoader;

    /**
     * Values compared against type. Any other value gives like/dislike buttons with no blur and no
     * collapse.
     */
    public static int TYPE_INCOMING = 1;
    public static int TYPE_OUTGOING = 2;

    public class LikeViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        TextView nameView;
        @NonNull
        View likeButton;
        @NonNull
        View dislikeButton;
        @NonNull
        View chatButton;
        @NonNull
        View likeIcon;
        @NonNull
        View dislikeIcon;
        @NonNull
        View chatIcon;
        @NonNull
        ImageView crownView;
        @NonNull
        ImageView avatarView;
        @NonNull
        View containerView;

        public LikeViewHolder(@NonNull final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.likes_user_name);
            likeButton = itemView.findViewById(R.id.set_like_btn);
            dislikeButton = itemView.findViewById(R.id.set_dislike_btn);
            chatButton = itemView.findViewById(R.id.set_chat_btn);
            likeIcon = itemView.findViewById(R.id.set_like_btn_icon);
            dislikeIcon = itemView.findViewById(R.id.set_dislike_btn_icon);
            chatIcon = itemView.findViewById(R.id.set_chat_btn_icon);
            crownView = itemView.findViewById(R.id.vip_crown);
            avatarView = itemView.findViewById(R.id.likes_user_avatar);
            containerView = itemView.findViewById(R.id.likes_item_container);
        }
    }

    public LikesPagingAdapter(DiffUtil.ItemCallback<OtherUser> diffCallback,
                              LikeActionListener listener,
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
     * Uses the position at click time, which can differ from the bind position after paging
     * inserts or removes items.
     */
    private void onItemClicked(@NonNull LikeViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();
        if(position >= 0) {
            OtherUser user = getItem(position);

            if(listener != null) {
                listener.onUserClick(user);
            }
        }
    }

    private void onChatClicked(@NonNull LikeViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if(position != RecyclerView.NO_POSITION) {
            OtherUser user = getItem(position);

            if(listener != null) {
                listener.onChatClick(user);
            }
        }
    }

    /**
     * Two users are involved. The listener receives the user now at the clicked position, and the
     * star/free-likes check reads that same user. ownLike, however, is written to the user
     * captured when the row was bound. notifyItemChanged then rebinds the row, and for
     * TYPE_INCOMING an ownLike of 1 collapses it.
     */
    private void onLikeButtonClicked(@NonNull LikeViewHolder viewHolder, OtherUser user, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if(position != RecyclerView.NO_POSITION) {
            OtherUser curUser = getItem(position);

            if(listener != null) {
                listener.onLikeAction(1, curUser);
            }

            if(curUser.isStar || freeLikes) {
                user.ownLike = 1;
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Works like onLikeButtonClicked with action code 2, also stored as ownLike, plus a check that
     * the position is below getItemCount.
     */
    private void onDislikeButtonClicked(@NonNull LikeViewHolder viewHolder, OtherUser user, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if(position != RecyclerView.NO_POSITION && position < getItemCount()) {
            OtherUser curUser = getItem(position);

            if(listener != null) {
                listener.onLikeAction(2, curUser);
            }

            if(curUser.isStar || freeLikes) {
                user.ownLike = 2;
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Incoming shows only the like and dislike buttons and their icons; otherwise only the name
     * and chat show. INVISIBLE keeps the row's size the same in both layouts.
     */
    private void applyButtonVisibility(@NonNull LikeViewHolder viewHolder, boolean isIncoming) {
        viewHolder.nameView.setVisibility(isIncoming ? View.INVISIBLE : View.VISIBLE);
        viewHolder.chatButton.setVisibility(isIncoming ? View.INVISIBLE : View.VISIBLE);
        viewHolder.chatIcon.setVisibility(isIncoming ? View.INVISIBLE : View.VISIBLE);
        viewHolder.likeButton.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
        viewHolder.dislikeButton.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
        viewHolder.likeIcon.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
        viewHolder.dislikeIcon.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Placeholder positions (null) return before any view is touched.
     */
    public void bindItem(@NonNull LikeViewHolder viewHolder, int position) {
        OtherUser curUser = getItem(position);

        if(curUser == null) {
            return;
        }

        // Incoming users with an ownLike of 1, 2 or 3 are collapsed: the row at position 0 keeps a
        // height of 1 pixel and every other row gets 0. -2 is WRAP_CONTENT, which restores the
        // height of a reused holder.
        if(type == TYPE_INCOMING) {
            if(curUser.ownLike == 2 || curUser.ownLike == 1 || curUser.ownLike == 3) {
                viewHolder.containerView.getLayoutParams().height = position == 0 ? 1 : 0;
            } else {
                viewHolder.containerView.getLayoutParams().height = -2;
            }
        } else {
            viewHolder.containerView.getLayoutParams().height = -2;
        }

        viewHolder.containerView.setOnClickListener(view -> {
            LikesPagingAdapter.this.onItemClicked(viewHolder, view);
        });

        viewHolder.nameView.setText(curUser.name);
        viewHolder.crownView.setVisibility(curUser.isStar ? View.VISIBLE : View.GONE);

        // Blur applies only to incoming non-star users when likes are not free.
        BlurTransformation avatarTransformation = this.type == TYPE_INCOMING && !curUser.isStar && !freeLikes ? new BlurTransformation(25) : null;
        // The placeholder drawable is the male image for sexId 1 and the female one for anything
        // else.
        imageLoader.loadImage(curUser.getBigAvatar(), viewHolder.avatarView, curUser.sexId == 1 ? R.drawable.no_avatar_male : R.drawable.no_avatar_female, true, 0, avatarTransformation, null, 5);

        boolean isLikeButton;

        // Chat is shown for every outgoing row and for incoming users that already have an ownLike
        // of 1, 2 or 3; all others get like and dislike.
        if(this.type == TYPE_OUTGOING) {
            isLikeButton = true;
        } else if(this.type == TYPE_INCOMING && (
                    curUser.ownLike == 2 || curUser.ownLike == 1 || curUser.ownLike == 3
                )
        ) {
            isLikeButton = true;
        } else {
            isLikeButton = false;
        }

        applyButtonVisibility(viewHolder, !isLikeButton);

        // Only the buttons made visible get listeners. The like and dislike listeners capture
        // curUser for the local ownLike update.
        if(isLikeButton) {
            viewHolder.chatButton.setOnClickListener(view -> {
                LikesPagingAdapter.this.onChatClicked(viewHolder, view);
            });

        } else {
            viewHolder.likeButton.setOnClickListener(view -> {
                LikesPagingAdapter.this.onLikeButtonClicked(viewHolder, curUser, view);
            });

            viewHolder.dislikeButton.setOnClickListener(view -> {
                LikesPagingAdapter.this.onDislikeButtonClicked(viewHolder, curUser, view);
            });
        }

    }

    @NonNull
    @Override
    public LikeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Every row uses one layout, so viewType is not read.
        View view = layoutInflater.inflate(R.layout.view_row_likes, parent, false);

        return new LikeViewHolder(view);
    }

    public void setFreeLikes(boolean freeLikes) {
        this.freeLikes = freeLikes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LikeViewHolder)holder, position);
    }
}
