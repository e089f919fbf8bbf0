/*
 * A profile list row holding a user block, its attribute, title, description and click listener,
 * each final and set once.
 */
package app.profile2;

import android.text.SpannableString;
import android.view.View;

import ru.zendavex.data.user.UserBlock;
import ru.zendavex.data.user.UserBlockAttr;

public class UserBlockRow extends BaseUserBlockItem {
    public final UserBlockAttr attr;
    public final String description, title;
    public final SpannableString spannedText;
    public final View.OnClickListener clickListener;

    public UserBlockRow(UserBlock block, UserBlockAttr attr, String title, String description, View.OnClickListener clickListener) {
        super(block);
        this.title = title;
        this.attr = attr;
        this.description = description;
        // This constructor always leaves the spanned text null.
        this.spannedText = null;
        this.clickListener = clickListener;
    }
}
