/*
 * Wraps one Photo as a list row. bind fills the photo binding with the photo, a square size taken
 * from itemWidth, the row position as status and the owning adapter's total photo count. It then
 * sizes the icon view and runs pending bindings so the values apply at once.
 */
package app.profile.photos;

import app.binding.PhotoItemBinding;

import list.BindingViewHolder;
import list.ListItem;

import java.util.ArrayList;

import ru.zendavex.app.R;
import ru.zendavex.data.user.photo.Photo;

public class PhotoItem implements ListItem {
    Photo photo;

    /**
     * Shared by every item; whichever CardBinder call wrote it last decides the size of all rows.
     */
    public static int itemWidth;

    MorePhotosAdapter adapter;

    public PhotoItem(Photo user, MorePhotosAdapter ada) {
        photo = user;

        adapter = ada;
    }

    /**
     * Keeps input order and gives every item the same adapter.
     */
    public static ArrayList<PhotoItem> wrapPhotos(ArrayList<Photo> mainUsers, MorePhotosAdapter ada) {
        ArrayList<PhotoItem> objs = new ArrayList<>();
        for (Photo entry : mainUsers) {
            objs.add(new PhotoItem(entry, ada));
        }
        return objs;
    }

    @Override
    public void bind(BindingViewHolder holder, int position) {
        ((PhotoItemBinding) holder.getBinding()).setPhoto(photo);
        ((PhotoItemBinding) holder.getBinding()).setWidth(itemWidth);
        ((PhotoItemBinding) holder.getBinding()).setHeight(itemWidth);
        ((PhotoItemBinding) holder.getBinding()).setStatus(position);
        ((PhotoItemBinding) holder.getBinding()).setPhotoCount(adapter.getPhotoCount());
        ((PhotoItemBinding) holder.getBinding()).iconView.getLayoutParams().width = itemWidth;
        ((PhotoItemBinding) holder.getBinding()).iconView.getLayoutParams().height = itemWidth;
        ((PhotoItemBinding) holder.getBinding()).executePendingBindings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_profile_photo_list_item;
    }
}
