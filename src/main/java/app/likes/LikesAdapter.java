/*
 * Shows users in a RecyclerView, optionally as a teaser. In MODE_PROMO_TOP without free likes, row
 * 0 is a promo row, at most four users follow with blurred avatars, and a bottom promo row may
 * close the list. Because row and data index then differ by one, the user click handlers and
 * binding subtract one before calling getItemAt. addItems and setItems diff the old and new lists
 * with LikesDiffCallback. Clicks go out through the ListActionListener, and a like or dislike can
 * update the user's ownLike in place and rebind the row.
 */
package app.likes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.BlurTransformation;

import listener.ListActionListener;

import java.util.ArrayList;
import java.util.List;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

public class LikesAdapter extends RecyclerView.Adapter {
    /**
     * Values matched against mode. MODE_PROMO_TOP enables the promo rows when likes are not free.
     * MODE_PROMO_BOTTOM gives every user row the chat layout. Any other value gives plain rows
     * with like and dislike buttons.
     */
    public static int MODE_PROMO_TOP = 1;
    public static int MODE_PROMO_BOTTOM = 2;
    private ListActionListener listener;
    /**
     * A raw list of OtherUser. setItems(ArrayList) keeps the caller's list itself, and getItems
     * returns the held list without copying it.
     */
    private ArrayList items = new ArrayList<OtherUser>();
    /**
     * When true, MODE_PROMO_TOP acts as a plain list with no promo rows, no index offset and no
     * blur, though answered users still get the chat layout.
     */
    private boolean freeLikes = false;
    /**
     * The total number of users behind the teaser. The bottom promo row reports this number minus
     * the four users shown.
     */
    private int hiddenCount = 0;
    private ImageLoaderHelper imageLoader;
    private int mode;

    public class UserViewHolder extends RecyclerView.ViewHolder {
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

