/*
 * Exposes one public, non-final static string field, tag, on an abstract class.
 */
package notification;

public abstract class NotificationKeysSecondary {

    public static String tag = "b5.a";
}
