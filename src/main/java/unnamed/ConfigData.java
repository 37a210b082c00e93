/*
 * Fills a ConfigData from a parsed JSON object. Keys that are present are read, and each item
 * array becomes a list of ConfigEntry objects. An item's url, if it has one, is requested from the
 * AssetLoader during loading. Any exception, such as a wrong type or a malformed url, makes load
 * return false, and fields set before the failure keep their new values.
 */
package unnamed;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The values of a JSON config document: a title and text, named ints and strings, four floats
 * and three lists of items.
 */
public class ConfigData {
	String title;
	String text;
	HashMap intValues = new HashMap();
	HashMap stringValues = new HashMap();
	float[] floats;
	ArrayList entries = new ArrayList();
	ArrayList extras = new ArrayList();
	ArrayList list = new ArrayList();

	String textFor(byte guard) {
		return text;
	}

	/**
	 * Reads "title", "text", "ints", "strings", "floats", "entries", "extras" and "list". Returns
	 * false when a value has the wrong type or an item's url is malformed.
	 */
	static boolean load(ConfigData data, JSONObject json, int version, AssetLoader assets, byte guard) {
		try {
			// The null default leaves the field null when the key is missing.
			data.title = json.optString("title", null);
			data.text = json.optString("text", null);
			JSONObject ints = json.optJSONObject("ints");
			if (ints != null) {
				// The maps are never cleared, so keys from an earlier load remain unless
				// overwritten.
				for (String key : ints.keySet()) {
					// getInt throws when a value can't be read as an int, which ends the whole
					// load.
					data.intValues.put(key, ints.getInt(key));
				}
			}
			JSONObject strings = json.optJSONObject("strings");
			if (strings != null) {
				for (String key : strings.keySet()) {
					data.stringValues.put(key, strings.getString(key));
				}
			}
			data.floats = ChatMember.parseFloatArray(json, "floats", 4);
			readItems(data.entries, json.optJSONArray("entries"), assets);
			readItems(data.extras, json.optJSONArray("extras"), assets);
			readItems(data.list, json.optJSONArray("list"), assets);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static void readItems(ArrayList items, JSONArray array, AssetLoader assets) throws Exception {
		// Clearing first means a reload replaces the list instead of adding to it. A missing array
		// leaves the list empty.
		items.clear();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			ConfigEntry entry = new ConfigEntry();
			entry.name = item.optString("name", null);
			if (item.has("url")) {
				// new URL throws on a malformed url, which makes load return false.
				entry.asset = assets.request(new URL(item.getString("url")), 301697495);
			}
			items.add(entry);
		}
	}
}
