package app.imaging;

/** Feature Flags */
public abstract class FeatureFlags {

	/** Always returns true */
    public static boolean isEnabled() {
        // No condition is checked, so callers always take the enabled path.
        return true;
    }
}
