package app.streams;

import android.content.Context;

import app.api.ServerApi;

/** Video Streaming Loader Factory */
public abstract class VideoStreamingLoaderFactory {

    /**
     * api and context are set here, and the constructor reads api.getCurrentUser, so api must be
     * non-null. remoteConfig and blockList stay null until injected.
     */
    public static VideoStreamingLoader create(int streamMode, ServerApi api, Context context) {
        return new VideoStreamingLoader(streamMode, api, context);
    }
}
