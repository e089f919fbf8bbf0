package factories;

import android.view.View;

import androidx.fragment.app.Fragment;

import photos.PhotoViewHelper;

public interface PhotoViewHelperFactory {
    /**
     * Builds a PhotoViewHelper bound to a view and its owning fragment.
     */
    PhotoViewHelper create(View view, Fragment fragment);
}
