/*
 * Base for profile list items, each carrying one final user block.
 */
package app.profile2;

import ru.zendavex.data.user.UserBlock;

public abstract class BaseUserBlockItem{

    public final UserBlock block;

    public BaseUserBlockItem(UserBlock block) {
        this.block = block;
    }
}
