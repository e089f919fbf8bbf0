/*
 * Holds one photo's id, size, privacy flag, sort order and URL, and derives two string keys by
 * passing the static prefixes, the "@" marker and the id to AppUtils.replaceLast.
 */
package app.model;

import app.util.AppUtils;

public class PhotoKey {

	public int width;
	public int height;
	public int sortOrder;
	public String url = null;
	public int photoId;
	protected boolean isPrivate;

	public PhotoKey(int photoId, int width, int height, boolean privatePhoto, int sortOrder) {
		this.photoId = photoId;
		this.width = width;
		this.height = height;
		this.isPrivate = privatePhoto;
		this.sortOrder = sortOrder; 
	}

	public String avatarKey() {
		return AppUtils.replaceLast(photoPrefix, "@", String.valueOf(photoId));
	}
	
	public String sessionKey() {
		return AppUtils.replaceLast(sessionPrefix, "@", String.valueOf(photoId));
	}

	/**
	 * Both prefixes are static, so one value is shared by every PhotoKey; this class never assigns
	 * them, so they must be set elsewhere before avatarKey or sessionKey is called.
	 */
	public static String photoPrefix;
	public static String sessionPrefix;
}
