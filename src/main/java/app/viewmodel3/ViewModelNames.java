/*
 * Holds a class name string in a mutable public static field.
 */
package app.viewmodel3;

public abstract class ViewModelNames {
    public static String viewModelClass = "i5.a";
}
