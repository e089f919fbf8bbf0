/*
 * Sets remoteConfig and blockList on a VideoStreamingLoader, whose api and context come from its
 * constructor. loadPage calls blockList for every non-null profile, so injectBlockList must run
 * before loading.
 */
package app.streams;

import app.catalog.RemoteConfigManager;
import app.users.actions.UserActionManager;

import dagger.MembersInjector;

/** Videos Streaming Loader Members Injector */
public abstract class VideoStreamingLoader_MembersInjector implements MembersInjector<VideoStreamingLoader> {

    public static void injectRemoteConfig(VideoStreamingLoader instance, RemoteConfigManager remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectBlockList(VideoStreamingLoader instance, UserActionManager blockList) {
        instance.blockList = blockList;
    }
}
