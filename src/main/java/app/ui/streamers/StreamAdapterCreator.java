/*
 * Static factory that builds a VideoStreamAdapter from a layout mode and a host fragment, passing
 * both to its constructor.
 */
package app.ui.streamers;

import app.base.fragment.BaseFragment;

public abstract class StreamAdapterCreator {
    public static VideoStreamAdapter create(int layoutMode, BaseFragment hostFragment) {
        return new VideoStreamAdapter(layoutMode, hostFragment);
    }
}
