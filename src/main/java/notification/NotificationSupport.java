/*
 * Reports notification support; isSupported returns true with no checks.
 */
package notification;

public abstract class NotificationSupport {

    public static boolean isSupported() {
        return true;
    }
}
