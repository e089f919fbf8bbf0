package factories;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.profile.photos2.FullscreenPhotoPagerAdapter;

public interface ViewFragmentFactory {
    /**
     * Builds a FullscreenPhotoPagerAdapter bound to a view and its owning fragment.
     */
    FullscreenPhotoPagerAdapter create(View view, Fragment fragment);
}
