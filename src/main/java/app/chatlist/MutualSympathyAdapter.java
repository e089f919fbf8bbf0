/*
 * Backs a RecyclerView whose first row is a "new likes" cell built from lastLikeMeUser and whose
 * other rows are users from the items list, each shown as an avatar. Every change builds a fresh
 * list, diffs it against a copy of the current one with OtherUserDiffCallback and dispatches the
 * result, so rows animate instead of the whole list reloading. Slot 0 of items holds the header
 * user: addItems inserts it on the first load and setLastLikeMeUser replaces it later. The vip
 * flag and the user's star flag decide whether that avatar is blurred and whether tapping it
 * clears the new-like counter. Clicks are forwarded to a SympathyListener.
 */
package app.chatlist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import app.glide.BlurTransformation;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.OtherUser;

public class MutualSympathyAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of OtherUser. Index 0 is the header user and indices 1 and up are the other rows,
     * so this layout and getItemViewType must stay in step.
     */
    private ArrayList items = new ArrayList();

    /**
     * Starts as an empty OtherUser so binding and clicks can read it before any real user arrives.
     * A uid of 0 is taken as "none" and skips avatar loading.
     */
    private OtherUser lastLikeMeUser = new OtherUser();
    /**
     * Number of unseen likes. It drives the header counter and decides which of the following rows
     * get the "new" icon.
     */
    private int newLikeCount;
    private boolean vip;
    private SympathyListener listener;
    private ImageLoaderHelper imageLoader;

    private final int viewTypeNew = 0;
    private final int viewTypeMutual = 1;

    public MutualSympathyAdapter(SympathyListener listener, int newLikeCount, boolean vip, ImageLoaderHelper imageLoader)
    {
        this.listener = listener;
        this.newLikeCount = newLikeCount;
        this.vip = vip;
        this.imageLoader = imageLoader;
        // Stable ids come from each user's uid in getItemId, so each uid must appear at most once
        // in the list.
        setHasStableIds(true);
    }

    /**
     * Puts the user in slot 0, replacing the current header or inserting it into an empty list. It
     * marks the user forceDiffUpdate so DiffUtil rebinds the header even if its fields look
     * unchanged.
     */
    public void setLastLikeMeUser(OtherUser user) {
        ArrayList newList = new ArrayList<>(items);
        if(newList.size() > 0)
        {
            newList.set(0, user);
        }
        else
        {
            newList.add(0, user);
        }

        user.forceDiffUpdate = true;
        lastLikeMeUser = user;

        updateItems(newList);
    }

    public int getNewLikeCount() {
        return newLikeCount;
    }

    /**
     * Changes only the stored count. Nothing is redrawn until a later diff or notify rebinds the
     * rows.
     */
    public void setNewLikeCount(int newLikeCount) {
        this.newLikeCount = newLikeCount;
    }

    /**
     * Like setNewLikeCount, takes effect only on the next bind.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public interface SympathyListener {
        public void onUserClick(OtherUser user);
        public void onLastLikeMeClick(OtherUser user);
    }

    /**
     * Empties the list in place without notifying RecyclerView. The next addItems then sees an
     * empty list and re-inserts the header user.
     */
    public void clear()
    {
        items.clear();
    }

    /**
     * Returns null instead of throwing for positions outside the list, such as NO_POSITION (-1)
     * from a holder that is being removed.
     */
    public OtherUser getUserAt(int position)
    {
        if(items == null || position < 0 || position >= items.size()) return null;
        return (OtherUser) items.get(position);
    }

    public ArrayList getItems()
    {
        if(items != null)
            return items;
        else
            return new ArrayList();
    }

    /**
     * Appends itemsToAdd after the current rows, first adding the header user when the list is
     * empty so that users never occupy slot 0. The diff is computed before items is reassigned and
     * dispatched afterwards, so adapter callbacks see the new list. Returns the number of users
     * appended, not counting the header.
     */
    public int addItems(ArrayList itemsToAdd)
    {
        ArrayList newList = new ArrayList<>(items);

        if(items.size() == 0)
        {
            newList.add(lastLikeMeUser);
        }

        newList.addAll(itemsToAdd);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new OtherUserDiffCallback(new ArrayList(items), newList));
        this.items = newList;
        diffResult.dispatchUpdatesTo(this);

        return itemsToAdd.size();
    }

    /**
     * Diffs a copy of the current list against the given one, then adopts the given list itself as
     * items, so the caller must not modify it afterwards.
     */
    public void updateItems(ArrayList items)
    {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new OtherUserDiffCallback(new ArrayList(this.items), items));
        this.items = items;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Resolves the user from the holder's binding position at click time rather than at bind time,
     * so the right user is reported after inserts or removals.
     */
    private void onMutualItemClick(MutualViewHolder holder, View view)
    {
        int position = holder.getBindingAdapterPosition();
        OtherUser user = getUserAt(position);

        listener.onUserClick(user);
    }

    /**
     * When the header user is a star or the viewer is vip, tapping resets the counter to 0. It
     * then forces a diff with an equal copy of the list so the header rebinds and hides its
     * counter. The listener is called in every case.
     */
    private void onLastLikeMeClick(View view)
    {
        if((lastLikeMeUser.isStar || vip))
        {
            newLikeCount = 0;

            //update list item for green like counter update
            if(lastLikeMeUser != null)
            {
                lastLikeMeUser.forceDiffUpdate = true;
                ArrayList newList = new ArrayList<>(items);
                updateItems(newList);
            }
        }

        listener.onLastLikeMeClick(lastLikeMeUser);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header cell, whatever object is stored there.
        if(position == 0)
        {
            return viewTypeNew;
        }
        return viewTypeMutual;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Casts each entry to OtherUser, so items must hold only OtherUser objects.
        return ((OtherUser)items.get(position)).uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        if(viewType == viewTypeMutual)
        {
            View v =  inflater.inflate(R.layout.view_row_mutual_sympathy_item, parent, false);
            return new MutualViewHolder(v);
        }
        else
        {
            View v =  inflater.inflate(R.layout.view_row_new_sympathy_item, parent, false);
            return new NewViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder commonHolder, int position) {

            Log.v("TEST", "position:" + position + " commonHolder:" + commonHolder);

            // Avatar size in pixels, read from resources and applied to both holder types so the
            // header and the rows line up.
            final int size = commonHolder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.matches_avatar_size);

            if(commonHolder instanceof MutualViewHolder)
            {
                final MutualViewHolder holder = (MutualViewHolder)commonHolder;
                OtherUser user = getUserAt(position);
                if(user != null)
                {
                    ((View)holder.avatar.getParent()).setOnClickListener(v -> onMutualItemClick(holder, v));
                    imageLoader.loadAvatarWithBadge(user, holder.avatar, true, size, size, null, true, true, 300,null, null);

                    holder.avatar.getLayoutParams().width = size;
                    holder.avatar.getLayoutParams().height = size;

                    //set icon
                    if(position <= newLikeCount)
                    {
                        // Positions 1 to newLikeCount count as new. With newLikeCount 2, rows at
                        // positions 1 and 2 get the new-sympathy icon and position 3 gets the
                        // plain one. Position 0 never reaches here because it uses the header
                        // holder.
                        holder.statusIcon.setImageResource(R.drawable.ic_new_mutual_sympathy);
                    }
                    else
                    {
                        holder.statusIcon.setImageResource(R.drawable.ic_mutual_sympathy);
                    }

                }
            }
            else if(commonHolder instanceof NewViewHolder)
            {
                final NewViewHolder holder = (NewViewHolder) commonHolder;

                holder.avatar.getLayoutParams().width = size;
                holder.avatar.getLayoutParams().height = size;

                Log.v("TEST", "lastLikeMeUser:" + lastLikeMeUser);

                // A uid of 0 means there is no last-like user yet, so no avatar is requested and
                // the header shows only its background.
                if(lastLikeMeUser != null && lastLikeMeUser.uid != 0L){
                    Log.v("TEST", "lastLikeMeUser.getAvatar():" + lastLikeMeUser.getAvatar());

                    //the avatar stays blurred unless the user is a star or the viewer is vip
                    Transformation transformation = (lastLikeMeUser.isStar || vip)
                                             ? new CropCircleWithBorderTransformation(0, 0)
                                             : new MultiTransformation<>(new BlurTransformation(25), new CropCircleWithBorderTransformation(0, 0));

                    Glide.with(holder.avatar)
                            .load(lastLikeMeUser.getAvatar())
                            .transform(transformation)
                            .into(holder.avatar);
                }

                // A failure to set the background drawable is reported to Crashlytics instead of
                // failing the bind.
                try {
                    holder.avatar.setBackgroundResource(R.drawable.ic_new_sympathy_bg);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }


                // The counter is shown only for positive counts. Zero or a negative value hides it
                // and frees its space.
                if(newLikeCount > 0)
                {
                    holder.countText.setText(String.valueOf(newLikeCount));
                    holder.countText.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.countText.setVisibility(View.GONE);
                }

                ((View)holder.avatar.getParent()).setOnClickListener(v -> onLastLikeMeClick(v));

            }

    }

    /**
     * Holds the views of one regular user row, looked up once per inflated layout.
     */
    public class MutualViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView avatar;
        ImageView statusIcon;

        public MutualViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.mutual_sympathy_avatar_item_root);
            avatar = view.findViewById(R.id.mutual_sympathy_avatar);
            statusIcon = view.findViewById(R.id.mutual_sympathy_status_icon);
        }
    }

    public class NewViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView avatar;
        TextView countText;

        public NewViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.new_sympathy_avatar_item_root);
            avatar = view.findViewById(R.id.new_sympathy_avatar);
            countText = view.findViewById(R.id.new_sympathy_count);
        }
    }
}
