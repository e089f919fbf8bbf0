package app.chat;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Runs the real TabHost: Robolectric's own shadow keeps tabs out of the tab widget and finds no widget outside an activity's context. */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
    /** The real tab spec, whose indicator the real TabHost builds. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
