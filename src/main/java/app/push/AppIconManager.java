/*
 * Switches the launcher icon by enabling one of several activity components and disabling the rest
 * through PackageManager. Each IconAlias constant maps to one activity class and caches its
 * ComponentName. isIconEnabled reads a component's state, switchIcon writes the state of every
 * alias, and ensureIconEnabled falls back to DEFAULT when no alias reads as enabled.
 */
package app.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppIconManager {

    public enum IconAlias {

        DEFAULT("ru.zendavex.ui.activity.icon.DefaultIconActivity"),

        GIRL("ru.zendavex.ui.activity.icon.GirlIconActivity"),

        NEW_YEAR("ru.zendavex.ui.activity.icon.NewYearIconActivity");


        public final String className;

        /**
         * Built on the first getComponent call and reused after that; because enum constants are
         * shared, the package name of the first context passed is the one kept.
         */
        private ComponentName component;

        IconAlias(String activityPath) {
            this.className = activityPath;
        }

        public ComponentName getComponent(Context context) {
            if (component == null) {
                component = new ComponentName(context.getPackageName(), className);
            }
            return component;
        }
    }

    public boolean isIconEnabled(Context ctx, IconAlias alias) {
        PackageManager pm = ctx.getPackageManager();
        int state = pm.getComponentEnabledSetting(alias.getComponent(ctx));

        // Only DEFAULT counts as enabled while no state was ever set for it, so before any switch
        // DEFAULT is reported as the active icon.
        boolean result = state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
                (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && alias == IconAlias.DEFAULT);
        return result;
    }

    public void switchIcon(Context ctx, IconAlias targetIcon) {
        PackageManager pm = ctx.getPackageManager();
        for (IconAlias icon : IconAlias.values()) {
            int state = (icon == targetIcon)
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            pm.setComponentEnabledSetting(
                    icon.getComponent(ctx),
                    state,
                    PackageManager.DONT_KILL_APP
            );
        }
    }

    public void ensureIconEnabled(Context context) {
        for (IconAlias icon : IconAlias.values()) {
            if (isIconEnabled(context, icon)) {
                return;
            }
        }
        switchIcon(context, IconAlias.DEFAULT);
    }
}
