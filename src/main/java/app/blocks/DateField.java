/*
 * Date profile field that hands the stored attribute value back unchanged, both for display and as
 * the request parameter value, and reports the DATE type. Unlike the option and string fields,
 * nothing is URL-encoded.
 */
package app.blocks;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.UserBlockAttr;

public class DateField extends UserBlockField {
    public DateField(String key, String title, String description, String paramName, String hint) {
        super(key, title, description, paramName, hint);
    }

    @Override
    public String formatValue(AbstractUser user, UserBlockAttr attr) {
        return attr.getValue();
    }

    @Override
    public String toQueryValue(AbstractUser user, UserBlockAttr attr) {
        return attr.getValue();
    }

    @Override
    public FieldType getType() {
        return FieldType.DATE;
    }
}