        public UserViewHolder(@NonNull final View itemView) {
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

    public class TopPromoViewHolder extends RecyclerView.ViewHolder {
        Button openButton;

        public TopPromoViewHolder(@NonNull final View itemView) {
            super(itemView);
            openButton = itemView.findViewById(R.id.sympathy_top_promo_open_dating_button);
        }
    }

    public class BottomPromoViewHolder extends RecyclerView.ViewHolder {
        Button openButton;
        TextView descView;

        public BottomPromoViewHolder(@NonNull final View itemView) {
            super(itemView);
            openButton = itemView.findViewById(R.id.sympathy_bottom_promo_open_dating_button);
            descView = itemView.findViewById(R.id.sympathy_bottom_promo_desc);
        }
    }

    public LikesAdapter(ListActionListener listener, int mode, int hiddenCount, boolean freeLikes, ImageLoaderHelper imageLoader) {
        this.listener = listener;
        this.mode = mode;
        this.hiddenCount = hiddenCount;
        this.freeLikes = freeLikes;
        this.imageLoader = imageLoader;
    }

    /**
     * Reads the holder's position at click time rather than at bind time, so it matches the row's
     * current place. In the promo layout, row 1 maps to data index 0.
     */
    private void onItemClicked(@NonNull UserViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();
        if(position >= 0) {

            if(mode == MODE_PROMO_TOP && !freeLikes) {
                position--;
            }

            OtherUser user = getItemAt(position);

            if(listener != null) {
                listener.onUserClick(user);
            }
        }
    }

    private void onChatClicked(@NonNull UserViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if(position != RecyclerView.NO_POSITION) {
            OtherUser user = getItemAt(mode == MODE_PROMO_TOP && !freeLikes ? position - 1 : position);

            if(listener != null) {
                listener.onChatClick(user);
            }
        }
    }

    /**
     * Reports a like (action code 1) for the row's user. Only for star users, or when likes are
     * free, is ownLike set locally and the row rebound by its row position rather than its data
     * index. In MODE_PROMO_TOP that rebind replaces the like and dislike buttons with the chat
     * layout; otherwise the row stays as it was.
     */
    private void onLikeClicked(@NonNull UserViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if(position != RecyclerView.NO_POSITION) {
            if(mode == MODE_PROMO_TOP && !freeLikes) {
                position--;
            }

            OtherUser user = getItemAt(position);

            if(listener != null && user != null) {
                listener.onLikeAction(1, user);

                if(user.isStar || freeLikes) {
                    user.ownLike = 1;
                    notifyItemChanged(viewHolder.getBindingAdapterPosition());
                }
            }
        }
    }

    /**
     * Works like onLikeClicked but with action code 2, which is also the value stored in ownLike.
     * getItemAt returns null for any index outside the list, so the listener is only called with a
     * real user.
     */
    private void onDislikeClicked(@NonNull UserViewHolder viewHolder, View view) {
        int position = viewHolder.getBindingAdapterPosition();

        if(mode == MODE_PROMO_TOP && !freeLikes) {
            position--;
        }

        if(position != RecyclerView.NO_POSITION && position < getItemCount()) {
            OtherUser user = getItemAt(position);

            if(listener != null && user != null) {
                listener.onLikeAction(2, user);

                if(user.isStar || freeLikes) {
                    user.ownLike = 2;
                    notifyItemChanged(viewHolder.getBindingAdapterPosition());
                }
            }
        }
    }

    /**
     * Both promo rows open the same screen key through the listener; no user is involved.
     */
    private void onTopPromoClicked(View view) {
        listener.openScreen("open_all_profiles", false);
    }

    private void onBottomPromoClicked(View view) {
        listener.openScreen("open_all_profiles", false);
    }

    /**
     * Switches a row between two layouts. Incoming shows only the like and dislike buttons and
     * their icons; otherwise only the name and the chat button show. INVISIBLE keeps each view's
     * space, so the row's size stays the same in both layouts.
     */
    private void applyButtonVisibility(@NonNull UserViewHolder viewHolder, boolean isIncoming) {
        viewHolder.nameView.setVisibility(isIncoming ? View.INVISIBLE : View.VISIBLE);
        viewHolder.chatButton.setVisibility(isIncoming ? View.INVISIBLE : View.VISIBLE);
        viewHolder.chatIcon.setVisibility(isIncoming ? View.INVISIBLE : View.VISIBLE);
        viewHolder.likeButton.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
        viewHolder.dislikeButton.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
        viewHolder.likeIcon.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
        viewHolder.dislikeIcon.setVisibility(isIncoming ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public int getItemCount() {
        // Counts rows, not users. In the promo layout one row is added for the promo, and the
        // total is capped at six. For example, 3 users give 4 rows, 4 users give 5, and 5 or more
        // give 6: the promo, four users and the bottom promo. An empty list shows no promo rows at
        // all.
        if(items == null || items.isEmpty()) {
            return 0;
        } else {
            if(mode == MODE_PROMO_TOP && !freeLikes) {
                if(items.size() <= 4) {
                    return items.size() + 1;
                } else {
                    return 6;
                }
            } else {
                return items.size();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        OtherUser item = (OtherUser) items.get(position);
        return item.uid;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the top promo, 2 the bottom promo and 0 a user row, and onCreateViewHolder
        // switches on these values. With 7 users the rows are: 0 the promo, 1 to 4 users 0 to 3,
        // and 5 the bottom promo, which exists only once the count reaches six.
        if(mode == MODE_PROMO_TOP && !freeLikes) {
            if(position == 0) {
                return 1;
            } else if(getItemCount() > 5 && position == 5) {
                return 2;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Appends newItems to a copy of the current list, or starts from an empty list when clear is
     * true. It diffs the old copy against the result, then swaps the result in. It returns the
     * number of items passed in: with 3 held and 2 added, 5 items are kept and 2 is returned.
     */
    public int addItems(ArrayList<OtherUser> newItems, boolean clear) {
        ArrayList list = new ArrayList(clear ? new ArrayList() : items);
        list.addAll(newItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LikesDiffCallback(new ArrayList(items), list));
        this.items = list;
        dispatchToRows(diffResult);
        return newItems.size();
    }

    /**
     * Takes a data index, not a row. Returns null for a null list or for any index outside 0 to
     * size-1.
     */
    public OtherUser getItemAt(int index) {
        return items != null && index >= 0 && index < items.size() ? (OtherUser)items.get(index) : null;
    }

    public ArrayList<OtherUser> getItems() {
        return items != null ? items : new ArrayList();
    }

    /**
     * Diffs a copy of the old list against newItems and then keeps newItems itself, so later
     * changes the caller makes to that list show up in the adapter.
     */
    public void setItems(ArrayList<OtherUser> newItems) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LikesDiffCallback(new ArrayList(items), newItems));
        this.items = newItems;
        dispatchToRows(diffResult);
    }

    private void dispatchToRows(DiffUtil.DiffResult diffResult) {
        if(mode == MODE_PROMO_TOP && !freeLikes) {
            // The diff counts data indices, but here rows add the promo rows and stop at six, so
            // every row is refreshed instead.
            notifyDataSetChanged();
        } else {
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * Copies any List into a new ArrayList, so the ArrayList overload gets a list that only the
     * adapter holds.
     */
    public void setItems(List<OtherUser> newItems) {
        setItems(new ArrayList<>(newItems));
    }

    public boolean isFreeLikes() {
        return this.freeLikes;
    }

    /**
     * Nothing is notified here. The row count, view types and index offset all read this flag, so
     * rows already on screen keep their old layout until the next change notification.
     */
    public void setFreeLikes(boolean isFreeLikes) {
        this.freeLikes = isFreeLikes;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            // In the promo layout, row r maps to data index r-1. A null user leaves the holder
            // unchanged.
            OtherUser curUser = this.getItemAt(mode == MODE_PROMO_TOP && !freeLikes ? position - 1 : position);
            if (curUser != null) {
                UserViewHolder userViewHolder = (UserViewHolder)holder;
                userViewHolder.containerView.setOnClickListener((view) -> {
                    this.onItemClicked(userViewHolder, view);
                });
                userViewHolder.nameView.setText(curUser.name);
                userViewHolder.crownView.setVisibility(curUser.isStar ? View.VISIBLE : View.GONE);
                BlurTransformation avatarTransformation = this.mode == MODE_PROMO_TOP && !freeLikes ? new BlurTransformation(50) : null;
                // The placeholder drawable depends on sexId: 1 picks the male image and any other
                // value the female one.
                imageLoader.loadImage(curUser.getBigAvatar(), userViewHolder.avatarView, curUser.sexId == 1 ? R.drawable.no_avatar_male : R.drawable.no_avatar_female, true, 0, avatarTransformation, null, 5);
                boolean isLikeButton;
                // Chooses the layout. MODE_PROMO_BOTTOM always shows chat. MODE_PROMO_TOP shows
                // chat once ownLike is 1, 2 or 3 (1 and 2 are what the like and dislike handlers
                // store), and like/dislike before that. Any other mode always shows like/dislike.
                if(this.mode == MODE_PROMO_BOTTOM) {
                    isLikeButton = true;
                } else {
                    isLikeButton = false;
                    if(this.mode == MODE_PROMO_TOP) {
                        isLikeButton = curUser.ownLike == 2 || curUser.ownLike == 1 || curUser.ownLike == 3;
                    }
                }

                boolean isIncoming = !isLikeButton;

                applyButtonVisibility(userViewHolder, isIncoming);

                if (isLikeButton) {
                    userViewHolder.chatButton.setOnClickListener((view) -> {
                        this.onChatClicked(userViewHolder, view);
                    });
                } else {
                    userViewHolder.likeButton.setOnClickListener((view) -> {
                        this.onLikeClicked(userViewHolder, view);
                    });
                    userViewHolder.dislikeButton.setOnClickListener((view) -> {
                        this.onDislikeClicked(userViewHolder, view);
                    });
                }
            }
        } else if (holder instanceof LikesAdapter.TopPromoViewHolder) {
            TopPromoViewHolder promoViewHolder = (LikesAdapter.TopPromoViewHolder)holder;
            promoViewHolder.openButton.setOnClickListener((view) -> {
                this.onTopPromoClicked(view);
            });
        } else if (holder instanceof LikesAdapter.BottomPromoViewHolder) {
            BottomPromoViewHolder promoViewHolder = (LikesAdapter.BottomPromoViewHolder)holder;
            promoViewHolder.openButton.setOnClickListener((view) -> {
                this.onBottomPromoClicked(view);
            });
            // Counts the users left out of the teaser, which shows four. A hiddenCount of 10 gives
            // 6, and both the text and the button show. A hiddenCount of 4 or less gives 0 or
            // below and hides both, though the text is still formatted.
            int hiddenUsersCount = this.hiddenCount - 4;
            promoViewHolder.descView.setVisibility(hiddenUsersCount > 0 ? View.VISIBLE : View.GONE);
            promoViewHolder.openButton.setVisibility(hiddenUsersCount > 0 ? View.VISIBLE : View.GONE);
            promoViewHolder.descView.setText(promoViewHolder.descView.getContext().getString(R.string.str_sympathy_redesign_bottom_desc, new Object[]{hiddenUsersCount}));
        }

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.view_row_likes_new_2_top_promo, parent, false);
            return new LikesAdapter.TopPromoViewHolder(view);
        } else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.view_row_likes_new_2_bottom_promo, parent, false);
            return new LikesAdapter.BottomPromoViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.view_row_likes_new_2, parent, false);
            return new LikesAdapter.UserViewHolder(view);
        }
    }
}
