/*
 * Single-choice profile field that maps a stored option value to its label and to a URL-encoded
 * request fragment. In a nonzero mode the stored value is JSON with "value" and "other" keys. The
 * free-text "other" is added after a comma for display. In mode 1 it is also sent as an extra
 * parameter named by the title plus "o". Options must be set before formatting.
 */
package app.blocks;

import java.net.URLEncoder;

import org.json.JSONObject;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.UserBlockAttr;

public class SingleOptionField extends UserBlockField {
    private int mode = 0;
    private OptionItem options[];

    public SingleOptionField(String key, String title, String description, String paramName, String hint) {
        super(key, title, description, paramName, hint);
    }

    @Override
    public String formatValue(AbstractUser user, UserBlockAttr attr) {
        String value = (

                attr.getValue() == null ? "" : attr.getValue());
        String other = "";
        if (mode != 0) { // json
            try {
                JSONObject jsonValue = new JSONObject(attr.getValue());
                value = jsonValue.get("value").toString();
                other = jsonValue.get("other").toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        for (OptionItem option : options)
            if (value.equals(option.value)) {
                return (other != null && other.length() > 0) ? (option.label + ", " + other) : option.label;
            }
        // No matching option yields just the free text, which is empty outside JSON mode.
        return other;
    }

    @Override
    public String toQueryValue(AbstractUser user, UserBlockAttr attr) {
        String value = (attr != null && attr.getValue() != null) ? attr.getValue() : "";
        String other = "";
        if (mode == 1 && value.length() > 0) { // json
            StringBuilder sb = new StringBuilder(256);
            try {
                String optionValue = null;
                if (value.length() > 0) {
                    JSONObject jsonValue = new JSONObject(value);
                    optionValue = jsonValue.get("value").toString();
                    other = jsonValue.get("other").toString();
                }
                sb.append((null == optionValue || optionValue.length() == 0) ? "0" : optionValue);
                // Unlike the gender field, the title+"o" parameter is left out entirely when the
                // free text is empty; example: {"value":"2","other":""} gives just 2.
                if (other != null && other.length() > 0) {
                    sb.append("&");
                    sb.append(title + "o=");
                    sb.append(URLEncoder.encode(other));
                }
                return sb.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Plain mode, empty input and JSON failures end here; an empty value becomes "0".
        return (value != null && value.length() != 0) ? URLEncoder.encode(value) : "0";
    }

    @Override
    public FieldType getType() {
        return FieldType.OPTION_SINGLE;
    }

    public OptionItem[] getOptions() {
        return options;
    }

    /**
     * Unknown keys give an empty string rather than null.
     */
    public String findLabel(String key) {
        for (int i = 0; i < options.length; i++) {
            OptionItem item = options[i];
            if (item.value.equals(key)) return item.label;
        }
        return "";
    }

    public void setOptions(OptionItem[] options) {
        this.options = options;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
