package factories;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.ui.streamers.TopStreamersAdapter;

public interface ContextFactory {
    TopStreamersAdapter create(Context context, int category, Fragment fragment);
}
