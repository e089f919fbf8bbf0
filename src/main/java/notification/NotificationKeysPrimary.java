/*
 * Exposes one public, non-final static string field, tag, on an abstract class.
 */
package notification;

public abstract class NotificationKeysPrimary {

    public static String tag = "b5.a";
}
