package app.cache;

import app.push.DisplayUtil;

import java.util.Map;
import java.util.TreeMap;

public class ImageCache {
	private static int baseTileWidth = 480;
	public Map entries = new TreeMap();
	public int capacity;
	public static String prefix;

	public ImageCache(int capacity) {
		this.capacity = capacity;
	}

	/**
	 * Always returns 1 to 3. A screen width below 480 gives 1, 480–959 gives 2, and 960 or more
	 * gives 3.
	 */
	public static int zoomLevel() {
		int level;
		int zoom = baseTileWidth;

		// steps up while the doubled tile width still fits the screen width, capped at 3
		for (level = 1; level <= 3 && zoom <= DisplayUtil.realMetrics.widthPixels && level != 3; level++, zoom *= 2) {
		}

		return level;
	}

	public void addEntry(ImageEntry entry) {
		// Keyed by index, so an entry with the same index replaces the earlier one. The TreeMap
		// keeps entries in index order.
		entries.put(entry.index, entry);
	}
}
