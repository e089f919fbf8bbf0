package app.imaging;

/** Alternative View Model Keys */
public abstract class ViewModelKeysAlt {
    /**
     * Same value as ViewModelKeys.viewModelName; the two fields are separate and neither is final.
     */
    public static String viewModelName = "e5.b";
}
