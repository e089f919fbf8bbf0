/*
 * Returns the index of the first photo with the given id, or 0 when none matches.
 */
package app.util;

import java.util.List;

import ru.zendavex.data.user.photo.Photo;

public abstract class PhotoUtils {
    public static int indexOfPhoto(List<Photo> data, int currentPhotoId) {
        for (int index = 0; index < data.size(); index ++) if (data.get(index).id == currentPhotoId) return index;
        return 0;
    }
}
