/*
 * Dagger factory for VideoStreamingFragment; newInstance builds one with the no-argument
 * constructor.
 */
package app.hilt.fragments;

import dagger.internal.Factory;

public abstract class VideoStreamingFragmentFactory implements Factory<VideoStreamingFragment> {
  public static VideoStreamingFragment newInstance() {
    return new VideoStreamingFragment();
  }
}
