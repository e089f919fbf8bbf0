/*
 * Persists a photo album as an ActiveAndroid table row and keeps its in-memory photo list in step
 * with incoming JSON and with the photo table. init reads the album fields from a JSON object and
 * hands the foto array, or else photos, to initPhotos. initPhotos merges that array into the
 * existing list by photo id and flags photos missing from it as outDated. saveAlbum then saves the
 * album row, deletes the rows of outdated photos and saves photos that have no row yet, linking
 * each back to this album. initORMData instead loads stored photos through the album foreign key.
 */
package ru.zendavex.data.user.photo;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;
import com.activeandroid.sebbia.query.Delete;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.zendavex.data.user.OtherUser;
import ru.zendavex.data.user.User;

@Table(name = "album", id = "_id")
@Keep
public class Album extends Model implements Serializable {

	@Column(name = "id")
	public int id;

	/**
	 * Deleting the referenced user row also deletes this album, and the same holds for otherUser
	 * below.
	 */
	@Column(name = "user", onDelete = Column.ForeignKeyAction.CASCADE, index = true)
	public User user;

	@Column(name = "locked") // 1 - закрыт, 0 - открыт
	public int locked;

	@Column(name = "passCRC")
	public String passCRC;

	@Column(name = "cover")
	public String cover;

	@Column(name = "cover_id") // номер фотки cover-a
	public int cover_id;

	@Column(name = "sys")
	public int systemAlbumType;

	@Column(name = "intim")
	public int intim;

	@Column(name = "otherUser", onDelete = Column.ForeignKeyAction.CASCADE, index = true)
	public OtherUser otherUser;

	@Column(name = "isSystem")
	public boolean isSystem;

	@Column(name = "isMain")
	public boolean isMain;

	@Column(name = "name")
	public String name;

	@Column(name = "type")
	public int type;

	// Фотографии
	public List<Photo> photos = new ArrayList<Photo>();

	/**
	 * This flag is not a column and exists only in memory.
	 */
	public boolean outDated = false;

	public Album() {
		super();
	}

	public Album(boolean isSystem, int id) {
		this.isMain = false;
		this.isSystem = isSystem;
		this.id = id;
	}

	public Album(boolean isMain) {
		this.isMain = isMain;
		name = "Только Я";
	}
	
	/**
	 * Removes the first photo with this id. If that photo was the cover of a non-main album,
	 * cover_id becomes -1 and cover becomes empty. For example, with cover_id 12, deleting photo
	 * 12 clears the cover, while deleting photo 13 leaves it.
	 */
	public void deletePhotoById(int id) {
		int pos = -1;
		Photo photo = null;
		for (int i = 0; i < photos.size(); i++) {
			photo = photos.get(i);
			if (photo.id == id) {
				pos = i;
				break;
			}
		}
		if (pos >= 0) {
			photos.remove(pos);
			if (!isMain && id == cover_id) {
				// Сбросим кавер и cover_id
				cover_id = -1;
				cover = "";
			}
		}
	}
	
	public Photo getPhotoById(int id) {
		Photo result = null;
		for (Photo photo : photos) {
			if (photo.id == id) {
				result = photo;
				break;
			}
		}
		return result;
	}

	public Photo getPhotoByUrl(String url) {
		Photo result = null;
		for (Photo photo : photos) {
			if (photo.mUrl.equals(url)) {
				result = photo;
				break;
			}
		}
		return result;
	}

	public void init(JSONObject jObj) {
		id = jObj.optInt("id", 0);
		// A missing name keeps the current one, such as the default set by the one-argument
		// constructor.
		name = jObj.optString("name", name);
		intim = jObj.optInt("intim");
		locked = jObj.optInt("locked", 0);
		cover = jObj.optString("cover", "");
		// cover_id defaults to -1, the same value deletePhotoById uses for a cleared cover.
		cover_id = jObj.optInt("cover_id", -1);
		systemAlbumType = jObj.optInt("sys", 0);

		JSONArray photos = jObj.optJSONArray("foto");

		if (photos == null) {
			photos = jObj.optJSONArray("photos"); // если не нашел massive foto,
													// берем photos
		}

		initPhotos(photos);
	}

	public void initORMData() {
		// An empty result leaves the current list in place rather than replacing it with nothing.
		List<Photo> list = getMany(Photo.class, "album");
		if (list != null && list.size() > 0) {
			photos = list;
		}
	}

	public void initPhotos(JSONArray foto) {
		// Сделаем копию списка фотографий
		List<Photo> list = new ArrayList<Photo>(photos);

		// When foto is null, the copy is discarded, and the list and its flags stay as they were.
		if (foto == null) {
			return;
		}
		
		// пометим все фото как аутдейтед
		for (Photo photo : list) {
			// Every known photo starts as outdated and is cleared only if the JSON lists its id.
			// For example, with photos 5 and 7 held and JSON listing 7 and 9, photo 7 is updated,
			// 9 is appended, and 5 stays outdated for saveAlbum to delete.
			photo.outDated = true;
		}
		int count = foto.length();

		for (int k = 0; k < count; k++) {
			JSONObject jObj = foto.optJSONObject(k);
			if (jObj != null) {
				Photo photo = null;
				int photoId = jObj.optInt("id", 0);

				// ищем фото с таким id среди уже имеющихся
				for (Photo photo2 : list) {
					if (photo2.id == photoId) {
						photo = photo2;
						break;
					}
				}

				if (photo == null) {
					photo = new Photo();
					list.add(photo);
				}

				photo.id = jObj.optInt("id");
				photo.intim = jObj.optInt("intim");
				// A photo with no name gets its position in the array, so the third entry becomes
				// №2.
				photo.name = jObj.optString("name", "№" + k);
				photo.state = jObj.optInt("state", 0);
				photo.outDated = false;
				photo.setUrl(jObj.optString("url"));
			}
		}

		// The new list is swapped in only at the end, so the previous list object never gains the
		// new entries.
		photos = list;
	}

	public boolean isLocked() {
		return locked == 1;
	}

	public void saveAlbum() {
		// The album row is saved first so that new photos can point at its id.
		save();

		List<Photo> listPhotosToDelete = new ArrayList<Photo>();
		List<Photo> listPhotosUpdated = new ArrayList<Photo>(photos);

		for (Photo photo : listPhotosUpdated) {
			if (photo.outDated) {
				listPhotosToDelete.add(photo);
			}
		}
		for (Photo photo : listPhotosToDelete) {
			// Rows are deleted by the ORM key _id, not by the JSON photo id.
			new Delete().from(Photo.class).where("_id = ?", photo.getId()).execute();
			listPhotosUpdated.remove(photo);
		}
		for (Photo photo : listPhotosUpdated) {
			// Only photos with no ORM id yet are saved; photos that already have a row are left as
			// stored.
			if (photo.getId() == null) {
				photo.album = this;
				photo.save();
			}
		}
		photos = listPhotosUpdated;
	}
}
