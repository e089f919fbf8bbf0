package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.PasswordReminderNewActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PasswordReminderNewActivity.class)
@GeneratedEntryPoint
public interface PasswordReminderNewInjector {
    /** Injects dependencies into the given activity. */
    void inject(PasswordReminderNewActivity activity);
}
