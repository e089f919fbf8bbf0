/*
 * Free-text profile field with length limits that both default to 50. The supplied limits are
 * taken only when maxLength is positive, so a minLength passed alongside a non-positive maxLength
 * is ignored.
 */
package app.blocks;

import java.net.URLEncoder;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.UserBlockAttr;

public class StringField extends UserBlockField {
    public int minLength = 50;
    public int maxLength = 50;

    public StringField(String key, String title, String description, String paramName, String hint, int minLength, int maxLength) {
        super(key, title, description, paramName, hint);

        if (maxLength > 0) this.minLength = minLength;
        if (maxLength > 0) this.maxLength = maxLength;
    }

    @Override
    public String formatValue(AbstractUser user, UserBlockAttr attr) {
        return attr.getValue();
    }

    @Override
    public String toQueryValue(AbstractUser user, UserBlockAttr attr) {
        // A whitespace-only value gives an empty string; otherwise the untrimmed value is
        // URL-encoded.
        if (null != attr && attr.getValue().trim().length() > 0)
            return URLEncoder.encode(attr.getValue());
        return "";
    }

    @Override
    public FieldType getType() {
        return FieldType.STRING;
    }
}
