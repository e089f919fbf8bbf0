package factories;

import java.util.ArrayList;

import gallery.GalleryAdapter;

public interface GalleryAdapterFactory {
    /**
     * Builds a GalleryAdapter over a raw list, with a listener and int mode.
     */
    GalleryAdapter create(ArrayList items, GalleryAdapter.Listener listener, int mode);
}
