package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.PasswordReminderNextActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PasswordReminderNextActivity.class)
@GeneratedEntryPoint
public interface PasswordReminderNextInjector {
    /** Injects dependencies into the given activity. */
    void inject(PasswordReminderNextActivity activity);
}
