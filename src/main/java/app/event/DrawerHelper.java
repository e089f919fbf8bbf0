/*
 * Static helpers that find the drawer layout in the current home activity and then lock, open,
 * close or query it. Each call looks the layout up again. When no live activity or no drawer view
 * exists, a call does nothing, or reports the drawer as closed.
 */
package app.event;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;

public abstract class DrawerHelper {
    public static DrawerLayout getDrawerLayout() {
        DrawerLayout res = null;
        UserHomeActivity activity = UserHomeActivity.getInstance();
        if (activity != null && !activity.isFinishing()) {
            res = activity.findViewById(R.id.drawer_layout);
        }
        return res;
    }

    public static void setDrawerLockEnabled(boolean enabled) {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            // Enabled means locked closed; disabled unlocks the drawer.
            drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public static void setDrawerOpen(boolean open) {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            if (open) {
                // Opening uses the layout's own open(), but closing targets only the start-gravity
                // drawer.
                drawerLayout.open();
            } else {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
    }

    public static boolean isDrawerOpen() {
        DrawerLayout drawerLayout = getDrawerLayout();
        if (drawerLayout != null) {
            return drawerLayout.isOpen();
        }
        return false;
    }
}
