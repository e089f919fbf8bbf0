/*
 * Immutable pair of a stored option value and its display label.
 */
package app.blocks;

import java.io.Serializable;

public class OptionItem implements Serializable {
    public final String value;
    public final String label;

    public OptionItem(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
