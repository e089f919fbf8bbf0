/*
 * Holds a call's status string and duration. content() always returns an empty string, isMissed is
 * true only for a duration of 0, and isClosed is true only for the status "close_in", so a null
 * status gives false.
 */
package app.attachment;

public class CallAttachment extends Attachment {

    private int duration;
    private String status;

    public CallAttachment(String status, int duration) {
        super("call");
        this.duration = duration;
        this.status = status;
    }

    @Override
    public String content() {
        return "";
    }

    public int getDuration() {
        return duration;
    }

    public boolean isMissed() {
        return duration==0;
    }

    public boolean isClosed() {
        return "close_in".equals(status);
    }
}
