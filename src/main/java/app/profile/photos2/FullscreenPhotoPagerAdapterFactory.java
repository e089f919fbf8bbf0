package app.profile.photos2;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FullscreenPhotoPagerAdapterFactory {
    /**
     * Builds the adapter from the root view and hosting fragment; the image loader and system bar
     * helper still have to be injected afterwards.
     */
    public static FullscreenPhotoPagerAdapter newInstance(View rootView, Fragment fragment) {
        return new FullscreenPhotoPagerAdapter(rootView, fragment);
    }
}
