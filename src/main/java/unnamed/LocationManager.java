/*
 * Keeps a keyed list of Actor locations, two per-key tile maps and one current location. The
 * create methods put a new Actor into locationList under its id and move the scaled locationCount.
 * removeLocation and its siblings take it back out and also drop the tile entries stored under the
 * actor's scaled id. Tile lookups return the per-key override from tileTypes or tileObjects and
 * otherwise fall back to defaults that reset restores. reset and clearAll empty everything, then
 * put the current location back under key -1. Several accessors read the actor at
 * client.activeLocationId to reach scene entities or build render bounds.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class LocationManager implements Iterable<Actor> {

	public static final int BUCKET_COUNT = 1009;
	/**
	 * Fallback returned for keys with no usable entry in tileObjects; reset and clearAll set it to
	 * LongArrayFactory.DEFAULT.
	 */
	LongArrayFactory defaultTileObject;
	/**
	 * Stored scaled: each add subtracts 731746905 and each remove adds it back, so an add and a
	 * remove cancel. The readers multiply by -1437111785 rather than returning the field as is.
	 */
	int locationCount;
	/**
	 * Fallback returned for keys with no usable entry in tileTypes; reset and clearAll set it to
	 * CacheMode.ONE.
	 */
	CacheMode defaultTileType;
	/**
	 * Holds every added actor keyed by its id, with the current location under key -1; iteration
	 * and the index lookups both read it.
	 */
	final LinkedList2 locationList;
	/**
	 * Per-key tile object overrides. Each put method writes this map and tileTypes for the same
	 * key, and each removal drops the key from both.
	 */
	final HashMap tileObjects;
	static EntryLoader instanceCache;
	static int instanceCounter;
	final HashMap tileTypes;
	/**
	 * Set by the createCurrent methods; reset and clearAll keep it and re-add it to the emptied
	 * list.
	 */
	Actor currentLocation;

	/**
	 * Static form of registerTiles; a second put for the same key replaces both earlier entries.
	 */
	public static void putTiles(LocationManager manager, int key, CacheMode tileType, LongArrayFactory tileObject) {
		manager.tileTypes.put(Integer.valueOf(key), tileType);
		manager.tileObjects.put(Integer.valueOf(key), tileObject);
	}
	
	Actor createCurrentLocation(int width, int height, int planes, byte arg3) {
		try {
			// Creates the actor with id -1 and LocationKind.DEFAULT, so it is filed under key -1
			// and counted like any other location, then records it as current.
			currentLocation = createLocation(this, -1, width, height, planes, LocationKind.DEFAULT, (byte) 101);
			return currentLocation;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.al(" + ')');
		}
	}

	public static Actor createLocation(LocationManager manager, int id, int width, int height, int planes, LocationKind kind,
			byte arg6) {
		if (manager == null) {
			return manager.createLocationInternal(id, id, id, id, kind, arg6);
		} else {
			try {
				// Builds the actor, files it under id in locationList and moves the scaled count;
				// every create path repeats these three steps.
				Actor location = new Actor(id, width, height, planes, kind);
				LinkedList2.put(manager.locationList, location, id);
				manager.locationCount -= 731746905;
				return location;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "cw.ab(" + ')');
			}
		}
	}

	void removeByIndex(int id, int arg1) {
		try {
			// If the lookup yields null, removeLocation does nothing past its null checks.
			removeLocation((Actor) locationList.get(id), 2064595887);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ac(" + ')');
		}
	}

	public static int findPath(RouteFinder finder, int x, int y, int size, RouteTarget target, RouteGrid grid, boolean nearest, int[] pathX,
			int[] pathY) {
		// Passes every argument straight to finder.search, adding the finder's first grid, and
		// returns the result unchanged.
		return finder.search(x, y, size, target, grid, nearest, pathX, pathY, finder.grids[0], -1643496620);
	}

	void removeLocation(Actor location, int arg1) {
		// Runs before the removal steps, so despawn callbacks get the actor before it is unlinked
		// and disposed.
		notifyDespawn(location);

		try {
			if (null != location) {
				// Drops overrides stored under the actor's scaled id, so they do not outlive the
				// actor.
				tileTypes.remove(Integer.valueOf(location.id * 1326880253));
				tileObjects.remove(Integer.valueOf(location.id * 1326880253));
				location.unlink(285711210);
				location.dispose();
				// Adds back the constant each create subtracted, undoing exactly one add.
				locationCount -= -731746905;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.av(" + ')');
		}
	}

	LongArrayFactory getTileObject(int key, byte guard) {
		try {
			LongArrayFactory override = (LongArrayFactory) this.tileObjects.get(Integer.valueOf(key));
			if (override != null) {
				// The override is returned only when guard is below 1. Otherwise the call throws,
				// and it never throws when it falls back to the default.
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				return override;
			} else {
				// Keys with no override, or with a null stored as the override, get the default.
				return this.defaultTileObject;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.at(" + ')');
		}
	}

	public static Actor getCurrent(LocationManager manager) {
		return manager.currentLocation;
	}

	Actor getCurrentLocation(int arg0) {
		try {
			return currentLocation;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.as(" + ')');
		}
	}

	Actor getLocationByKey(int arg0) {
		try {
			// Ignores its argument; the list index comes from client.activeLocationId through the
			// same multiplier the other active-location readers use.
			return getLocationByIndex(client.activeLocationId * 1276664445, -722576717);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ah(" + ')');
		}
	}

	/**
	 * Returns the first actor whose rectangle holds (x, y). Callers must pass guard above
	 * -305293077, or the call throws once the list is not empty.
	 */
	Actor findLocationAt(int x, int y, int guard) {
		try {
			Iterator iterator = this.iterator();

			while (iterator.hasNext()) {
				if (guard <= -305293077) {
					throw new IllegalStateException();
				}

				Actor location = (Actor) iterator.next();
				// Entries whose scaled id reads -1 are never hit-tested.
				if (location.id * 1326880253 == -1) {
					if (guard <= -305293077) {
						throw new IllegalStateException();
					}
				} else {
					// Bounds are half-open: a location reading left 10 and width 5 covers x from
					// 10 to 14, so x 15 misses, and top and height work the same way.
					int left = location.x * -793021063;
					int top = -1567916071 * location.y;
					int right = left + location.width * 1058891635;
					int bottom = top + location.height * 471429473;
					if (x >= left) {
						if (guard <= -305293077) {
							throw new IllegalStateException();
						}

						if (y >= top) {
							if (guard <= -305293077) {
								throw new IllegalStateException();
							}

							if (x < right) {
								if (guard <= -305293077) {
									throw new IllegalStateException();
								}

								if (y < bottom) {
									if (guard <= -305293077) {
										throw new IllegalStateException();
									}

									return location;
								}
							}
						}
					}
				}
			}

			// With no hit the current location is returned, not null.
			return currentLocation;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ap(" + ')');
		}
	}

	Actor getLocationSlot() {
		// Same lookup as getLocationByKey.
		return getLocationByIndex(client.activeLocationId * 1276664445, -1373126023);
	}

	void setDefaults(CacheMode tileType, LongArrayFactory tileObject, byte arg2) {
		try {
			defaultTileType = tileType;
			defaultTileObject = tileObject;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.aa(" + ')');
		}
	}

	CacheMode getTileType(int key) {
		CacheMode override = (CacheMode) tileTypes.get(Integer.valueOf(key));
		// Same lookup as getTileTypeInternal without the guard check.
		return null != override ? override : defaultTileType;
	}

	@Override
	public Iterator iterator() {
		try {
			return locationList.iterator();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.iterator(" + ')');
		}
	}

	PlayerEntity getScene() {
		// Reads the mover slot at client.activeLocationId on the current location. A null current
		// location throws NullPointerException here, outside any wrapping, and an entry of another
		// type fails the cast.
		return (PlayerEntity) getCurrentLocation(1053781405).mover.get(client.activeLocationId * 1276664445);
	}

	Actor createCurrent(int width, int height, int planes) {
		// Same as createCurrentLocation without the error wrapping.
		currentLocation = createLocation(this, -1, width, height, planes, LocationKind.DEFAULT, (byte) 31);
		return currentLocation;
	}

	public static void removeLocationStatic(LocationManager manager, Actor location) {
		if (manager == null) {
			manager.clearAll();
		}

		// Same steps as removeLocation except that despawn callbacks are not notified.
		if (null != location) {
			manager.tileTypes.remove(Integer.valueOf(location.id * 1326880253));
			manager.tileObjects.remove(Integer.valueOf(location.id * 1326880253));
			location.unlink(285711210);
			location.dispose();
			manager.locationCount -= -731746905;
		}

	}

	PlayerEntity getSceneDefault() {
		return (PlayerEntity) getCurrentLocation(962205563).mover.get(client.activeLocationId * 1276664445);
	}

	/**
	 * guard must be 1897604562. Any other value throws once the list has entries, or returns before
	 * the current location is re-added, leaving it out of the list.
	 */
	void reset(int guard) {
		try {
			Iterator iterator = locationList.iterator();

			while (iterator.hasNext()) {
				if (guard != 1897604562) {
					throw new IllegalStateException();
				}

				Actor location = (Actor) iterator.next();
				// The current location sits in locationList too, so it also goes through
				// removeLocation here before it is re-added below.
				removeLocation(location, 2058815225);
			}

			// Cleared only after the loop, so every entry has been notified and disposed first.
			ListUtils.clear(locationList);
			locationCount = 0;
			tileTypes.clear();
			tileObjects.clear();
			defaultTileType = CacheMode.ONE;
			defaultTileObject = LongArrayFactory.DEFAULT;
			if (null != currentLocation) {
				if (guard != 1897604562) {
					return;
				}

				// resetLinks runs before the put because removeLocation unlinked the actor in the
				// loop above.
				currentLocation.resetLinks(1487167704);
				LinkedList2.put(locationList, currentLocation, -1L);
				// Sets the count to the value one add produces from zero, matching the single
				// entry now in the list.
				locationCount = -731746905;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ax(" + ')');
		}
	}

	void removeLocationEntry(Actor location) {
		// Same steps as removeLocation except that despawn callbacks are not notified.
		if (null != location) {
			tileTypes.remove(Integer.valueOf(location.id * 1326880253));
			tileObjects.remove(Integer.valueOf(location.id * 1326880253));
			location.unlink(285711210);
			location.dispose();
			locationCount -= -731746905;
		}

	}

	public Actor getLocationAt(int id) {
		return (Actor) locationList.get(id);
	}

	Actor addLocation(int id, int width, int height, int planes, LocationKind kind) {
		// Same steps as createLocationInternal without the error wrapping.
		Actor location = new Actor(id, width, height, planes, kind);
		LinkedList2.put(locationList, location, id);
		locationCount -= 731746905;
		return location;
	}

	Actor peekCurrent() {
		return currentLocation;
	}

	Actor peekPrimary() {
		return currentLocation;
	}

	/**
	 * Same hit test as findLocationAt without the guard checks, using the same half-open bounds,
	 * skip rule and current-location fallback.
	 */
	Actor findLocationAtPoint(int x, int y) {
		Iterator iterator = iterator();

		while (iterator.hasNext()) {
			Actor location = (Actor) iterator.next();
			if (location.id * 1326880253 == -1) {
				continue;
			}

			int left = location.x * -793021063;
			int top = -1567916071 * location.y;
			int right = left + location.width * 1058891635;
			int bottom = top + location.height * 471429473;
			if (x >= left && y >= top && x < right && y < bottom) {
				return location;
			}
		}

		return currentLocation;
	}

	Actor peekActive() {
		return currentLocation;
	}

	public CacheMode getTileTypeFor(int key) {
		return getTileTypeInternal(key, (byte) -128);
	}

	Actor getLocationFallback() {
		return getLocationByIndex(client.activeLocationId * 1276664445, -462669993);
	}

	Actor getLocationSecond() {
		return getLocationByIndex(client.activeLocationId * 1276664445, -2143535153);
	}

	public static Actor createLocationStatic(LocationManager manager, int id, int width, int height, int planes,
			LocationKind kind) {
		if (manager == null) {
			return manager.findLocationAt(id, id, id);
		}

		Actor location = new Actor(id, width, height, planes, kind);
		LinkedList2.put(manager.locationList, location, id);
		manager.locationCount -= 731746905;
		return location;

	}

	public static int getLocationCount(LocationManager manager, int arg1) {
		if (manager == null) {
			return manager.getLocationCountChecked(arg1);
		}

		try {
			// getCount, getLocationCountRaw and getLocationCountChecked compute the same product.
			return -1437111785 * manager.locationCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ay(" + ')');
		}

	}

	/**
	 * Removes the key from both maps together, so later lookups for it fall back to the defaults.
	 */
	void removeTile(int key, int arg1) {
		try {
			tileTypes.remove(Integer.valueOf(key));
			tileObjects.remove(Integer.valueOf(key));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ak(" + ')');
		}
	}

	public Actor getLocationByIndex(int id, int arg1) {
		try {
			return (Actor) locationList.get(id);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.au(" + ')');
		}
	}

	public static Actor setCurrentLocation(LocationManager manager, int width, int height, int planes) {
		if (manager == null) {
			manager.getScene();
		}
		// Same creation as createCurrent, reached through a static entry point.
		manager.currentLocation = createLocation(manager, -1, width, height, planes, LocationKind.DEFAULT, (byte) 86);
		return manager.currentLocation;
	}

	void registerTiles(int key, CacheMode tileType, LongArrayFactory tileObject) {
		// A second put for the same key replaces both earlier entries.
		tileTypes.put(Integer.valueOf(key), tileType);
		tileObjects.put(Integer.valueOf(key), tileObject);
	}

	void registerTilesByKey(int key, CacheMode tileType, LongArrayFactory tileObject) {
		tileTypes.put(Integer.valueOf(key), tileType);
		tileObjects.put(Integer.valueOf(key), tileObject);
	}

	/**
	 * Joins count entries of parts starting at index start, writing null entries as "null". For
	 * example, ["ab", null, "c"] with start 0 and count 3 gives a capacity of 2+4+1=7 and the
	 * result "abnullc".
	 */
	public static String joinStrings(Object[] parts, int start, int count, byte guard) {
		try {
			if (0 == count) {
				// guard must be above 1. Only a single non-null entry returns without checking it.
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				return "";
			} else if (1 == count) {
				// A single entry is returned through toString with no builder; an entry that is
				// not a CharSequence fails the cast, and the catch below wraps that.
				CharSequence part = (CharSequence) parts[start];
				if (null == part) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					return "null";
				} else {
					return part.toString();
				}
			} else {
				// end is exclusive, so parts must hold at least start plus count entries or the
				// indexing throws.
				int end = start + count;
				int capacity = 0;

				int i;
				// The first pass only sizes the builder, counting 4 for each null to match the
				// length of the text appended for it.
				for (i = start; i < end; ++i) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					CharSequence part = (CharSequence) parts[i];
					if (null == part) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}

						capacity += 4;
					} else {
						capacity += part.length();
					}
				}

				StringBuilder builder = new StringBuilder(capacity);

				// The second pass appends in index order, writing each null as the text null.
				for (i = start; i < end; ++i) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}

					CharSequence part = (CharSequence) parts[i];
					if (part == null) {
						builder.append("null");
					} else {
						builder.append(part);
					}
				}

				return builder.toString();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.al(" + ')');
		}
	}

	public static PlayerEntity getSceneFor(LocationManager manager, int entityId, int arg2) {
		if (manager == null) {
			manager.getRegionScene(entityId, entityId);
		}

		try {
			// Unlike getScene, the mover slot is the caller's entityId as given, not a scaled
			// client field.
			return (PlayerEntity) manager.getCurrentLocation(-110548994).mover.get(entityId);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.am(" + ')');
		}

	}

	public Actor createLocationAt(int id, int width, int height, int planes, LocationKind kind) {
		return createLocation(this, id, width, height, planes, kind, (byte) 101);
	}

	LocationManager() {
		// The list and maps are built before reset, which uses them. With no current location yet,
		// reset only empties them and installs the default tile type and object.
		this.locationList = new LinkedList2(16);
		this.tileTypes = new HashMap(16);
		this.tileObjects = new HashMap(16);
		this.locationCount = 0;
		this.reset(1897604562);
	}

	public static Actor getLocationStatic(LocationManager manager, int id) {
		return (Actor) manager.locationList.get(id);
	}

	void putTileEntryChecked(int key, CacheMode tileType, LongArrayFactory tileObject, int arg3) {
		try {
			// Writes both maps for the key, like the other put methods, but wraps any
			// RuntimeException.
			tileTypes.put(Integer.valueOf(key), tileType);
			tileObjects.put(Integer.valueOf(key), tileObject);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ai(" + ')');
		}
	}

	int getCount() {
		return -1437111785 * this.locationCount;
	}

	void registerTileMapping(int key, CacheMode tileType, LongArrayFactory tileObject) {
		tileTypes.put(Integer.valueOf(key), tileType);
		tileObjects.put(Integer.valueOf(key), tileObject);
	}

	CacheMode getTileTypeInternal(int key, byte guard) {
		try {
			CacheMode override = (CacheMode) tileTypes.get(Integer.valueOf(key));
			if (null != override) {
				// The override is returned only when guard is below 10, and getTileTypeFor passes
				// -128.
				if (guard >= 10) {
					throw new IllegalStateException();
				}

				return override;
			} else {
				return defaultTileType;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ar(" + ')');
		}
	}

	int getLocationCountRaw() {
		return -1437111785 * locationCount;
	}

	PlayerEntity getActiveScene() {
		return (PlayerEntity) getCurrentLocation(305541066).mover.get(client.activeLocationId * 1276664445);
	}

	public static PlayerEntity getSceneOf(LocationManager manager, byte arg1) {
		if (manager == null) {
			return manager.getSceneByMode(arg1);
		}

		try {
			return (PlayerEntity) manager.getCurrentLocation(-1667915450).mover.get(client.activeLocationId * 1276664445);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.aj(" + ')');
		}

	}

	LongArrayFactory getTileObjectFor(int key) {
		LongArrayFactory override = (LongArrayFactory) tileObjects.get(Integer.valueOf(key));
		return override != null ? override : defaultTileObject;
	}

	void clearAll() {
		// Same steps as reset without the guard, so the current location, when set, is always
		// re-added.
		Iterator iterator = this.locationList.iterator();

		while (iterator.hasNext()) {
			Actor location = (Actor) iterator.next();
			this.removeLocation(location, 2103053308);
		}

		ListUtils.clear(this.locationList);
		this.locationCount = 0;
		this.tileTypes.clear();
		this.tileObjects.clear();
		this.defaultTileType = CacheMode.ONE;
		this.defaultTileObject = LongArrayFactory.DEFAULT;
		if (null != this.currentLocation) {
			this.currentLocation.resetLinks(1138737861);
			LinkedList2.put(this.locationList, this.currentLocation, -1L);
			this.locationCount = -731746905;
		}

	}

	public Iterator iterateLocations() {
		// Same iterator as iterator(), without the error wrapping.
		return this.locationList.iterator();
	}

	Vector3 buildRenderState(int arg0) {
		try {
			// Takes the list entry at client.activeLocationId and asks it for the view bounds at
			// the scaled client.viewIndex. It builds a Vector3 from their min and max and then
			// writes the offset into y.
			Actor location = this.getLocationByKey(713153204);
			ViewBounds viewBounds = location.getViewBounds(1094621461 * client.viewIndex, 1175607437);
			Vector3 bounds = BoundsUtil.createBounds(location, viewBounds.getMin(1369609458), viewBounds.getMax((byte) 96), -863727682);
			// Set after createBounds, so the offset replaces whatever createBounds stored in y.
			bounds.y = viewBounds.getOffset(-1261334993);
			return bounds;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ag(" + ')');
		}
	}

	public static Vector3 buildRenderStateStatic(LocationManager manager) {
		if (manager == null) {
			manager.buildDefaultRender();
		}

		Actor location = manager.getLocationByKey(-651229820);
		// Same steps as buildRenderState, reached through a static entry point.
		ViewBounds viewBounds = location.getViewBounds(1094621461 * client.viewIndex, 1971386604);
		Vector3 bounds = BoundsUtil.createBounds(location, viewBounds.getMin(1221969753), viewBounds.getMax((byte) 60), 839420698);
		bounds.y = viewBounds.getOffset(-1261334993);
		return bounds;
	}

	public void notifyDespawn(Actor location) {
		// Both checks are needed, since the callback holder may be unset and removeLocation calls
		// this before its own null check.
		if (location != null && client.worldViewCallbacks != null) {
			client.worldViewCallbacks.despawnWorldView(location);
		}

	}

	// Clears cached static references held by other classes.
	static void clearStaticRefs(int arg0) {
		try {
			SessionCache.entry = null;
			DeferredAction.pendingQueue = null;
			IntObjectSorter.shared = null;
			ChatLine.cache = null;
			Entity.shared = null;
			TransientCache.entry = null;
			ScratchCache.entry = null;
			BufferCache.entry = null;
			StagingCache.entry = null;
			WorkCache.entry = null;
			SoundMath.shared = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.hl(" + ')');
		}
	}

	Actor createLocationInternal(int id, int width, int height, int planes, LocationKind kind, byte arg5) {
		try {
			// Shared body of the create paths, with RuntimeException wrapped under the same tag
			// createLocation uses.
			Actor location = new Actor(id, width, height, planes, kind);
			LinkedList2.put(locationList, location, id);
			locationCount -= 731746905;
			return location;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ab(" + ')');
		}
	}

	public Actor getLocationByIdx(int id) {
		return getLocationByIndex(id, -385981111);
	}

	PlayerEntity getRegionScene(int entityId, int arg1) {
		try {
			// Instance form of getSceneFor, reading the mover slot entityId on the current
			// location.
			return (PlayerEntity) getCurrentLocation(-110548994).mover.get(entityId);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.am(" + ')');
		}
	}

	PlayerEntity getSceneByMode(byte arg0) {
		try {
			// Reads from the list entry at client.activeLocationId rather than from the current
			// location, and takes the mover slot from client.sceneIndex.
			return (PlayerEntity) getLocationByKey(-1667915450).mover.get(client.sceneIndex * 1276664445);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.aj(" + ')');
		}
	}

	int getLocationCountChecked(int arg0) {
		try {
			return -1437111785 * locationCount;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "cw.ay(" + ')');
		}

	}

	Vector3 buildDefaultRender() {
		Actor location = getLocationByKey(-651229820);
		// Differs from buildRenderState in two ways: the view index comes from
		// client.fallbackViewIndex, and the offset goes into z rather than y.
		ViewBounds viewBounds = location.getViewBounds(1094621461 * client.fallbackViewIndex, 1971386604);
		Vector3 bounds = BoundsUtil.createBounds(location, viewBounds.getMin(1221969753), viewBounds.getMax((byte) 60), 839420698);
		bounds.z = viewBounds.getOffset(-1261334993);
		return bounds;
	}
}
