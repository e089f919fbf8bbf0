package factories;

import app.base.fragment.BaseFragment;
import app.ui.streamers.VideoStreamAdapter;

public interface IndexedFactory {
    /**
     * Builds a VideoStreamAdapter for an int type with its fragment.
     */
    VideoStreamAdapter create(int index, BaseFragment fragment);
}
