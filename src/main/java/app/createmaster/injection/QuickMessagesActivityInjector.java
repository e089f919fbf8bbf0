/*
 * Hilt entry point installed in the activity component; inject supplies the dependencies of the
 * given CreateMasterSetupQuickMessagesActivity from that component's bindings, though the
 * interface name omits "Setup".
 */
package app.createmaster.injection;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.createmaster.CreateMasterSetupQuickMessagesActivity;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CreateMasterSetupQuickMessagesActivity.class
)
public interface QuickMessagesActivityInjector {
  void inject(CreateMasterSetupQuickMessagesActivity activity);
}
