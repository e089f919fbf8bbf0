/*
 * Hilt entry point installed in the activity component; its inject method takes an
 * EnableNotificationsV2Activity, whose tracker and pushNotificationHelper fields
 * EnableNotificationsV2MembersInjector sets.
 */
package app.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.EnableNotificationsV2Activity;

@OriginatingElement(
    topLevelClass = EnableNotificationsV2Activity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EnableNotificationsV2EntryPoint {
  void inject(EnableNotificationsV2Activity enableNotificationsV2Activity);
}
