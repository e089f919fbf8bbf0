/*
 * Static helper that uses Glide, with the view's context, to load an image URL into an ImageView.
 */
package list;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class ImageLoader {
    public static void loadImage(ImageView view, String url, int width, int height) {
        Glide.with(view.getContext())
                .load(url)
                .into(view);
    }
}
