/*
 * Holds the client's saved preferences (chat, fullscreen, UI scale, the volumes, display mode,
 * remembered username, scene detail, auto-zoom) plus a small map of named settings keyed by a
 * hash, and turns them into and out of a versioned Buffer. The Buffer constructor reads fields in
 * a fixed order, gated by the version number. The toBuffer variants write version 12 with every
 * field in that same order, so the two sides must change together. Most setters call
 * SettingsTracker.markDirty, and the volume setters also post a VolumeChanged event through the
 * client callbacks. The file also carries unrelated static helpers: a Vector3 pool, ActionSender
 * and ConfigDefinition loading, and a scene refresh.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

public class ClientPreferences implements Preferences {

	/**
	 * Int fields in this class are stored in scaled form: each setter multiplies the plain value
	 * by a fixed constant, and each getter and serializer multiplies by another. Any new read or
	 * write of a field must reuse the same constant the existing accessors of that field use.
	 */
	int musicVolume;

	static final int DEFAULT_WIDTH = 320;

	/**
	 * Maps hashSettingKey(name) to an Integer value. Insertion order matters, because the put
	 * methods evict the first entry of the iteration when the map is full. toBuffer also writes
	 * the entries in this order.
	 */
	final Map settings = new LinkedHashMap();

	boolean chatEnabled;

	boolean hideUsername = false;

	boolean fullscreen;

	boolean soundEffectsMuted = false;

	int chatOpacity;

	/**
	 * Kept as a plain double with no scaling. The serializers write it as an int percentage and
	 * the Buffer constructor divides by 100 when reading it back.
	 */
	double masterVolume = 0.8D;

	/**
	 * The put methods compare against the literal 10, not this field, so editing this value alone
	 * does not change the cap.
	 */
	static final int MAX_SETTINGS = 10;

	int soundEffectVolume;

	int areaVolume;

	int displayMode;

	String rememberedUsername;

	int uiScale;

	int sceneDetail;

	boolean autoZoom;

	public static final int DEFAULT_HEIGHT = 104;

	static int sessionCounter;

	/**
	 * Marks the preferences dirty but posts no VolumeChanged event, unlike the music, effects and
	 * area setters.
	 */
	void setMasterVolume(final double volume) {
		this.masterVolume = volume;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Lowercases and hashes the name, then returns the stored value, or 0 when the key is absent.
	 * A missing setting and a stored 0 therefore look the same to the caller.
	 */
	public static int findSetting(final ClientPreferences preferences, final String name) {
		if (preferences == null) {
			preferences.isChatEnabledFlag();
		}

		int key = preferences.hashSettingKey(name, -1812859607);
		if (!preferences.settings.containsKey(key)) {
			return 0;
		}
		return (Integer) preferences.settings.get(key);
	}

	/**
	 * Starts from the same defaults as the no-argument constructor, then overlays whatever the
	 * buffer holds. Each field after the version is read only when the version is above its
	 * threshold, so older data leaves later fields at their defaults. For example, version 4 reads
	 * the chat flag, fullscreen, uiScale and the settings map, then stops, leaving username,
	 * volumes and the rest untouched. A null buffer, a null array, or a version outside 0..12
	 * reads nothing more.
	 */
	ClientPreferences(final Buffer persists) {
		this.musicVolume = -182546273;
		// Posting here means ClientApp.client must already exist when a ClientPreferences is
		// built.
		this.postMusicVolumeChanged(-1);
		this.soundEffectVolume = -1102121383;
		this.postEffectsVolumeChanged(-1);
		this.areaVolume = 1391398435;
		this.postAreaVolumeChanged(-1);
		this.displayMode = -1204654783;
		this.rememberedUsername = null;
		// This equals what setUiScaleChecked(1) would store, whereas the no-argument constructor
		// ends with the value for 2 through resetUiScale.
		this.uiScale = 2028849029;
		this.sceneDetail = -1251864797;
		this.autoZoom = true;
		if (persists != null && persists.array != null) {
			int version = Buffer.readVarInt(persists, (byte) 5);
			if (version >= 0 && version <= 12) {
				// Only exactly 1 turns chat on; any other value keeps the false default.
				if (Buffer.readVarInt(persists, (byte) 5) == 1) {
					this.chatEnabled = true;
				}

				int readValue;
				if (version > 1) {
					readValue = Buffer.readVarInt(persists, (byte) 5);
					this.fullscreen = readValue == 1;
				}

				// uiScale comes before the settings map in the stream even though its version
				// threshold is higher. Read order follows the write order in toBuffer, not the
				// threshold order.
				if (version > 3) {
					this.uiScale = Buffer.readVarInt(persists, (byte) 5) * 2028849029;
				}

				if (version > 2) {
					readValue = Buffer.readVarInt(persists, (byte) 5);

					// Entries are put in stream order, which restores the eviction order. The
					// count is not capped at 10 here, so a larger saved map loads whole.
					for (int index = 0; index < readValue; ++index) {
						int key = persists.readUnsignedShort((byte) 5);
						int value = persists.readUnsignedShort((byte) 5);
						this.settings.put(key, value);
					}
				}

				if (version > 4) {
					this.rememberedUsername = persists.readString((byte) 54);
				}

				if (version > 5) {
					this.hideUsername = persists.readBoolean((byte) -21);
				}

				if (version > 6) {
					// Stored as a whole percentage. For example, a saved 80 becomes 0.8.
					this.masterVolume = Buffer.readVarInt(persists, (byte) 5) / 100.0D;
					// Each volume is rescaled with the same constant its setter uses, then
					// announced, so listeners see the loaded value.
					this.musicVolume = Buffer.readVarInt(persists, (byte) 5) * -745447455;
					this.postMusicVolumeChanged(-1);
					this.soundEffectVolume = Buffer.readVarInt(persists, (byte) 5) * 25140519;
					this.postEffectsVolumeChanged(-1);
					this.areaVolume = Buffer.readVarInt(persists, (byte) 5) * 2107711581;
					this.postAreaVolumeChanged(-1);
				}

				if (version > 7) {
					this.displayMode = Buffer.readVarInt(persists, (byte) 5) * 1204654783;
				}

				if (version > 8) {
					this.soundEffectsMuted = Buffer.readVarInt(persists, (byte) 5) == 1;
				}

				if (version > 9) {
					// Read as an unsigned short, unlike the neighbouring varints, to match the
					// writeShort the serializers use for this field.
					this.chatOpacity = persists.readUnsignedShort((byte) 5) * 284123003;
				}

				if (version > 10) {
					this.sceneDetail = Buffer.readVarInt(persists, (byte) 5) * 1152516251;
				}

				if (version > 11) {
					this.autoZoom = Buffer.readVarInt(persists, (byte) 5) == 1;
				}
			}
			else {
				// markInvalid has an empty body, so the defaults set above are what remain.
				this.markInvalid(true, 1783444237);
			}
		}
		else {
			this.markInvalid(true, 1967913492);
		}

	}

	void setDisplayMode(final int mode) {
		this.displayMode = 1204654783 * mode;
		SettingsTracker.markDirty(1464421927);
	}

	boolean isSoundEffectsMuted() {
		return this.soundEffectsMuted;
	}

	boolean isAutoZoom() {
		return this.autoZoom;
	}

	int getAreaVolume() {
		return this.areaVolume * 287814645;
	}

	/**
	 * The event carries only the type; listeners must read the level back from the preferences.
	 * That is why every caller assigns the field before posting. The argument is ignored.
	 */
	public void postMusicVolumeChanged(final int int1) {
		ClientApp.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
	}

	boolean isSoundEffectsOff() {
		return this.soundEffectsMuted;
	}

	/**
	 * Wraps any RuntimeException through ErrorWrapper with a short tag string. Most methods here
	 * follow the same pattern with their own tag.
	 */
	void setAutoZoom(final boolean enabled, final byte byte2) {
		try {
			this.autoZoom = enabled;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bl(").append(')').toString());
		}
	}

	/**
	 * Empty body; both constructors call it when no valid saved data exists, and it changes no
	 * state.
	 */
	void markInvalid(final boolean boolean1, final int int1) {
		try {
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ac(").append(')').toString());
		}
	}

	int getChatOpacity(final byte byte1) {
		try {
			return -1328175181 * this.chatOpacity;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ai(").append(')').toString());
		}
	}

	void setAutoZoomOn(final boolean enabled) {
		this.autoZoom = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Returns the same unscaled double as getMasterVolumeValue and the other master-volume
	 * getters.
	 */
	double getMasterVolume(final byte byte1) {
		try {
			return this.masterVolume;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ar(").append(')').toString());
		}
	}

	void setMasterVolumeChecked(final double volume) {
		try {
			this.masterVolume = volume;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.at(").append(')').toString());
		}
	}

	String getRememberedUsernameValue() {
		return this.rememberedUsername;
	}

	/**
	 * Order matters: the field is set before the event is posted, so listeners reading
	 * getMusicVolume get the new level. The preferences are then marked dirty.
	 */
	void setMusicVolume(final int volume, final byte byte2) {
		try {
			this.musicVolume = -745447455 * volume;
			this.postMusicVolumeChanged(-1);
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.aq(").append(')').toString());
		}
	}

	int getSoundEffectVolumeChecked(final int int1) {
		try {
			return -41942377 * this.soundEffectVolume;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ao(").append(')').toString());
		}
	}

	/**
	 * Stores the scaled level, posts an EFFECTS VolumeChanged, then marks the preferences dirty.
	 */
	void setSoundEffectVolumeChecked(final int volume, final int int2) {
		try {
			this.soundEffectVolume = 25140519 * volume;
			this.postEffectsVolumeChanged(-1);
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.az(").append(')').toString());
		}
	}

	int getAreaVolumeChecked(final int int1) {
		try {
			return this.areaVolume * 287814645;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ad(").append(')').toString());
		}
	}

	/**
	 * Interface setter that updates only the field: it posts no VolumeChanged event and makes no
	 * markDirty call, unlike setAreaVolumeChecked.
	 */
	@Override
	public void setAreaSoundEffectVolume(final int volume) {
		this.areaVolume = volume * 2107711581;
	}

	public int getDisplayModeValue() {
		return this.displayMode * -473506497;
	}

	/**
	 * Same sequence as setMusicVolume, but posts an AREA event.
	 */
	void setAreaVolumeChecked(final int volume, final int int2) {
		try {
			this.areaVolume = volume * 2107711581;
			this.postAreaVolumeChanged(-1);
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.aw(").append(')').toString());
		}
	}

	public int getMusicVolume() {
		return this.musicVolume * 1571234849;
	}

	int getChatOpacityValue() {
		return -1328175181 * this.chatOpacity;
	}

	void setRememberedUsername2(final String username, final int int2) {
		try {
			this.rememberedUsername = username;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.an(").append(')').toString());
		}
	}

	/**
	 * Serializes ClientState.preferences with toBufferChecked(5) and writes the bytes from 0 up to
	 * the buffer's scaled offset into a store opened under Platform.settingsDir. Any exception
	 * from opening, serializing or writing is swallowed. Closing sits in a separate try, so a
	 * failed write still closes the store.
	 */
	static void loadSavedSettings() {
		RandomAccessStore settingStore = null;

		try {
			settingStore = StoreFactory.open("", Platform.settingsDir.path, true, (byte) -22);
			Buffer newSettings = ClientState.preferences.toBufferChecked((byte) 5);
			settingStore.write(newSettings.array, 0, -602712499 * newSettings.offset, (byte) 1);
		}
		catch (Exception ex) {
			;
		}

		try {
			// settingStore is still null if StoreFactory.open threw, hence the check.
			if (null != settingStore) {
				settingStore.close(true, 2089739744);
			}
		}
		catch (Exception ex) {
			;
		}

	}

	void setDisplayModeChecked(final int mode, final int int2) {
		try {
			this.displayMode = 1204654783 * mode;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bj(").append(')').toString());
		}
	}

	int getUiScale(final int int1) {
		try {
			return this.uiScale * 783489357;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bn(").append(')').toString());
		}
	}

	int getDisplayModeRaw() {
		return -473506497 * this.displayMode;
	}

	/**
	 * Uses the same lowercase hash as getSetting, so "Foo" and "foo" test the same key.
	 */
	boolean hasSetting(final String name, final byte byte2) {
		try {
			int key = this.hashSettingKey(name, -1873035551);
			return this.settings.containsKey(key);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bo(").append(')').toString());
		}
	}

	int getSetting(final String name, final int int2) {
		try {
			int key = this.hashSettingKey(name, -1892431518);
			// Absent keys read as 0 rather than throwing, so callers cannot tell an unset name
			// from a stored 0.
			return !this.settings.containsKey(key) ? 0 : (Integer) this.settings.get(key);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.be(").append(')').toString());
		}
	}

	/**
	 * Lowercasing first makes every lookup case-insensitive. A null name throws
	 * NullPointerException, which is wrapped with the tag.
	 */
	int hashSettingKey(final String name, final int int2) {
		try {
			return StringHash.hash(name.toLowerCase(), 1029415490);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bm(").append(')').toString());
		}
	}

	/**
	 * Stores the scaled detail level. If a game is active, it refreshes the current view using
	 * ClientState.preferences, not this instance, so the refresh reflects the new value only when
	 * this object is that global instance. With an active game and int2 other than 432641517, it
	 * returns before markDirty, leaving the change unflagged.
	 */
	void setSceneDetail(final int detail, final int int2) {
		try {
			this.sceneDetail = 1152516251 * detail;
			if (null != GameState.current) {
				if (int2 != 432641517) {
					return;
				}

				GameState.current.view.refresh(ClientState.preferences.getSceneDetailChecked(-94554267));
			}

			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bq(").append(')').toString());
		}
	}

	String getRememberedUsernameChecked(final int int1) {
		try {
			return this.rememberedUsername;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.af(").append(')').toString());
		}
	}

	/**
	 * Flips soundEffectsMuted on the given preferences, not autoZoom. When the sound is currently
	 * unmuted, int2 must be below -984168365, or an IllegalStateException is thrown and wrapped
	 * before anything changes. The change then goes through setSoundEffectsMutedChecked, which
	 * marks it dirty.
	 */
	public static void setAutoZoomToggled(final ClientPreferences preferences, final int int2) {
		if (preferences == null) {
			preferences.toggleAutoZoom(int2);
			return;
		}

		try {
			boolean muted;
			if (!preferences.soundEffectsMuted) {
				if (int2 >= -984168365) {
					throw new IllegalStateException();
				}

				muted = true;
			}
			else {
				muted = false;
			}

			preferences.setSoundEffectsMutedChecked(muted, (byte) 85);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ag(").append(')').toString());
		}
	}

	/**
	 * Always returns false whatever the argument.
	 */
	boolean isLegacyLayout(final int int1) {
		return false;
	}

	boolean isChatEnabled() {
		return this.chatEnabled;
	}

	void setChatEnabled(final boolean enabled) {
		this.chatEnabled = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	public boolean isFullscreen() {
		return this.fullscreen;
	}

	void setHideUsername(final boolean hide) {
		this.hideUsername = hide;
		SettingsTracker.markDirty(1464421927);
	}

	void noOp(final boolean boolean1) {
	}

	boolean isAutoZoomValue() {
		return this.autoZoom;
	}

	/**
	 * Writes version 12, then every field in exactly the order the Buffer constructor reads for
	 * version 12. Adding a field means appending it here and in the other serializers, raising the
	 * version, and adding a matching version-gated read in the constructor.
	 */
	Buffer toBuffer() {
		Buffer persists = new Buffer(419, true);
		persists.writeInt(12, -1624870171);
		persists.writeInt(this.chatEnabled ? 1 : 0, -1152780413);
		persists.writeInt(this.fullscreen ? 1 : 0, -1674213990);
		persists.writeInt(783489357 * this.uiScale, -1494895036);
		persists.writeInt(this.settings.size(), -1658467411);
		Iterator i = this.settings.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry persistsEntry = (Map.Entry) i.next();
			persists.writeShort((Integer) persistsEntry.getKey(), (byte) 43);
			persists.writeShort((Integer) persistsEntry.getValue(), (byte) 54);
		}

		// A null username is written as an empty string, so after a save and reload it comes back
		// as whatever readString returns for that, not null.
		persists.writeString(null != this.rememberedUsername ? this.rememberedUsername : "", (byte) -3);
		Buffer.writeBoolean(persists, this.hideUsername, -480772055);
		// The int cast truncates. For example, 0.855 gives 85.5 and is saved as 85, so it reloads
		// as 0.85.
		persists.writeInt((int) (this.masterVolume * 100.0D), -965015682);
		persists.writeInt(this.musicVolume * 1571234849, -1699155892);
		persists.writeInt(this.soundEffectVolume * -41942377, -1913880254);
		persists.writeInt(this.areaVolume * 287814645, -1195980384);
		persists.writeInt(this.displayMode * -473506497, -1388287290);
		persists.writeInt(this.soundEffectsMuted ? 1 : 0, -1345377732);
		// Written as a short to match the readUnsignedShort in the constructor.
		persists.writeShort(this.chatOpacity * -1328175181, (byte) 118);
		persists.writeInt(this.sceneDetail * 674096531, -1991000480);
		persists.writeInt(this.autoZoom ? 1 : 0, -1118260715);
		return persists;
	}

	public double getMasterVolumeValue() {
		return this.masterVolume;
	}

	/**
	 * Writes the same field sequence as toBuffer and toBufferLegacy; only the unused second
	 * arguments of the writes differ.
	 */
	Buffer toBufferCompact() {
		Buffer persists = new Buffer(419, true);
		persists.writeInt(12, -873800421);
		persists.writeInt(this.chatEnabled ? 1 : 0, -1594474353);
		persists.writeInt(this.fullscreen ? 1 : 0, -897931293);
		persists.writeInt(783489357 * this.uiScale, -1215111872);
		persists.writeInt(this.settings.size(), -1978314625);
		Iterator i = this.settings.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry persistsEntry = (Map.Entry) i.next();
			persists.writeShort((Integer) persistsEntry.getKey(), (byte) 69);
			persists.writeShort((Integer) persistsEntry.getValue(), (byte) 121);
		}

		persists.writeString(null != this.rememberedUsername ? this.rememberedUsername : "", (byte) -11);
		Buffer.writeBoolean(persists, this.hideUsername, -480772055);
		persists.writeInt((int) (this.masterVolume * 100.0D), -1466315912);
		persists.writeInt(this.musicVolume * 1571234849, -1877171802);
		persists.writeInt(this.soundEffectVolume * -41942377, -977081729);
		persists.writeInt(this.areaVolume * 287814645, -1384300104);
		persists.writeInt(this.displayMode * -473506497, -681792726);
		persists.writeInt(this.soundEffectsMuted ? 1 : 0, -1889935466);
		persists.writeShort(this.chatOpacity * -1328175181, (byte) 52);
		persists.writeInt(this.sceneDetail * 674096531, -1013056381);
		persists.writeInt(this.autoZoom ? 1 : 0, -1650485021);
		return persists;
	}

	boolean isChatEnabledValue() {
		return this.chatEnabled;
	}

	void setHideUsernameChecked(final boolean hide, final byte byte2) {
		try {
			this.hideUsername = hide;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ap(").append(')').toString());
		}
	}

	boolean isChatEnabledFlag() {
		return this.chatEnabled;
	}

	void setChatEnabledFlag(final boolean enabled) {
		this.chatEnabled = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	void setChatEnabledValue(final boolean enabled) {
		this.chatEnabled = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	@Override
	public int getAreaSoundEffectVolume() {
		return this.areaVolume * 287814645;
	}

	void setChatEnabledRaw(final boolean enabled) {
		this.chatEnabled = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	@Override
	public String getRememberedUsername() {
		return this.rememberedUsername;
	}

	boolean getHideUsernameChecked(final int int1) {
		try {
			return this.hideUsername;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ah(").append(')').toString());
		}
	}

	void setMusicVolumeRaw(final int volume) {
		this.musicVolume = -745447455 * volume;
		SettingsTracker.markDirty(1464421927);
	}

	public static void setUiScaleStatic(final ClientPreferences preferences, final int scale, final int int3) {
		if (preferences == null) {
			preferences.setUiScaleChecked(scale, scale);
			return;
		}

		try {
			preferences.uiScale = scale * 2028849029;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bi(").append(')').toString());
		}
	}

	/**
	 * Case-insensitively hashes the name and stores the value. A new key at size 10 first drops
	 * the first entry in iteration order, so the size stays 10. Replacing an existing key leaves
	 * its position unchanged, so the order reflects first insertion, not latest update.
	 */
	public static void putSetting(final ClientPreferences preferences, final String name, final int value) {
		if (preferences == null) {
			preferences.getAreaVolumeChecked(value);
		}

		int key = preferences.hashSettingKey(name, -2013022808);
		// Once full, drop the oldest entry before adding a new key.
		if (preferences.settings.size() >= 10 && !preferences.settings.containsKey(key)) {
			Iterator i = preferences.settings.entrySet().iterator();
			i.next();
			i.remove();
		}

		preferences.settings.put(key, value);
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Passes 5, the only value that lets toBufferChecked proceed when any flag, entry or username
	 * is present.
	 */
	public Buffer toBufferDefault() {
		return this.toBufferChecked((byte) 5);
	}

	/**
	 * Decodes with the same constant the serializers use for sceneDetail, which differs from the
	 * constant the setters multiply by.
	 */
	int getSceneDetailChecked(final int int1) {
		try {
			return this.sceneDetail * 674096531;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bv(").append(')').toString());
		}
	}

	public void postEffectsVolumeChanged(final int int1) {
		ClientApp.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
	}

	boolean isFullscreenValue() {
		return this.fullscreen;
	}

	boolean isFullscreenFlag() {
		return this.fullscreen;
	}

	boolean getFullscreenChecked(final byte byte1) {
		try {
			return this.fullscreen;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.am(").append(')').toString());
		}
	}

	@Override
	public int getSoundEffectVolume() {
		return this.soundEffectVolume * -41942377;
	}

	/**
	 * Updates only the field: it posts no event and does not mark the preferences dirty, unlike
	 * setMusicVolume.
	 */
	public void setMusicVolumeValue(final int volume) {
		this.musicVolume = volume * -745447455;
	}

	void setFullscreen(final boolean enabled) {
		this.fullscreen = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	@Override
	public boolean getHideUsername() {
		return this.hideUsername;
	}

	String getRememberedUsernameRaw() {
		return this.rememberedUsername;
	}

	double getMasterVolumeRaw() {
		return this.masterVolume;
	}

	void setSoundEffectsMuted(final boolean muted) {
		this.soundEffectsMuted = muted;
		SettingsTracker.markDirty(1464421927);
	}

	boolean isSoundEffectsMutedChecked(final int int1) {
		try {
			return this.soundEffectsMuted;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ay(").append(')').toString());
		}
	}

	/**
	 * Interface setter; like setAreaSoundEffectVolume, it posts no event and does not call
	 * markDirty.
	 */
	@Override
	public void setSoundEffectVolume(final int volume) {
		this.soundEffectVolume = volume * 25140519;
	}

	int getMusicVolumeChecked(final int int1) {
		try {
			return this.musicVolume * 1571234849;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ax(").append(')').toString());
		}
	}

	double getMasterVolumeCopy() {
		return this.masterVolume;
	}

	public boolean isSoundEffectsMutedValue() {
		return this.soundEffectsMuted;
	}

	double getMasterVolumeAlt() {
		return this.masterVolume;
	}

	/**
	 * Interface setter that does not mark the preferences dirty, unlike setRememberedUsernameRaw
	 * and setRememberedUsername2.
	 */
	@Override
	public void setRememberedUsername(final String username) {
		this.rememberedUsername = username;
	}

	boolean isSoundEffectsMutedFlag() {
		return this.soundEffectsMuted;
	}

	/**
	 * Stores the scaled UI scale and marks the preferences dirty through the non-silent markDirty.
	 */
	public static void setUiScaleDefault(final ClientPreferences preferences, final int scale) {
		if (preferences == null) {
			preferences.toBufferLegacy();
		}

		preferences.uiScale = scale * 2028849029;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Same as setSceneDetail without the int2 guard: an active game's view is always refreshed
	 * before markDirty.
	 */
	void setSceneDetailValue(final int detail) {
		this.sceneDetail = 1152516251 * detail;
		if (null != GameState.current) {
			GameState.current.view.refresh(ClientState.preferences.getSceneDetailChecked(-1066338777));
		}

		SettingsTracker.markDirty(1464421927);
	}

	int getMusicVolumeValue() {
		return this.musicVolume * 1571234849;
	}

	int getMusicVolumeRaw() {
		return this.musicVolume * 1571234849;
	}

	void setMusicVolumeLevel(final int volume) {
		this.musicVolume = -745447455 * volume;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Same byte layout as toBuffer, version 12.
	 */
	Buffer toBufferLegacy() {
		Buffer persists = new Buffer(419, true);
		persists.writeInt(12, -1148374733);
		persists.writeInt(this.chatEnabled ? 1 : 0, -922948217);
		persists.writeInt(this.fullscreen ? 1 : 0, -1256823705);
		persists.writeInt(783489357 * this.uiScale, -2081854038);
		persists.writeInt(this.settings.size(), -1531029410);
		Iterator i = this.settings.entrySet().iterator();

		while (i.hasNext()) {
			Map.Entry persistsEntry = (Map.Entry) i.next();
			persists.writeShort((Integer) persistsEntry.getKey(), (byte) 87);
			persists.writeShort((Integer) persistsEntry.getValue(), (byte) 122);
		}

		persists.writeString(null != this.rememberedUsername ? this.rememberedUsername : "", (byte) -110);
		Buffer.writeBoolean(persists, this.hideUsername, -480772055);
		persists.writeInt((int) (this.masterVolume * 100.0D), -1195903967);
		persists.writeInt(this.musicVolume * 1571234849, -1740332150);
		persists.writeInt(this.soundEffectVolume * -41942377, -1113001621);
		persists.writeInt(this.areaVolume * 287814645, -2080906574);
		persists.writeInt(this.displayMode * -473506497, -994747982);
		persists.writeInt(this.soundEffectsMuted ? 1 : 0, -1896262138);
		persists.writeShort(this.chatOpacity * -1328175181, (byte) 109);
		persists.writeInt(this.sceneDetail * 674096531, -788187507);
		persists.writeInt(this.autoZoom ? 1 : 0, -1118548893);
		return persists;
	}

	void setSoundEffectVolumeLevel(final int volume) {
		this.soundEffectVolume = 25140519 * volume;
		SettingsTracker.markDirty(1464421927);
	}

	void setSoundEffectVolumeRaw(final int volume) {
		this.soundEffectVolume = 25140519 * volume;
		SettingsTracker.markDirty(1464421927);
	}

	void setSoundEffectVolumeValue(final int volume) {
		this.soundEffectVolume = 25140519 * volume;
		SettingsTracker.markDirty(1464421927);
	}

	int getAreaVolumeValue() {
		return this.areaVolume * 287814645;
	}

	boolean isFullscreenOn() {
		return this.fullscreen;
	}

	void setAreaVolumeLevel(final int volume) {
		this.areaVolume = volume * 2107711581;
		SettingsTracker.markDirty(1464421927);
	}

	void setAreaVolumeRaw(final int volume) {
		this.areaVolume = volume * 2107711581;
		SettingsTracker.markDirty(1464421927);
	}

	boolean isChatEnabledChecked(final int int1) {
		try {
			return this.chatEnabled;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.au(").append(')').toString());
		}
	}

	/**
	 * Produces the same layout as toBuffer. byte1 must be 5 whenever chat is enabled, fullscreen
	 * is on, the settings map has any entry, or a username is set; otherwise an
	 * IllegalStateException is thrown and wrapped. With every flag off, an empty map and no
	 * username, any byte1 passes.
	 */
	Buffer toBufferChecked(final byte byte1) {
		try {
			Buffer persists = new Buffer(419, true);
			persists.writeInt(12, -2025448818);
			int flag;
			if (this.chatEnabled) {
				if (byte1 != 5) {
					throw new IllegalStateException();
				}

				flag = 1;
			}
			else {
				flag = 0;
			}

			persists.writeInt(flag, -1430775877);
			if (this.fullscreen) {
				if (byte1 != 5) {
					throw new IllegalStateException();
				}

				flag = 1;
			}
			else {
				flag = 0;
			}

			persists.writeInt(flag, -1295660107);
			persists.writeInt(783489357 * this.uiScale, -2096420524);
			persists.writeInt(this.settings.size(), -1910731798);
			Iterator i = this.settings.entrySet().iterator();

			while (i.hasNext()) {
				if (byte1 != 5) {
					throw new IllegalStateException();
				}

				Map.Entry persistsEntry = (Map.Entry) i.next();
				persists.writeShort((Integer) persistsEntry.getKey(), (byte) 11);
				persists.writeShort((Integer) persistsEntry.getValue(), (byte) 16);
			}

			String username;
			if (null != this.rememberedUsername) {
				if (byte1 != 5) {
					throw new IllegalStateException();
				}

				username = this.rememberedUsername;
			}
			else {
				username = "";
			}

			persists.writeString(username, (byte) -126);
			Buffer.writeBoolean(persists, this.hideUsername, -480772055);
			persists.writeInt((int) (this.masterVolume * 100.0D), -2129449196);
			persists.writeInt(this.musicVolume * 1571234849, -1879252931);
			persists.writeInt(this.soundEffectVolume * -41942377, -1634095666);
			persists.writeInt(this.areaVolume * 287814645, -1903169214);
			persists.writeInt(this.displayMode * -473506497, -1020180145);
			persists.writeInt(this.soundEffectsMuted ? 1 : 0, -1799437986);
			persists.writeShort(this.chatOpacity * -1328175181, (byte) 82);
			persists.writeInt(this.sceneDetail * 674096531, -1990966110);
			persists.writeInt(this.autoZoom ? 1 : 0, -1009228369);
			return persists;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.av(").append(')').toString());
		}
	}

	public int getChatOpacityRaw() {
		return this.chatOpacity * -1328175181;
	}

	void setRememberedUsernameRaw(final String username) {
		this.rememberedUsername = username;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Takes a Vector3 from the shared pool under its lock, or allocates one when the pool is
	 * empty. On the empty path, int4 must be 1998995038 or it throws. Otherwise poolSize is
	 * stepped down in its scaled form, and the top pool slot is refilled with x, y and z and
	 * returned. The caller then holds an object that still sits in the pool array.
	 */
	public static Vector3 createPoint(final float x, final float y, final float z, final int int4) {
		try {
			synchronized (Vector3.POOL) {
				if (0 == 1522300705 * Vector3.poolSize) {
					if (int4 != 1998995038) {
						throw new IllegalStateException();
					}

					return new Vector3(x, y, z);
				}
				else {
					Vector3.assignComponents(Vector3.POOL[(Vector3.poolSize -= 751684833) * 1522300705], x, y, z, -2009074324);
					return Vector3.POOL[Vector3.poolSize * 1522300705];
				}
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.al(").append(')').toString());
		}
	}

	int getDisplayModeCopy() {
		return -473506497 * this.displayMode;
	}

	public int getUiScaleValue() {
		return this.uiScale * 783489357;
	}

	void setChatEnabledChecked(final boolean enabled, final int int2) {
		try {
			this.chatEnabled = enabled;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.as(").append(')').toString());
		}
	}

	void setDisplayModeLevel(final int mode) {
		this.displayMode = 1204654783 * mode;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Identical lookup to getSetting: a missing key gives 0.
	 */
	int getSettingChecked(final String name) {
		int key = this.hashSettingKey(name, -2087322337);
		return !this.settings.containsKey(key) ? 0 : (Integer) this.settings.get(key);
	}

	int getSettingValue(final String name) {
		int key = this.hashSettingKey(name, -1910939208);
		return !this.settings.containsKey(key) ? 0 : (Integer) this.settings.get(key);
	}

	int getSettingRaw(final String name) {
		int key = this.hashSettingKey(name, -1971643245);
		return !this.settings.containsKey(key) ? 0 : (Integer) this.settings.get(key);
	}

	/**
	 * Lowercases before hashing, like hashSettingKey.
	 */
	int hashSettingKeyValue(final String name) {
		return StringHash.hash(name.toLowerCase(), -369137649);
	}

	int hashSettingKeyAlt(final String name) {
		return StringHash.hash(name.toLowerCase(), 1476049315);
	}

	int getDisplayModeChecked(final int int1) {
		try {
			return -473506497 * this.displayMode;
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ae(").append(')').toString());
		}
	}

	/**
	 * Sets fullscreen on the given instance and marks it dirty.
	 */
	public static void setFullscreenStatic(final ClientPreferences preferences, final boolean enabled, final int int3) {
		if (preferences == null) {
			preferences.noOpChecked(enabled, int3);
		}

		try {
			preferences.fullscreen = enabled;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.aj(").append(')').toString());
		}
	}

	int getSceneDetailValue() {
		return this.sceneDetail * 674096531;
	}

	int getSceneDetailRaw() {
		return this.sceneDetail * 674096531;
	}

	void setFullscreenValue(final boolean enabled) {
		this.fullscreen = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Only the scaling constant changes the value. Like the other int setters, it does no range
	 * check, even though the serializers write chatOpacity as a short.
	 */
	void setChatOpacity(final int opacity, final byte byte2) {
		try {
			this.chatOpacity = 284123003 * opacity;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ak(").append(')').toString());
		}
	}

	public void postAreaVolumeChanged(final int int1) {
		ClientApp.client.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
	}

	/**
	 * Same default assignments and events as the Buffer constructor with no data. It then calls
	 * the empty markInvalid and finally resetUiScale, so a fresh instance ends with the UI scale
	 * setUiScaleChecked(2) would give.
	 */
	ClientPreferences() {
		this.musicVolume = -182546273;
		this.postMusicVolumeChanged(-1);
		this.soundEffectVolume = -1102121383;
		this.postEffectsVolumeChanged(-1);
		this.areaVolume = 1391398435;
		this.postAreaVolumeChanged(-1);
		this.displayMode = -1204654783;
		this.rememberedUsername = null;
		this.uiScale = 2028849029;
		this.sceneDetail = -1251864797;
		this.autoZoom = true;
		// Has no effect, because markInvalid's body is empty.
		this.markInvalid(true, 1790624211);
		this.resetUiScale();
	}

	void setAutoZoomNoCheck(final boolean enabled) {
		this.autoZoom = enabled;
		SettingsTracker.markDirty(1464421927);
	}

	/**
	 * Returns the cached ActionSender for id, or loads file id from group 5 of
	 * ActionSender.archive, decodes it when present, and caches the result. A sender is cached
	 * even when no data exists, so a missing file yields a blank sender from then on. int2 must
	 * exceed 1340131672 on a cache hit or when data was found, or it throws.
	 */
	public static ActionSender loadSetting(final int id, final int int2) {
		try {
			ActionSender sender = (ActionSender) ActionSender.cache.get(id);
			if (null != sender) {
				if (int2 <= 1340131672) {
					throw new IllegalStateException();
				}

				return sender;
			}
			else {
				byte[] data = Archive.loadFile(ActionSender.archive, 5, id, 1802055760);
				sender = new ActionSender();
				if (null != data) {
					if (int2 <= 1340131672) {
						throw new IllegalStateException();
					}

					sender.decode(new Buffer(data), (short) 255);
				}

				Cache.put(ActionSender.cache, sender, id);
				return sender;
			}
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ab(").append(')').toString());
		}
	}

	/**
	 * Points ConfigDefinition at archive2 and sizes the definitions array from the file count of
	 * group 35 in archive, kept in scaled form. It then builds one definition per id, decoding and
	 * post-processing it only when the file has data. If byte3 is not 6, the loop returns on its
	 * first pass and every slot stays null.
	 */
	public static void loadSettingsArchive(final Archive archive, final Archive archive2, final byte byte3) {
		try {
			ConfigDefinition.archive = archive2;
			ConfigDefinition.count = archive.getFileCount(35, -1403222422) * 890499453;
			ConfigDefinition.definitions = new ConfigDefinition[ConfigDefinition.count * -1477128235];

			for (int id = 0; id < ConfigDefinition.count * -1477128235; ++id) {
				if (byte3 != 6) {
					return;
				}

				byte[] data = Archive.loadFile(archive, 35, id, 71795181);
				// Every id gets an object, so slots whose file is missing hold an undecoded
				// definition rather than null.
				ConfigDefinition.definitions[id] = new ConfigDefinition(id);
				if (data != null) {
					if (byte3 != 6) {
						throw new IllegalStateException();
					}

					ConfigDefinition.definitions[id].decode(new Buffer(data), (byte) 102);
					ConfigDefinition.definitions[id].postDecode(-1409937382);
				}
			}

		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.al(").append(')').toString());
		}
	}

	/**
	 * Sets the scaled value for a UI scale of 2 without marking the preferences dirty.
	 */
	public void resetUiScale() {
		this.uiScale = 2 * 2028849029;
	}

	/**
	 * Resets ClientVersions, loads the region, and renders the current top-level view. It then
	 * renders each player's own world-view scene. Ids in entityList that have no entry in
	 * entityMap are skipped. loadMethods must be 6638, or the first pass of the loop throws.
	 */
	static final void refreshScene(final int regionX, final int regionY, final int plane, final int size, final short loadMethods) {
		try {
			ClientVersions.reset(-1604750526);
			SceneLoader.loadRegion(regionX, regionY, plane, size, 463708883);
			SceneRenderer.render(GameState.current.view);

			for (int index = 0; index < GameState.current.entityList.size(-1632193794); ++index) {
				if (loadMethods != 6638) {
					throw new IllegalStateException();
				}

				PlayerEntity player = GameState.current.entityMap.get(IdList.entryAt(GameState.current.entityList, index, (short) 222));
				if (player != null) {
					if (loadMethods != 6638) {
						return;
					}

					SceneRenderer.render(player.worldView.scene);
				}
			}

		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.it(").append(')').toString());
		}
	}

	/**
	 * Sets the mute flag and marks the preferences dirty; toggles such as setAutoZoomToggled route
	 * through here.
	 */
	void setSoundEffectsMutedChecked(final boolean muted, final byte byte2) {
		try {
			this.soundEffectsMuted = muted;
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.aa(").append(')').toString());
		}
	}

	/**
	 * Flips autoZoom. When autoZoom is off, int1 must be below
	 * -984168365, or the method throws before anything is set.
	 */
	void toggleAutoZoom(final int int1) {
		try {
			boolean enabled;
			if (!this.autoZoom) {
				if (int1 >= -984168365) {
					throw new IllegalStateException();
				}

				enabled = true;
			}
			else {
				enabled = false;
			}

			// Routed through setAutoZoom so the change is marked dirty.
			this.setAutoZoom(enabled, (byte) 85);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ag(").append(')').toString());
		}
	}

	/**
	 * Empty body; setFullscreenStatic calls it on its null-preferences path.
	 */
	void noOpChecked(final boolean boolean1, final int int2) {
		try {
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.ac(").append(')').toString());
		}
	}

	/**
	 * Unlike putSetting, a full map with byte3 of 95 or more returns without storing anything,
	 * even for an existing key. Otherwise a new key evicts the first entry, and the write is
	 * flagged through markDirtySilent instead of markDirty. Example: at size 10 with byte3 0 and a
	 * new name, the oldest entry goes, the new one is added, and the size stays 10.
	 */
	void putSettingChecked(final String name, final int value, final byte byte3) {
		try {
			int key = this.hashSettingKey(name, -1910050961);
			if (this.settings.size() >= 10) {
				if (byte3 >= 95) {
					return;
				}

				if (!this.settings.containsKey(key)) {
					if (byte3 >= 95) {
						return;
					}

					Iterator i = this.settings.entrySet().iterator();
					i.next();
					i.remove();
				}
			}

			this.settings.put(key, value);
			SettingsTracker.markDirtySilent(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bw(").append(')').toString());
		}
	}

	/**
	 * Same eviction and byte3 rules as putSettingChecked, but it flags the change with markDirty
	 * rather than markDirtySilent.
	 */
	public static void putSettingStatic(final ClientPreferences preferences, final String name, final int value, final byte byte3) {
		if (preferences == null) {
			preferences.putSettingChecked(name, value, byte3);
			return;
		}

		try {
			int key = preferences.hashSettingKey(name, -1910050961);
			if (preferences.settings.size() >= 10) {
				if (byte3 >= 95) {
					return;
				}

				if (!preferences.settings.containsKey(key)) {
					if (byte3 >= 95) {
						return;
					}

					Iterator i = preferences.settings.entrySet().iterator();
					i.next();
					i.remove();
				}
			}

			preferences.settings.put(key, value);
			SettingsTracker.markDirty(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bw(").append(')').toString());
		}
	}

	boolean isSoundEffectsMutedAlt() {
		return this.soundEffectsMuted;
	}

	public boolean isChatEnabledAlt() {
		return this.chatEnabled;
	}

	/**
	 * Stores the scaled UI scale but flags it with markDirtySilent, unlike setUiScaleStatic, which
	 * uses markDirty.
	 */
	void setUiScaleChecked(final int scale, final int int2) {
		try {
			this.uiScale = scale * 2028849029;
			SettingsTracker.markDirtySilent(1464421927);
		}
		catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("cf.bi(").append(')').toString());
		}
	}
}
