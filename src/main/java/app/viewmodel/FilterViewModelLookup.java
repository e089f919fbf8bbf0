package app.viewmodel;

/**
 * The name is held in a non-final static, so any code can reassign it.
 */
public abstract class FilterViewModelLookup {
    // Fully qualified name of the view model class
    public static String className = "a5.g";
}
