/*
 * Holds PushDeepLinkViewModel's fully qualified class name as a lazy map key string.
 */
package ru.zendavex.viewmodels;

public final class PushDeepLinkViewModel_LazyMapKey {
    public static String lazyClassKeyName = "ru.zendavex.viewmodels.PushDeepLinkViewModel";
}
