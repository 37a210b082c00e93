/*
 * A plain holder filled by ConfigData.readItems; asset stays null when the item has no url.
 */
package unnamed;

/**
 * One item of a JSON config; its asset is fetched when the item names a url.
 */
public class ConfigEntry {
	String name;
	PendingAsset asset;
}
