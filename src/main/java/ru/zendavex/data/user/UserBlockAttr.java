/*
 * ActiveAndroid row for one attribute of a profile block: its name and its raw string value,
 * deleted along with its UserBlock.
 */
package ru.zendavex.data.user;

import androidx.annotation.Keep;

import com.activeandroid.sebbia.Model;
import com.activeandroid.sebbia.annotation.Column;
import com.activeandroid.sebbia.annotation.Table;

import java.io.Serializable;

/**
 * One attribute (name and raw value) of a profile block. Rows reference their UserBlock.
 */
@Table(name = "user_block_attr", id = "_id")
@Keep
public class UserBlockAttr extends Model implements Serializable {

	/**
	 * Set by UserBlock.put, which links the attribute to its block before saving.
	 */
	@Column(name = "userBlock", onDelete = Column.ForeignKeyAction.CASCADE, index = true)
	public UserBlock userBlock;

	@Column(name = "name")
	public String name;

	/**
	 * getValue and setValue read and write this column directly.
	 */
	@Column(name = "mValue")
	public String mValue;

	public boolean outDated = false;

	public UserBlockAttr() {
		super();
	}

	public UserBlockAttr(String name, String value) {
		this.name = name;
		this.mValue = value;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		this.mValue = value;
	}
}
