/*
 * Hilt entry point installed in the activity component; its single inject method takes a
 * BaseActivity whose fields are to be filled.
 */
package app.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.BaseActivity;

@OriginatingElement(
    topLevelClass = BaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityEntryPoint {
  void inject(BaseActivity baseActivity);
}
