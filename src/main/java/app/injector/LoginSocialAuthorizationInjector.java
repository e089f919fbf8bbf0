package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.LoginSocialAuthorizationActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LoginSocialAuthorizationActivity.class)
@GeneratedEntryPoint
public interface LoginSocialAuthorizationInjector {
    /** Injects dependencies into the given activity. */
    void inject(LoginSocialAuthorizationActivity activity);
}
