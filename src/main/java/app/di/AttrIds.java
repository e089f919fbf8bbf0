package app.di;

import ru.zendavex.app.R;

/**
 * Attribute sets read by the custom views, in ascending id order as obtainStyledAttributes needs.
 * snackbarLayoutAttrs is read at 0 (maxWidth), 6 (elevation) and 7 (maxActionInlineWidth); the
 * slots between are unused.
 */
public final class AttrIds {
    public static final int[] fontAttrs = {R.attr.fontName};
    public static final int[] snackbarLayoutAttrs = {android.R.attr.maxWidth, android.R.attr.maxWidth,
            android.R.attr.maxWidth, android.R.attr.maxWidth, android.R.attr.maxWidth, android.R.attr.maxWidth,
            R.attr.elevation, R.attr.maxActionInlineWidth};

    private AttrIds() {
    }
}
