package app.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.profile.ProfileHome;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** J25: the upload prompt sends a photo picked from the gallery into my main album on the server. */
    @Test
    public void aGalleryPhotoLandsInMyMainAlbum() throws Exception {
        UserHomeActivity home = ProfileHome.open();
        String me = home.serverApi.getCurrentUser().login;
        home.startupChecker.showUploadScreen();
        ProfileHome.click(ProfileHome.top(home, UploadPhotoFragment.class), R.id.select_from_gallery);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        File jpg = new File(home.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        String[] eve = ProfileHome.member("Eve");
        ProfileHome.await(home, () -> {
            try {
                return ProfileHome.call("a-page?login=" + me, eve).getInt("photo") > 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 50);
        assertEquals(1, ProfileHome.call("a-page?login=" + me, eve).getInt("photo"));
    }
}
