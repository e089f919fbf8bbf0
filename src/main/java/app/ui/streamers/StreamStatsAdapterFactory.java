/*
 * Builds a StreamStatsAdapter with only avatarSize set; its six injected fields stay null until
 * StreamStatsAdapterInjector runs.
 */
package app.ui.streamers;

import android.content.Context;

import dagger.internal.Factory;

public abstract class StreamStatsAdapterFactory implements Factory<StreamStatsAdapter> {

  public static StreamStatsAdapter createStreamStatsAdapter(Context context) {
    return new StreamStatsAdapter(context);
  }
}
