/*
 * Holds the quoted text and the id of the quoted message for callers to read through the getters;
 * content() always returns an empty string.
 */
package app.attachment;

public class QuoteAttachment extends Attachment {

    private String quotedText;
    private long messageId;

    public QuoteAttachment(String quotedText, long messageId) {
        super("quote");
        this.messageId = messageId;
        this.quotedText = quotedText;
    }

    @Override
    public String content() {
        return "";
    }

    public String getQuotedText() {
        return quotedText;
    }

    public long getMessageId() {
        return messageId;
    }
}
