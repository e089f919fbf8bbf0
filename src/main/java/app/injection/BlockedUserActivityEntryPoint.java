/*
 * Hilt entry point installed in the activity component; its inject method takes a
 * BlockedUserActivity, whose tracker and appUtils fields BlockedUserActivityMembersInjector sets.
 */
package app.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.BlockedUserActivity;

@OriginatingElement(
    topLevelClass = BlockedUserActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BlockedUserActivityEntryPoint {
  void inject(BlockedUserActivity blockedUserActivity);
}
