/*
 * Lets the user turn quick messages on and pick which ones to use, then stores both in settings.
 * onCreate loads message texts from the stored JSON for the current user's sex, adds one row with
 * a checkbox per text and restores earlier picks from the saved id set. Row checkboxes and the
 * master checkbox drive each other: checking the master checks every row, checking a row turns the
 * master on, and unchecking the last checked row turns it off. Save writes the master state and
 * the ids; close leaves settings untouched.
 */
package ru.zendavex.ui.activity.createmaster;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.app.R;

@AndroidEntryPoint
public class CreateMasterSetupQuickMessagesActivity extends SetupQuickMessagesActivityInjectBase {
    /**
     * Ids of selected rows, stored as decimal index strings such as "0" for the first message.
     * Read from settings on create and saved back by onSaveClick.
     */
    private Set selectedIds;
    /**
     * True only during a select-all pass started by checking the master box. It keeps
     * onItemChecked from tracking quick_messages_add for each row.
     */
    private boolean userToggled;

    private void onItemChecked(CheckBox checkBox, ViewGroup viewGroup, CompoundButton button, boolean isChecked) {
        // Detach the listener so syncing the master checkbox does not toggle every item
        checkBox.setOnCheckedChangeListener(null);

        // Checking any row turns the master box on, and unchecking the last checked row turns it
        // off. Its listener is detached meanwhile, so the other rows are not bulk-toggled.
        if (isChecked) {
            if (!checkBox.isChecked()) {
                checkBox.setChecked(true);
            }
            if (!userToggled) {
                analytics.track("quick_messages_add");
            }
            selectedIds.add((String) button.getTag());
        } else {
            if (!anyChecked(viewGroup)) {
                checkBox.setChecked(false);
            }
            selectedIds.remove((String) button.getTag());
        }

        // The reattached listener is onSelectAllChecked, not the onSelectAllToggled set in
        // onCreate. Both set userToggled and call setAllChecked; they differ only in how the start
        // event is tracked.
        checkBox.setOnCheckedChangeListener((buttonView, enableQuickMsg) -> onSelectAllChecked(viewGroup, buttonView, enableQuickMsg));
    }

    private void onSelectAllChecked(ViewGroup parent, CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            analytics.trackWithParams("quick_messages_start", null);
            userToggled = true;
        }

        setAllChecked(parent, isChecked);
    }

    private void setAllChecked(ViewGroup parent, boolean checked) {
        // Each setChecked fires that row's onItemChecked, which adds or removes its id. Setting a
        // row to its current state fires nothing. userToggled is cleared only after the whole
        // loop.
        for (int i = 0; i < parent.getChildCount(); i++) {
            (((CheckBox) parent.getChildAt(i).findViewById(R.id.quick_message_selected)))
                    .setChecked(checked);
        }
        userToggled = false;
    }

    private void populateMessages(ArrayList list, ViewGroup viewGroup, CheckBox checkBox) {
        if(list == null) return;

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // One listener is shared by all rows, and each row is told apart by its tag.
        CompoundButton.OnCheckedChangeListener onItemChecked = (buttonView, enableQuickMsg) -> onItemChecked(checkBox, viewGroup, buttonView, enableQuickMsg);

        for (int i = 0; i < list.size(); ++i) {
            View view = layoutInflater.inflate(R.layout.view_row_select_quick_message, viewGroup, false);
            ((TextView) view.findViewById(R.id.quick_message_name)).setText((CharSequence) list.get(i));

            CheckBox checkBox2 = view.findViewById(R.id.quick_message_selected);
            checkBox2.setOnCheckedChangeListener(onItemChecked);
            // The tag is the row index, in the same string form kept in selectedIds.
            checkBox2.setTag(String.valueOf(i));
            // The listener is already attached, so restoring a saved pick runs onItemChecked. That
            // turns the master box on and, because userToggled is false, tracks
            // quick_messages_add.
            checkBox2.setChecked(selectedIds.contains(String.valueOf(i)));

            viewGroup.addView(view);
        }
    }

    private boolean anyChecked(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            if (((CheckBox) viewGroup.getChildAt(i).findViewById(R.id.quick_message_selected)).isChecked()) {
                return true;
            }
        }
        return false;
    }

    private ArrayList loadMessages() {
        ArrayList messages = new ArrayList();
        try {
            JSONArray jsonMessages = (new JSONObject(settings.getQuickMessagesJson()))
                    .optJSONArray(serverApi.getCurrentUser().sexId == 1 ? "fields_m" : "fields_w");

            if (jsonMessages != null) {
                for (int i = 0; i < jsonMessages.length(); ++i) {
                    // Entries without a "text" key are skipped. A non-object entry throws, and the
                    // catch returns the messages gathered before it, possibly none.
                    String msg = jsonMessages.optJSONObject(i).optString("text", null);
                    if (msg != null) {
                        messages.add(msg);
                    }
                }
            }
        } catch (Exception ignored) {}
        return messages;
    }

    private void onCloseClick(View view) {
        analytics.track("quick_messages_close");
        onBackPressed();
    }

    private void onSaveClick(CheckBox checkBox, View view) {
        // The master box state becomes the enabled flag. The id set is stored even when the master
        // box is off.
        settings.setQuickMessagesEnabled(checkBox.isChecked());
        settings.setQuickMessageIds(selectedIds);
        analytics.track("quick_messages_ok");
        onBackPressed();
    }

    private void onSelectAllToggled(ViewGroup parent, CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            analytics.track("quick_messages_start");
            userToggled = true;
        }
        setAllChecked(parent, isChecked);
    }

    @Override
    public void onBackPressed() {
        if (!clickAllowed) return;

        clickAllowed = false;

        super.onBackPressed();
        // No exit animation, matching the zero transition on entry.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded before populateMessages, which reads it to restore row states.
        selectedIds = settings.getQuickMessageIds();
        analytics.track("scr_quick_messages");

        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_create_master_setup_quick_messages);

        applySystemBarAppearance(true, true);

        setResult(Activity.RESULT_CANCELED);

        findViewById(R.id.quick_messages_cancel_btn).setOnClickListener(this::onCloseClick);
        (((TextView) findViewById(R.id.quick_messages_desc))).setText(Html.fromHtml(getString(R.string.str_quick_messages_desc)));

        ViewGroup messagesView = findViewById(R.id.messages_container);
        CheckBox checkBox = findViewById(R.id.enable_quick_messages_btn);
        // State is restored before the listener is attached, so it does not trigger a select-all
        // pass.
        checkBox.setChecked(settings.isQuickMessagesEnabled());

        findViewById(R.id.quick_messages_btn).setOnClickListener(view -> onSaveClick(checkBox, view));
        checkBox.setOnCheckedChangeListener((buttonView, enableQuickMsg) -> onSelectAllToggled(messagesView, buttonView, enableQuickMsg));

        ArrayList messages = loadMessages();
        populateMessages(messages, messagesView, checkBox);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.quick_messages_root), (view, insets)->{
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The root is padded by the status and navigation bar heights, for example 72 px top
            // and 48 px bottom, so content stays clear of both bars.
            view.setPadding(0, systemBars.top, 0, systemBars.bottom);
            view.requestLayout();
            return insets;
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
