/*
 * Shows at most four of a user's photos and reports taps. Each icon click looks up the tapped
 * PhotoItem by the holder's current position and passes its photo id to the listener given in
 * setUp.
 */
package app.profile.photos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;
import app.user.callbacks.UserActionListener;

import list.BaseItemAdapter;
import list.BindingViewHolder;

import ru.zendavex.app.R;
import ru.zendavex.data.user.OtherUser;

public class MorePhotosAdapter extends BaseItemAdapter {
    private UserActionListener listener;
    private OtherUser user;

    private void onPhotoOpen(BindingViewHolder holder, View view) {
        if (listener != null) {
            PhotoItem item = (PhotoItem) items.get(holder.getAbsoluteAdapterPosition());
            int position = item.photo.id;
            listener.onUserFolderChanged(user, position);
        }
    }
    @Override
    public void bindViewHolder(BindingViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        ((PhotoItemBinding) holder.getBinding()).iconView.setOnClickListener((v)-> onPhotoOpen(holder, v));
        ((PhotoItemBinding) holder.getBinding()).titleView.setText(((PhotoItemBinding) holder.getBinding()).titleView.getContext().getString(R.string.str_profile_more_photo_plus, String.valueOf(getPhotoCount()-getItemCount())));
    }

    public int getPhotoCount() {
        return items.size();
    }
    public void setUp(OtherUser user, UserActionListener listener) {
        this.listener = listener;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        // Lists of up to four are shown whole; five or more are cut to four.
        return items.size() < 5 ? items.size() : 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }
}
