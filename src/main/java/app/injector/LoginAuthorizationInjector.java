package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.LoginAuthorizationActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LoginAuthorizationActivity.class)
@GeneratedEntryPoint
public interface LoginAuthorizationInjector {
    /** Injects dependencies into the given activity. */
    void inject(LoginAuthorizationActivity activity);
}
