package factories;

import app.base.fragment.BaseFragment;
import app.ui.streamers.VideoStreamAdapter;

public interface IndexedFactory {
    VideoStreamAdapter create(int index, BaseFragment fragment);
}
