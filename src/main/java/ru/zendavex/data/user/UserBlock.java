/*
 * ActiveAndroid row for one named profile block, linked to a User or an OtherUser and deleted
 * along with either. Its attributes live in an in-memory map keyed by attribute name, in insertion
 * order; put links each attribute back to this block, and initORMData merges the stored attribute
 * rows into that map after the block is loaded.
 */
package ru.zendavex.data.user;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One profile block of a user: its attributes by name. Rows reference their User or OtherUser.
 */
@Table(name = "user_block", id = "_id")
@Keep
public class UserBlock extends Model implements Serializable {

	@Column(name = "otherUser", onDelete = Column.ForeignKeyAction.CASCADE, index = true)
	public OtherUser otherUser;

	@Column(name = "name")
	public String name;

	@Column(name = "user", onDelete = Column.ForeignKeyAction.CASCADE, index = true)
	public User user;

	private Map<String, UserBlockAttr> attributes = new LinkedHashMap<>();
	private boolean changed;
	private boolean enable;
	public boolean outDated = false;

	public UserBlock() {
		super();
	}

	public UserBlock(String name) {
		this.name = name;
	}

	/**
	 * Returns null when no attribute has that name.
	 */
	public UserBlockAttr getAttribut(String attrName) {
		return attributes.get(attrName);
	}

	/**
	 * Returns the live map, as getBlock does, so changes made through either show up in the block.
	 */
	public Map<String, UserBlockAttr> getAttributesMap() {
		return attributes;
	}

	public Map<String, UserBlockAttr> getBlock() {
		return attributes;
	}

	/**
	 * A fresh list in insertion order; adding to or removing from it leaves the block unchanged.
	 */
	public ArrayList<UserBlockAttr> getListAttr() {
		return new ArrayList<>(attributes.values());
	}

	/**
	 * Sets the back-reference before storing, so the attribute is saved with this block's id; an
	 * attribute whose name is already present replaces the old one.
	 */
	public void put(UserBlockAttr attr) {
		attr.userBlock = this;
		attributes.put(attr.name, attr);
	}

	public void initORMData() {
		// Reads the stored attribute rows whose userBlock column points at this block. A stored
		// row replaces an in-memory attribute of the same name, and the map is swapped in only
		// after the merge. With no stored rows the map is left as it is.
		List<UserBlockAttr> list = getMany(UserBlockAttr.class, "userBlock");
		if (list != null && !list.isEmpty()) {
			Map<String, UserBlockAttr> map = new LinkedHashMap<>(attributes);
			for (UserBlockAttr attr : list) {
				map.put(attr.name, attr);
			}
			attributes = map;
		}
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
}
