/*
 * Opens another user's profile screen, or shares a link to a profile. Every public show and open
 * method ends in one of two private builders. Each builder creates an OtherUserProfileFragment,
 * sets its user, its mode flags and, in one builder, a photo index. It then hands the fragment to
 * the back-stack navigator under VIEW_USER_PROFILE_TAG. The public entry points drop a null user
 * and post the build step to the task runner, so all three injected fields must be set before any
 * method is used.
 */
package app.event;

import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import albums.OtherUserProfileFragment;

import analytics.AnalyticsTracker;

import app.di.TaskExecutor;

import ru.zendavex.data.user.OtherUser;

public class ProfileNavigator {
  /**
   * Public because ProfileNavigatorMembersInjector assigns it directly; it stays null until that
   * injector has run.
   */
  @Inject public TaskExecutor taskRunner;
  @Inject public AnalyticsTracker analyticsTracker;
  @Inject public BackStackNavigator screenNavigator;

  private void pushProfileAtPhoto(OtherUser event, int flags, int mustScrollToIndex) {
    OtherUserProfileFragment fragment = new OtherUserProfileFragment();

    fragment.setUser(event);
    // A flags value of 0 means no mode, so setMode is skipped and the fragment keeps whatever mode
    // it starts with.
    if (0 != flags) {
      fragment.setMode(flags);
    }
    // The index is passed through unchanged, including the -1 that showProfileWithMode supplies
    // when no photo is requested.
    fragment.setPhotoIndex(mustScrollToIndex);
    screenNavigator.showFragment(fragment, ScreenTag.VIEW_USER_PROFILE_TAG);
  }

  private void pushProfile(final OtherUser anotherUser, final int flags) {
    final OtherUserProfileFragment fragment = new OtherUserProfileFragment();
    fragment.setUser(anotherUser);
    if (0 != flags) {
      fragment.setMode(flags);
    }
    screenNavigator.showFragment(fragment, ScreenTag.VIEW_USER_PROFILE_TAG);
  }

  public void showProfile(final OtherUser anotherUser) {
    showProfileWithMode(anotherUser, 0);
  }

  public void showProfileWithMode(final OtherUser anotherUser, final int flags) {
    // -1 is the photo index used for "no particular photo"; every show and quick-open variant
    // without an index ends here.
    showProfileAtPhoto(anotherUser, flags, -1);
  }

  public void showProfileAtPhoto(final OtherUser anotherUser, final int flags, final int mustScrollToIndex) {
    // A null user is ignored silently and nothing is posted to the task runner.
    if (anotherUser == null) return;
    taskRunner.execute(() -> pushProfileAtPhoto(anotherUser, flags, mustScrollToIndex));
  }

  /**
   * The analytics event is logged before the attempt. Any exception from building or starting the
   * chooser is swallowed, so the caller gets no signal that sharing failed.
   */
  public void shareProfile(Context context, final String userLogin) {
    analyticsTracker.logEvent("click_share_profile");
    try {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, "https://datingsite.example/page/" + userLogin + "/share");
      intent.setType("text/html");
      context.startActivity(Intent.createChooser(intent, null));
    } catch (Exception ignored) {
    }
  }

  public void openProfile(final OtherUser anotherUser) {
    openProfileWithMode(anotherUser, 0);
  }

  public void openProfileWithMode(final OtherUser anotherUser, final int flags) {
    // Same null rule as showProfileAtPhoto, but this path uses pushProfile, which never calls
    // setPhotoIndex.
    if (anotherUser == null) return;
    taskRunner.execute(() -> pushProfile(anotherUser, flags));
  }

  public void openProfileQuick(OtherUser user) {
    showProfile(user);
  }

  public void openProfileQuickAt(OtherUser user, int flags) {
    showProfileWithMode(user, flags);
  }

  /**
   * Behaves exactly like openProfileQuickAt: the flags become the mode and the photo index is -1.
   */
  public void openProfileAtPosition(OtherUser user, int flags) {
    showProfileWithMode(user, flags);
  }

  /**
   * photoIndex is the only extra argument, and it becomes the fragment's photo index.
   */
  public void openProfileAtPositionAndTab(OtherUser user, int flags, int photoIndex) {
    showProfileAtPhoto(user, flags, photoIndex);
  }
}
