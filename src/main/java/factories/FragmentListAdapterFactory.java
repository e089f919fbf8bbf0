package factories;

import android.content.Context;

import androidx.fragment.app.Fragment;

import lists.FragmentListAdapter;

public interface FragmentListAdapterFactory {
    /**
     * Builds a FragmentListAdapter from a context, int mode and owning fragment.
     */
    FragmentListAdapter create(Context context, int mode, Fragment fragment);
}
