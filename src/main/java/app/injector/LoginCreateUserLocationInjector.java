package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.LoginCreateUserLocationActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LoginCreateUserLocationActivity.class)
@GeneratedEntryPoint
public interface LoginCreateUserLocationInjector {
    /** Injects dependencies into the given activity. */
    void inject(LoginCreateUserLocationActivity activity);
}
