package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.LoginMainActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = LoginMainActivity.class)
@GeneratedEntryPoint
public interface LoginMainInjector {
    /** Injects dependencies into the given activity. */
    void inject(LoginMainActivity activity);
}
