/*
 * Hilt entry point installed in the activity component; its inject method takes a
 * UserHomeActivity, whose sixteen fields UserHomeActivityMembersInjector sets, one per method.
 */
package app.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.UserHomeActivity;

@OriginatingElement(
    topLevelClass = UserHomeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserHomeActivityEntryPoint {
  void inject(UserHomeActivity userHomeActivity);
}
