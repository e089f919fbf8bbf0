/*
 * Serializable user list entry whose buildUrl turns one of three shared static templates into a
 * per-user link. The templates start null and are filled only by setTitle, so setTitle must be
 * called for an action code before buildUrl uses that code.
 */
package entries;

import app.util.AppUtils;

import java.io.Serializable;

public class UserEntry implements Serializable {

    protected static String TITLE_PREFIX;
    protected static String TITLE_SEARCH;
    protected static String TITLE_DEFAULT;

    public int position;

    public int userId;

    public String name;

    protected boolean isOnline;

    public int age;

    public int pageId;

    public UserEntry(int userId, String name, int isOnline, int age, int pageId) {
        this.userId = userId;
        this.name = name;
        // Only 1 counts as online; any other value is stored as offline.
        this.isOnline = (isOnline == 1);
        this.age = age;
        this.pageId = pageId;
    }

    /**
     * Codes 0, 1 and 2 each set their own template; any other code overwrites the code-0 template.
     */
    public static void setTitle(int actionCode, String title) {
        switch (actionCode) {
            case 0:
                TITLE_PREFIX = title;
                break;
            case 1:
                TITLE_SEARCH = title;
                break;
            case 2:
                TITLE_DEFAULT = title;
                break;
            default:
                TITLE_PREFIX = title;
                break;
        }
    }

    public String buildUrl(int actionCode) {
        String link;

        // Codes are mapped as in setTitle, so an unknown code reads the code-0 template.
        switch (actionCode) {
            case 0:
                link = TITLE_PREFIX;
                break;
            case 1:
                link = TITLE_SEARCH;
                break;
            case 2:
                link = TITLE_DEFAULT;
                break;
            default:
                link = TITLE_PREFIX;
                break;
        }

        // The userId is put in place of the last "@" marker in the chosen template.
        link = AppUtils.replaceLast(link, "@", String.valueOf(userId));

        // A fixed query string is appended to every link.
        return link + "?aver=2.99.410";
    }

    public boolean isOnlineFlag() {
        return isOnline;
    }
}
