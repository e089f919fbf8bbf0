/*
 * Mutable static switch ANDed into AppFlags.isPromoEnabled; defaults to true.
 */
package app.fragment;

public class AppFlagsExtra {
    public static boolean promoEnabled = true;
}
