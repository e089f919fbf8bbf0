/*
 * A named group of profile fields kept in insertion order, together with subtitle, chapter and
 * description text.
 */
package app.blocks;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ProfileSection {
    public final String name;
    public String subtitle;
    public String chapter;

    private String description;
    // Keyed by each field's title, not its key, so getField expects a title. A later field with
    // the same title replaces the earlier one but keeps its original position in the order.
    private final Map<String, UserBlockField> fields = new LinkedHashMap<>();

    public ProfileSection(String name) {
        this.name = name;
    }

    public String getChapter() {
        return chapter;
    }

    public String getDescription() {
        return description;
    }

    public UserBlockField getField(String key) {
        return fields.get(key);
    }

    public Map<String, UserBlockField> getFields() {
        return fields;
    }

    public void addField(UserBlockField field) {
        // Null fields are ignored.
        if (null != field) fields.put(field.title, field);
    }

    public void setChapter(String title) {
        this.chapter = title;
    }

    public void setDescription(String text) {
        this.description = text;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String toString() {
        return super.toString() + " name:" + name + " desc" + description + " chapter:" + chapter;
    }
}
