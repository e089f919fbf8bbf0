/*
 * Hilt entry point installed in the activity component; its inject method takes a
 * RestoreProfileActivity, whose tracker field RestoreProfileActivityMembersInjector fills with an
 * AnalyticsTracker.
 */
package app.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.RestoreProfileActivity;

@OriginatingElement(
    topLevelClass = RestoreProfileActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RestoreProfileActivityEntryPoint {
  void inject(RestoreProfileActivity restoreProfileActivity);
}
