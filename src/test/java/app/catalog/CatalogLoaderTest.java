/*
 * A single Robolectric test of the gift catalogue. It registers a user, opens the home, sets the
 * application status and calls loadConfig. It then polls CatalogLoader's static maps until two
 * gift sets are present and checks the second gift of category 1, the name of category 2, gift 3's
 * fields and its image URL.
 */
package app.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ServerApi;
import entries.UserEntry;
import ru.zendavex.app.TestBackend;
import ru.zendavex.ui.activity.ShellHome;
import ru.zendavex.ui.activity.UserHomeActivity;

/** The gift catalogue from the server's a-giftcat reply, loaded by the app's CatalogLoader once the user is in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogLoaderTest {

    @Test
    public void theGiftCatalogueIsLoadedWithCategoriesAndPrices() throws Exception {
        ShellHome.register("Gifts");
        UserHomeActivity home = ShellHome.open(new Intent());
        ServerApi api = ServerApi.getInstance();
        api.appPreferences.setApplicationStatus(2);
        home.catalogLoader.loadConfig(api, false);
        // The static maps are filled asynchronously after loadConfig, so the test polls them
        // instead of reading them at once.
        ShellHome.await(home, "two gift sets", () -> CatalogLoader.giftSetsByCategory.size() >= 2);
        List<UserEntry> flowers = (List<UserEntry>) CatalogLoader.giftSetsByCategory.get(1);
        assertEquals(2, flowers.size());
        assertEquals("Bouquet", flowers.get(1).name);
        assertEquals(50, flowers.get(1).pageId);
        assertEquals("Sweets", CatalogLoader.giftCategoryNames.get(2));
        UserEntry chocolate = (UserEntry) CatalogLoader.giftsById.get(3);
        assertEquals(2, chocolate.age);
        assertEquals(10, chocolate.pageId);
        // TestBackend.start() is used here as the backend's base URL, and the gift's URL must
        // start with it followed by "g/b/".
        assertTrue(chocolate.buildUrl(1).startsWith(TestBackend.start() + "g/b/"));
    }
}
