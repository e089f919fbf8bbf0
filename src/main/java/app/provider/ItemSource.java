/*
 * Returns a VideoStreamingLoader for an int argument; with one method, a lambda can implement it.
 */
package app.provider;

import app.streams.VideoStreamingLoader;

public interface ItemSource {
    VideoStreamingLoader get(int i);
}
