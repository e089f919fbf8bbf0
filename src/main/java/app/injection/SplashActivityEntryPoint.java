/*
 * Hilt entry point installed in the activity component; its inject method accepts a
 * SplashActivity, following the pattern of the other activity entry points here.
 */
package app.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.SplashActivity;

@OriginatingElement(
    topLevelClass = SplashActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashActivityEntryPoint {
  void inject(SplashActivity splashActivity);
}
