/*
 * Integer profile field with a permitted range that defaults to 18–99; passing -1 for either bound
 * keeps that default. Values pass through unformatted.
 */
package app.blocks;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.UserBlockAttr;

public class RangeIntField extends UserBlockField {
    public int minAge = 18;
    public int maxAge = 99;

    public RangeIntField(String key, String title, String description, String paramName, String hint, int minAge, int maxAge) {
        super(key, title, description, paramName, hint);

        if (minAge != -1) this.minAge = minAge;
        if (maxAge != -1) this.maxAge = maxAge;
    }

    @Override
    public String formatValue(AbstractUser user, UserBlockAttr attr) {
        // A missing attribute displays as an empty string.
        if (null != attr)
            return attr.getValue();
        return "";
    }

    @Override
    public String toQueryValue(AbstractUser user, UserBlockAttr attr) {
        // A missing attribute or a blank value is sent as "0"; otherwise the raw, untrimmed value
        // is sent.
        if (null != attr && attr.getValue().trim().length() > 0)
            return attr.getValue();
        return "0";
    }

    @Override
    public FieldType getType() {
        return FieldType.INT;
    }
}
