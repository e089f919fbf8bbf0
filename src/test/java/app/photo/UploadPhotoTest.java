/*
 * Robolectric tests that drive the real home screen through ProfileHome and then check the outcome
 * on the server as a second member, Eve, reading "a-page?login=". One test hands the app a
 * generated JPEG as a gallery pick result. The other uploads three photos through ServerApi, walks
 * from the profile tab into the album, and works its manage menu through choose. seen reads Eve's
 * view after each change. Waits poll with ProfileHome.await, which steps the looper about 100 ms
 * at a time until its condition holds.
 */
package app.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;

import app.binding.LayoutDataBinding;
import app.binding.PremiumBaseBinding;
import app.myprofile.MyProfileFragment;
import app.profile.ProfileFragment;
import app.profile.ProfileHome;
import app.ui.fragments.PhotoAlbumFragment;
import androidx.viewpager.widget.ViewPager;
import ru.zendavex.data.user.User;
import ru.zendavex.app.R;
import ru.zendavex.ui.activity.UserHomeActivity;
import ru.zendavex.ui.activity.ShellHome;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoTest {

    @After
    public void tearDown() {
        ShellHome.closeAll();
    }

    /** The upload prompt sends a photo picked from the gallery into my main album on the server. */
    @Test
    public void aGalleryPhotoLandsInMyMainAlbum() throws Exception {
        UserHomeActivity home = ProfileHome.open();
        String me = home.serverApi.getCurrentUser().login;
        home.photoUploadPrompt.showUploadScreen();
        ProfileHome.click(ProfileHome.top(home, UploadPhotoFragment.class), R.id.select_from_gallery);
        // The intent the gallery button started is captured, so that a result can be delivered to
        // that same request.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        File jpg = new File(home.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // A 40 by 30 bitmap saved as a JPEG at quality 90 gives the upload a real image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with the file's URI, as a gallery would on a pick.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        String[] eve = ProfileHome.member("Eve");
        // The upload runs in the background, so Eve's view is polled. The checked exception from
        // call is wrapped because BooleanSupplier cannot throw it.
        ProfileHome.await(home, () -> {
            try {
                return ProfileHome.call("a-page?login=" + me, eve).getInt("photo") > 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Exactly 1, so the pick must be uploaded once, not twice.
        assertEquals(1, ProfileHome.call("a-page?login=" + me, eve).getInt("photo"));
    }

    /** From my profile I open my album, make the second photo main, hide the third and delete the first. */
    @Test
    public void anAlbumsPhotosAreMadeMainHiddenAndDeleted() throws Exception {
        UserHomeActivity home = ProfileHome.open();
        User user = home.serverApi.getCurrentUser();
        File jpg = new File(home.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // All three copies of the same file go into the main album and must each succeed.
        for (int i = 0; i < 3; i++) assertTrue(home.serverApi.uploadPhoto(user.mainAlbum, jpg, "").success);
        // Refreshes the app's own photo list, so the album opened below can show all three.
        assertTrue(home.serverApi.loadMyPhotos().success);
        home.bottomNavigation.showSection(R.id.action_my_profile);
        PremiumBaseBinding profile = ProfileHome.binding(ProfileHome.top(home, ProfileFragment.class));
        ProfileHome.await(home, () -> String.valueOf(profile.nameAgeText.getText()).startsWith("Me"));
        profile.editProfileText.performClick();
        RecyclerView photos = ((LayoutDataBinding) ProfileHome.binding(ProfileHome.top(home, MyProfileFragment.class))).recyclerView;
        ProfileHome.await(home, () -> photos.getChildCount() > 0);
        // The first tile of the edit screen's list opens the photo album.
        photos.getChildAt(0).findViewById(R.id.base_container).performClick();
        PhotoAlbumFragment album = ProfileHome.top(home, PhotoAlbumFragment.class);
        ViewPager pager = album.getView().findViewById(R.id.user_photoalbum_pag_view_image);
        assertEquals(3, pager.getAdapter().getCount());
        String[] eve = ProfileHome.member("Eve");

        choose(home, album, pager, 1, R.id.make_avatar);
        // ava_idx counts from zero, so 1 means the second photo is now main.
        ProfileHome.await(home, () -> seen(eve, user).optInt("ava_idx") == 1);
        assertEquals(1, seen(eve, user).getInt("ava_idx"));

        choose(home, album, pager, 2, R.id.hide);
        // Hidden photos are not counted for Eve: 3 photos with one hidden gives 2.
        ProfileHome.await(home, () -> seen(eve, user).optInt("photo") == 2);
        assertEquals(2, seen(eve, user).getInt("photo"));

        choose(home, album, pager, 0, R.id.delete);
        ProfileHome.await(home, () -> pager.getAdapter().getCount() == 2);
        // Three photos, one hidden and one deleted, leave one that Eve counts, while the album
        // pager still shows 2.
        assertEquals(1, seen(eve, user).getInt("photo"));
    }

    /** Swipes the album to a photo and picks an item of its manage menu. */
    private static void choose(UserHomeActivity home, PhotoAlbumFragment album, ViewPager pager, int photo, int item) throws Exception {
        // Waits until the menu button is fully opaque before swiping or tapping.
        ProfileHome.await(home, () -> album.getView().findViewById(R.id.manage_photo_menu_btn).getAlpha() == 1f);
        pager.setCurrentItem(photo);
        // A condition that never holds makes this a fixed pause of three steps, so the pager can
        // settle on the new page.
        ProfileHome.await(home, () -> false, 3);
        ProfileHome.click(album, R.id.manage_photo_menu_btn);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue("no such item", menu.getMenu().findItem(item) != null);
        // The item's listener is called directly on the latest popup menu instead of clicking a
        // row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /**
     * Wraps the checked exception from call, so the polling lambdas can use this.
     */
    private static org.json.JSONObject seen(String[] eve, User user) {
        try {
            return ProfileHome.call("a-page?login=" + user.login, eve);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
