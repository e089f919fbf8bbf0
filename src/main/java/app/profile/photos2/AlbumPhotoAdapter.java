/*
 * Supplies square grid cells for one album's photos to an AbsListView grid. The constructor checks
 * whether the user is an OtherUser. For any other user, position 0 is an extra action cell: an
 * add-photo icon, or a dimmed loading icon with a progress view while highlightFirst is set. That
 * user's photos are then shifted one position right. Until setAlbum is called the count is 1 for
 * either kind of user. getView sizes every cell from the parent's width on each call and loads
 * photos through Glide.
 */
package app.profile.photos2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ru.zendavex.app.R;
import ru.zendavex.backend.image.ImageLoaderHelper;
import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.photo.Album;
import ru.zendavex.data.user.photo.Photo;

public class AlbumPhotoAdapter extends BaseAdapter
{
    /**
     * Static, so every instance shares it; getView overwrites it with cellSize / 20 on each call.
     */
    public static int gridSpacing = 3;
    /**
     * Static divisor of the parent's width, shared by all instances; changing it changes every
     * grid's cell size.
     */
    public static int columnCount = 4;
    private Album album;
    public AbstractUser user;
    private boolean isOtherUser;
    public boolean highlightFirst = false;
    private int cellSize;
    public int mode;
    private ImageLoaderHelper imageLoader;

    public AlbumPhotoAdapter(AbstractUser user, ImageLoaderHelper imageLoader)
    {
        // Fixed at construction, and it decides the whole layout: whether an action cell exists
        // and how positions map to photo indexes.
        isOtherUser = user instanceof OtherUser;
        this.user = user;
        this.imageLoader = imageLoader;
    }

    @Override public Photo getItem(int position)
    {
        // Past the last photo, or with no album, this returns null, and getView draws that as the
        // no_photo placeholder.
        if ((album == null) || (position >= album.photos.size()))
        {
            return null;
        }
        return album.photos.get(position);
    }

    @Override public long getItemId(int position)
    {
        return position;
    }

    public void setAlbum(Album album)
    {
        this.album = album;
    }

    @Override public int getCount()
    {
        if (isOtherUser)
        {
            // With no album yet, the other user's grid shows a single placeholder cell.
            return ((album != null) ? album.photos.size() : 1);
        }
        else
        {
            // The extra 1 is the action cell at position 0, so the own user with no album still
            // gets that one cell.
            return (((album != null) ? album.photos.size() : 0) + 1);
        }
    }

    public class GridViewHolder
    {
        ImageView imageView;
        public int mode;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent)
    {
        final GridViewHolder holder;

        // For the own user, position 0 is always inflated fresh and never taken from convertView,
        // so a recycled photo cell never stands in for the action cell.
        if (convertView == null || position == 0 && !isOtherUser)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            convertView = layoutInflater.inflate(R.layout.view_photo, parent, false);
            holder = new GridViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.view_photo_iv);
            holder.mode = mode;
            convertView.setTag(holder);
        }
        else
        {
            holder = (GridViewHolder) convertView.getTag();
        }

        ViewGroup.LayoutParams containerParams = convertView.getLayoutParams();
        // Example: a parent 800 px wide with 4 columns gives cellSize 200 and gridSpacing 10, so
        // container and image are sized 190 while the cell itself takes 200.
        cellSize = parent.getWidth() / columnCount;
        gridSpacing = cellSize / 20;
        containerParams.height = cellSize - gridSpacing;
        containerParams.width = cellSize - gridSpacing;
        ViewGroup.LayoutParams imageViewParams = holder.imageView.getLayoutParams();
        imageViewParams.height = cellSize - gridSpacing;
        imageViewParams.width = cellSize - gridSpacing;
        // The list cell gets the full cellSize square, while the image view inside keeps the size
        // gridSpacing smaller set above.
        convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        // Clicks and focus are turned off on the cell and image so that the list's own item
        // handling receives them.
        convertView.setClickable(false);
        convertView.setFocusable(false);
        holder.imageView.setClickable(false);
        holder.imageView.setFocusable(false);

        // For the own user the first cell is a separate action cell, not a photo
        if (position == 0 && !isOtherUser)
        {
            if (highlightFirst)
            {
                holder.imageView.setImageResource(R.drawable.ic_album_add_photo_loading);
                holder.imageView.setAlpha(0.5f);
                convertView.findViewById(R.id.photo_loader_progress).setVisibility(View.VISIBLE);
            }
            else
            {
                holder.imageView.setImageResource(R.drawable.ic_album_add_photo);
                holder.imageView.setAlpha(1.0f);
                convertView.findViewById(R.id.photo_loader_progress).setVisibility(View.GONE);
            }
        }
        else
        {
            convertView.findViewById(R.id.photo_loader_progress).setVisibility(View.GONE);
            // The own user's positions are shifted past the action cell; for example position 3
            // shows photo index 2.
            Photo photo = getItem((isOtherUser ? position : position - 1));
            // A locked album shows the placeholder for every photo. Clearing Glide first cancels
            // any earlier load on a recycled view so it cannot replace the placeholder.
            if (photo == null || album.isLocked())
            {
                Glide.with(holder.imageView).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.no_photo);
                holder.imageView.setAlpha(1.0f);
            }
            else
            {

                Glide.with(holder.imageView)
                        .load(photo.getImage640x480())
                        .placeholder(R.drawable.no_photo)
                        .into(holder.imageView);

                // Photos in state 2 are drawn at half opacity; every other state is fully opaque,
                // which resets recycled cells.
                if (photo.state == 2)
                {
                    holder.imageView.setAlpha(0.5f);
                }
                else
                {
                    holder.imageView.setAlpha(1.0f);
                }
            }
        }
        return convertView;
    }
}
