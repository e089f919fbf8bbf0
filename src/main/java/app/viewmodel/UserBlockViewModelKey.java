package app.viewmodel;

/**
 * Holds the same string as the lookup class, but the two are not linked.
 */
public abstract class UserBlockViewModelKey {
    // Fully qualified name of the view model class
    public static String className = "a5.a";
}
