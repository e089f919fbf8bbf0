/*
 * Holds one category record (name, id, category number, allowed value and emoji). It can be built
 * empty, from a name and category number, or from a JSON object. Missing JSON keys fall back to
 * empty strings and zeros. toString yields the name, or empty text when the name is null, and
 * prefix filtering works on that text.
 */
package app.category;

import java.io.Serializable;

import org.json.JSONObject;

public class Category implements Serializable {
	public String name;
	public int id, category, allowed;
	public String categoryEmoji;

	public Category() {
	}

	public int getId() {
		return id;
	}

	/**
	 * Compares the first filter.length() characters of toString() with filter, ignoring case. For
	 * example, name "Music" matches filter "mu", while filter "musical" fails because the name is
	 * shorter; a null filter throws.
	 */
	public boolean startsWithIgnoreCase(String filter) {
		if (toString().length() < filter.length()) return false;

		String substr = toString().substring(0, filter.length());
		return (substr.compareToIgnoreCase(filter) == 0);
	}
	public void setName(String name) {
		this.name = name;
	}

    public String getName() {
		return name;
	}

	@Override
	public String toString() {
		StringBuilder stringBuffer = new StringBuilder(50);

		if (name != null) stringBuffer.append(name);

		return stringBuffer.toString();
	}

	public Category(String name, int category) {
		super();
		this.name = name;
		this.category = category;
	}

	public Category(JSONObject object) {
		name = object.optString("name", "");
		id = object.optInt("id", 0);
		category = object.optInt("category", 0);
		allowed = object.optInt("allowed", 0);
		categoryEmoji = object.optString("category_emoji", "");
	}
}
