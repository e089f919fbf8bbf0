/*
 * Represents one stored photo row, ordered by its numeric id, with helpers that derive two image
 * URLs from mUrl by replacing its last @ with a prefix.
 */
package ru.zendavex.data.user.photo;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import app.util.AppUtils;

import java.io.Serializable;

@Table(name = "photo", id = "_id")
@Keep
public class Photo extends Model implements Serializable, Comparable<Photo> {

	public static final int PHOTO_STATE_NORMAL_AND_VISIBLE = 0;
	public static final int PHOTO_STATE_UNDER_MODERATION = 1;
	public static final int PHOTO_STATE_HIDDEN = 2;

	@Column(name = "id")
	public int id;

	@Column(name = "album", onDelete = Column.ForeignKeyAction.CASCADE, index = true)
	public Album album;

	@Column(name = "mUrl")
	public String mUrl;
	
	@Column(name = "name")
	public String name;

	@Column(name = "intim")
	public int intim;
	
	@Column(name = "state")	
	public int state;

	/**
	 * An in-memory flag that Album.initPhotos sets and Album.saveAlbum reads to delete photos that
	 * are no longer listed.
	 */
	public boolean outDated = false;
	
	public String getImage100x100() {
		String result = "";
		// A null or empty URL yields an empty string without calling replaceLast.
		if (mUrl != null && mUrl.length() > 0) {
			result = AppUtils.replaceLast(mUrl, "@", "m_");
		}
		return result;
	}
	
	public String getImage640x480() {
		String result = "";
		if (mUrl != null && mUrl.length() > 0) {
			result = AppUtils.replaceLast(mUrl, "@", "b_");
		}
		return result;
	}


	public void setUrl(String url) {
		this.mUrl = url;
	}

	@Override
	public int compareTo(Photo another) {
		if (id == another.id) {
			return 0;
		}
		// Photos sort by ascending id, so photo 3 comes before photo 8, and equal ids compare as
		// 0.
		return (id > another.id) ? 1 : -1;
	}

	public Photo getPhoto() {
		return this;
	}

}
