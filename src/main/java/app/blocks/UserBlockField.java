/*
 * Base for the profile field kinds. It holds the descriptive strings every field shares and
 * declares how a user's attribute is formatted for display, turned into a request parameter value
 * and typed. Fields start as required, and isOptional is public so it can be changed afterwards.
 */
package app.blocks;

import java.io.Serializable;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.UserBlockAttr;

public abstract class UserBlockField implements Serializable {
    public String key;
    public String title;
    public String description;
    public boolean isOptional;
    public String paramName;
    public String hint;

    public UserBlockField(String key, String title, String description,
                          String paramName, String hint) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.paramName = paramName;
        this.hint = hint;
        this.isOptional = false;
    }

    public abstract String formatValue(AbstractUser user, UserBlockAttr attr);

    public abstract String toQueryValue(AbstractUser user, UserBlockAttr attr);

    public abstract FieldType getType();

    @Override
    public String toString() {
        return title + " : " + description;
    }
}
