/*
 * Creates a BottomNavigationController with no fields set; members are injected separately.
 */
package app.event;

import dagger.internal.Factory;

public abstract class BottomNavigationController_Factory implements Factory<BottomNavigationController> {

    public static BottomNavigationController create() {
        return new BottomNavigationController();
    }
}
