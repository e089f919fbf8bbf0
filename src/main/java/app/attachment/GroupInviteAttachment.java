/*
 * Carries a group invite's group id, invite id, text, URL and label exactly as they were passed
 * in, and content() returns the text. No field is checked, so a null text makes content() return
 * null.
 */
package app.attachment;

public class GroupInviteAttachment extends Attachment {

    private String url;
    private String label;
    private long inviteId;
    private long groupId;
    private String text;


    public GroupInviteAttachment(long groupId, long inviteId, String text, String url, String label) {
        super("gcinvite");
        this.groupId = groupId;
        this.inviteId = inviteId;
        this.text = text;
        this.url = url;
        this.label = label;
    }

    @Override
    public String content() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getInviteId() {
        return inviteId;
    }
}
