/*
 * Multi-choice profile field that keeps the selection as an integer bit mask, where option value k
 * (1-based) is selected when bit k-1 is set. formatValue joins the labels of set bits, and
 * toQueryValue sends one title+k=on parameter per set bit. getSelectedValues decodes any mask into
 * option numbers. In a nonzero mode the stored value may be JSON with the mask under "value" and
 * free text under "other"; otherwise the raw string is parsed as the mask.
 */
package app.blocks;

import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zendavex.data.user.AbstractUser;
import ru.zendavex.data.user.UserBlockAttr;

public class MultiOptionField extends UserBlockField {
    private final static String TAG = "h";

    public MultiOptionField(String key, String title, String description, String paramName, String hint) {
        super(key, title, description, paramName, hint);
    }

    private OptionItem[] options;
    private int mode = 0;

    @Override
    public String formatValue(AbstractUser user, UserBlockAttr attr) {
        Integer value = null;
        String other = "";
        try {
            if (mode != 0) { // json
                try {
                    JSONObject jsonValue = new JSONObject(attr.getValue());
                    // optInt yields 0 when "value" is missing or not numeric, so JSON holding only
                    // free text formats to just that text.
                    value = jsonValue.optInt("value");
                    other = jsonValue.get("other").toString().trim();
                } catch (JSONException e) {
                    value = (attr.getValue() != null && attr.getValue().length() > 0) ?
                            Integer.parseInt(attr.getValue()) : 0;
                }
            } else {
                value = (attr.getValue() != null && attr.getValue().length() > 0) ?
                        Integer.parseInt(attr.getValue()) : 0;
            }
            // each option value is a bit position (1-based) in the stored mask
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (OptionItem option : options) {
                int optionKey = Integer.parseInt(option.value);
                // Subtraction binds tighter than the shift, so this is 1 << (k-1); example: mask 5
                // (binary 101) selects options "1" and "3", since 1 and 4 both overlap 5.
                if ((value & (1 << optionKey - 1)) != 0) {
                    String label = option.label;
                    if (!first) sb.append(", ");
                    else first = false;
                    sb.append(label);
                }
            }
            // The free text follows the labels after a comma, or stands alone when no bit matched.
            if (other != null && other.length() > 0) {
                if (!first) sb.append(", ");
                sb.append(other);
            }

            return sb.toString();
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        }
        return other;
    }

    @Override
    public String toQueryValue(AbstractUser user, UserBlockAttr attr) {
        try {
            Integer value = null;
            String other = null;
            if (mode != 0) { // json
                try {
                    JSONObject jsonValue = new JSONObject(attr.getValue());
                    // getInt, unlike optInt in formatValue, throws when "value" is absent, which
                    // sends control to the raw-number fallback below.
                    value = jsonValue.getInt("value");
                    other = jsonValue.get("other").toString().trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                    value = (attr != null && attr.getValue().length() > 0) ?
                            Integer.parseInt(attr.getValue()) : 0;
                }
            } else {
                value = (attr != null && attr.getValue().length() > 0) ?
                        Integer.parseInt(attr.getValue()) : 0;
            }

            StringBuilder sb = new StringBuilder(128);
            // The result always starts with "on"; example: mask 6 with title "m" and options "2"
            // and "3" gives on&m2=on&m3=on.
            sb.append("on");
            for (OptionItem option : options) {
                int key = Integer.parseInt(option.value);
                if ((value & (1 << key - 1)) != 0) {
                    sb.append("&");
                    sb.append(title);
                    sb.append(key);
                    sb.append("=on");
                }
            }
            // Only mode 1 appends the free-text parameter, as an empty title+"o=" when there is no
            // text; other nonzero modes read the JSON but drop the text.
            if (mode == 1) {
                sb.append("&");
                sb.append(title + "o=");
                sb.append((other != null && other.length() != 0) ? URLEncoder.encode(other) : "");
            }
            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    @Override
    public FieldType getType() {
        return FieldType.OPTION_MULTI;
    }

    public OptionItem[] getOptions() {
        return options;
    }

    /**
     * Linear search by option value; an unknown key yields an empty string rather than null.
     */
    public String findLabel(String key) {
        for (int i = 0; i < options.length; i++) {
            OptionItem item = options[i];
            if (item.value.equals(key)) return item.label;
        }
        return "";
    }

    /**
     * Returns, in option order, the option numbers whose bits are set in possibleValues; a parse
     * failure stops the scan and keeps what was collected.
     */
    public ArrayList getSelectedValues(int possibleValues) {
        ArrayList values = new ArrayList();
        try {
            for (OptionItem option : options) {
                if ((possibleValues & (1 << (Integer.parseInt(option.value) - 1))) != 0) {
                    values.add(Integer.parseInt(option.value));
                }
            }
        } catch (Exception ignored) {
        }
        return values;
    }

    public void setOptions(OptionItem[] options) {
        this.options = options;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
