/*
 * Single-choice profile field whose option list depends on the user's sex: sexId 1 picks the male
 * options and any other value picks the female ones. formatValue maps the stored value to a label,
 * and toQueryValue turns it into a URL-encoded request fragment. In JSON mode the value sits under
 * "value" and free text under "other". That text is added to the label or sent as a parameter
 * named by the title plus "o". The option arrays must be set before formatting.
 */
package app.blocks;

import java.net.URLEncoder;

import org.json.JSONObject;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.UserBlockAttr;

public class GenderOptionField extends UserBlockField {
    private OptionItem maleOptions[];
    private OptionItem femaleOptions[];
    /**
     * 0 means a plain stored value; formatValue treats any nonzero mode as JSON, while
     * toQueryValue does so only for mode 1.
     */
    private int mode = 0;

    public GenderOptionField(String key, String title, String description, String paramName, String hint) {
        super(key, title, description, paramName, hint);
    }

    @Override
    public String formatValue(AbstractUser user, UserBlockAttr attr) {
        OptionItem options[] = (1 == user.sexId) ? maleOptions : femaleOptions;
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
        for (OptionItem option : options) {
            if (value.equals(option.value)) {
                return (other != null && other.length() > 0) ? (option.label + ", " + other) : option.label;
            }
        }
        // With no matching option, only the free text is returned, which is empty outside JSON
        // mode.
        return other;
    }

    @Override
    public String toQueryValue(AbstractUser user, UserBlockAttr attr) {
        String value = (

                (attr != null && attr.getValue() != null) ? attr.getValue() : "");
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
                // Example: {"value":"3","other":"x y"} with title "g" gives 3&go=x+y; an empty
                // option value is sent as "0", and the go= parameter is always appended here.
                sb.append((null == optionValue || optionValue.length() == 0) ? "0" : optionValue);
                sb.append("&");
                sb.append(title + "o=");
                sb.append((other != null && other.length() > 0) ? URLEncoder.encode(other) : other);
                return sb.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Plain mode, empty input and JSON failures end here; empty input becomes "0".
        return (value.length() != 0) ? URLEncoder.encode(value) : "0";
    }

    @Override
    public FieldType getType() {
        return FieldType.OPTION_SINGLE_GENDER;
    }

    public OptionItem[] getMaleOptions() {
        return maleOptions;
    }

    public OptionItem[] getFemaleOptions() {
        return femaleOptions;
    }

    public void setMaleOptions(OptionItem[] options) {
        this.maleOptions = options;
    }

    public void setFemaleOptions(OptionItem[] options) {
        this.femaleOptions = options;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
