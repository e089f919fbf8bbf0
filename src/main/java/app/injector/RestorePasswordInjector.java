package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.RestorePasswordActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RestorePasswordActivity.class)
@GeneratedEntryPoint
public interface RestorePasswordInjector {
    /** Injects dependencies into the given activity. */
    void inject(RestorePasswordActivity activity);
}
