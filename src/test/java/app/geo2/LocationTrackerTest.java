package app.geo2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.Accounts;

/** A logon has LocationTracker report its tile to the server (a-mappos); with no fix yet that is tile 0/0. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    @Before
    public void setUp() throws Exception {
        Accounts.ready();
    }

    @Test
    public void logonReportsTheTrackerTile() throws Exception {
        Accounts me = Accounts.make("Mapped" + System.nanoTime(), 1, 0);
        me.call("a-mappos/x-5/y-7");
        me.logon();
        Accounts.await(() -> {
            try {
                return me.call("a-myprofile").getInt("map_y") == 0;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
