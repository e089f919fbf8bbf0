/*
 * Holds a system message code and an optional sender, which stays null until setSender is called
 * after construction; content() always returns an empty string.
 */
package app.attachment;

import ru.zendavex.data.user.OtherUser;

public class SystemMessageAttachment extends Attachment {

    private int code;
    private OtherUser sender;

    public SystemMessageAttachment(int code) {
        super("sys_message");
        this.code = code;
    }

    @Override
    public String content() {
        return "";
    }

    public void setSender(OtherUser sender) {
        this.sender = sender;
    }
}
