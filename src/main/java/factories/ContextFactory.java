package factories;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.ui.streamers.TopStreamersAdapter;

public interface ContextFactory {
    /**
     * Builds a TopStreamersAdapter from a context, int mode and owning fragment.
     */
    TopStreamersAdapter create(Context context, int mode, Fragment fragment);
}
