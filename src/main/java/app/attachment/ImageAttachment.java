/*
 * Stores an image URL and an optional size. content() passes the URL through AppUtils.replaceLast
 * with "@" and "b_", and the one-argument constructor leaves size at 0.
 */
package app.attachment;

import app.util.AppUtils;

public class ImageAttachment extends Attachment {

    private String url;
    private int size;

    public ImageAttachment(String url) {
        super("image");
        this.url = url;
    }

    public ImageAttachment(String content, int size) {
        super("image");
        this.url = content;
        this.size = size;
    }

    @Override
    public String content() {
        return AppUtils.replaceLast(url, "@", "b_");
    }

    public int getSize() {
        return size;
    }
}
