package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.PasswordReminderMainActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PasswordReminderMainActivity.class)
@GeneratedEntryPoint
public interface PasswordReminderMainInjector {
    /** Injects dependencies into the given activity. */
    void inject(PasswordReminderMainActivity activity);
}
