package app.injector;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import ru.zendavex.ui.activity.login.AssignPasswordActivity;

/** Generated via {@link GeneratedEntryPoint}. */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AssignPasswordActivity.class)
@GeneratedEntryPoint
public interface AssignPasswordInjector {
    /** Injects dependencies into the given activity. */
    void inject(AssignPasswordActivity activity);
}
