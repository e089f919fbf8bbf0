/*
 * Wraps an index and level, and builds a cache key from the shared ImageCache prefix, the index
 * and the current zoom level.
 */
package app.cache;

import app.util.AppUtils;

public class ImageEntry {
	public int index, level;

	public ImageEntry(int index, int level) {
		this.index = index;
		this.level = level;
	}

	public String toCacheKey() {
		int zoom = ImageCache.zoomLevel();
		return AppUtils.replaceLast(ImageCache.prefix, "@", String.valueOf(index) + (zoom > 1 ? "x" + zoom : ""));
	}

}
