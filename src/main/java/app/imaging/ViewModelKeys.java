package app.imaging;

/** View Model Keys */
public abstract class ViewModelKeys {
    /**
     * A mutable static; ViewModelKeysAlt holds the same string, and changing one does not change
     * the other.
     */
    public static String viewModelName = "e5.b";
}
