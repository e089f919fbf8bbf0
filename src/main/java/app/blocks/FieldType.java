/*
 * Lists the profile field kinds, each paired with a short string code; matches compares that code
 * exactly and is case-sensitive.
 */
package app.blocks;

import java.io.Serializable;

public enum FieldType implements Serializable {
    INT("int"),
    STRING("string"),
    DATE("date"),
    OPTION_SINGLE("option"),
    OPTION_SINGLE_GENDER("option_g"),
    OPTION_MULTI("set");
    public final String value;

    FieldType(String value) {
        this.value = value;
    }

    public boolean matches(String value) {
        return this.value.equals(value);
    }
}
