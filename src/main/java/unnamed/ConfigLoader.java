/*
 * Loads a JSON configuration into a ConfigData object, either straight from a string or from bytes
 * fetched asynchronously through an AssetLoader, and tracks progress in an encoded state field. A
 * caller first starts a fetch with setSource or setSourceUrl, which stores a PendingAsset and
 * writes state 0. It then calls applyPending or dispatchStatic repeatedly: while the state decodes
 * to 0 these parse the fetched bytes once they are ready, and while it decodes to 1 they check
 * each entry's own asset. Read methods expose the strings, integers, floats, lists and text in
 * data. Many methods rethrow RuntimeException through ErrorWrapper.wrap with a short tag, and many
 * take a guard argument whose unexpected value selects an IllegalStateException branch.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class ConfigLoader {
    /**
     * Minus one is the same value that readInt and getIntValue return for a missing key, although
     * those methods write the literal rather than this constant.
     */
    public static final int NO_VALUE = -1;
    
    /**
     * Three is the bound the parse methods test: a decoded state below 3 makes them return true,
     * though they compare against the literal.
     */
    public static final int MAX_LOADED_STATE = 3;
    /**
     * Zero is the raw value setSource writes to state when a request starts, and zero times any
     * multiplier stays zero, so it also reads back as 0.
     */
    static final int INITIAL_STATE = 0;
    static final int STATE_LIMIT = 4;
    static final int DEFAULT_LIMIT = 25;
    
    /**
     * Session created by SessionFactory.create in init, initSession or initStatic; it is null
     * until one of them runs, and getHandle and getHandleChecked return it as is.
     */
    SessionHandle handle;
    /**
     * Created empty here so that readers can run before any load; the version 2 response path
     * replaces it with whatever ArrayArgChecker.build returns.
     */
    ConfigData data = new ConfigData();
    /**
     * Stored in encoded form: every reader multiplies it by -1274141269 before comparing with 0, 1
     * or 3, and writers assign either a raw constant or a small number times -1977373437. The
     * starting constant is odd, and an odd number times the odd reader multiplier is never 0, so a
     * fresh loader does not take the case 0 branch of applyPending.
     */
    int state = 1977373437;
    /**
     * Request started by setSource; non-null means a fetch is being tracked. Error paths clear it
     * through resetPending, and a completed apply sets it to null after parsing, so the same
     * response is not applied twice.
     */
    PendingAsset pendingResource;
    /**
     * Last url passed to setSource; the URL object handed to the AssetLoader is built from this
     * field after it is assigned, so it holds the text even when parsing that text fails.
     */
    String sourceUrl;
    String cacheKey;
    /**
     * Set by setSource only when its fallback argument is non-empty, and passed to
     * ArrayArgChecker.build on the version 2 path; a later call with an empty fallback keeps the
     * earlier value.
     */
    String fallbackUrl;
    /**
     * Holds the JSON version field times -655406679; readers multiply it by -1330287975 before
     * passing it to ConfigData.load or comparing it with 2.
     */
    int version = 0;

    /**
     * Leaves every field at its initializer: an empty ConfigData, the nonzero starting state, no
     * session and no pending request.
     */
    public ConfigLoader() {
    }

    /**
     * handle and data are assigned by reference, so both loaders share one ConfigData and a later
     * load into it through either loader shows in the other; a null argument leaves this loader at
     * its field defaults.
     */
    public ConfigLoader(ConfigLoader other) {
        // clone all fields from other, except pendingResource is always null
        if (other == null) return;
        this.handle = other.handle;
        this.data = other.data;
        // Multiplying by 1 copies the encoded value unchanged, so the copy reports the same
        // decoded state as the original.
        this.state = 1 * other.state;
        this.sourceUrl = other.sourceUrl;
        this.cacheKey = other.cacheKey;
        this.fallbackUrl = other.fallbackUrl;
        this.pendingResource = null;
        this.version = 1 * other.version;
    }

    /**
     * Writes the given attributes into a slot of client.scene.objects, creating a SceneObject
     * there first when the slot is empty. Nothing is written when client.sceneObjectsDisabled is
     * set, when PermissionChecker.isPermitted rejects group and mask, when slot is negative or not
     * below the array length, or when guard differs from 1092855817. For example, with an array of
     * length 2 and guard 1092855817, slot 3 is skipped silently, while slot 1 is filled.
     */
    static final void addSceneObject(int slot, String title, String text, int mask, int first, int second, int third, int fourth, int group, int guard) {
        // create or update the scene object at the given slot of client.scene
        try {
            if (client.sceneObjectsDisabled) {
                if (1092855817 != guard) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Permission is checked before the slot, so a rejected group and mask leave the array
            // untouched even for a valid slot.
            if (!PermissionChecker.isPermitted(group, mask, (byte) 1)) {
                if (1092855817 != guard) {
                    throw new IllegalStateException();
                }
            } else {
                // only a non-negative slot is stored
                if (slot >= 0 && 1092855817 == guard) {
                    // slots outside the array are skipped
                    if (slot < client.scene.objects.length) {
                        // A slot is filled lazily: an existing SceneObject is kept and only its
                        // attributes are overwritten, so earlier attributes that setAttributes
                        // does not replace stay in place.
                        if (client.scene.objects[slot] == null) {
                            // create default SceneObject if null
                            client.scene.objects[slot] = new SceneObject(false);
                        }
                        // set object attributes
                        client.scene.objects[slot].setAttributes(title, text, mask, first, second, third, fourth, false, group, -247440423);
                    } else if (1092855817 != guard) {
                        throw new IllegalStateException();
                    }
                }
            }
        } catch (RuntimeException runtimeException) {
            // Every RuntimeException, including the guard's IllegalStateException, leaves this
            // method wrapped by ErrorWrapper.
            throw ErrorWrapper.wrap(runtimeException, "je.mz(" + ')');
        }
    }

    /**
     * Replaces any existing session on each call: a new handle is created, cacheKey is
     * overwritten, and the new handle is initialized with the key and the two strings. The int
     * argument is not read.
     */
    public void initSession(String key, String first, String second, int ignored) {
        // create session
        try {
            handle  = SessionFactory.create(511128204);
            cacheKey = key;
            // initialize session object
            handle.initialize(cacheKey, first, second, 1758595307);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ac(" + ')');
        }
    }

    /**
     * Same sequence as initSession with different constant arguments; the sourceUrl and
     * fallbackUrl parameters shadow the fields and go only to the session, so the fields of the
     * same names are not changed here.
     */
    public void init(String cacheKey, String sourceUrl, String fallbackUrl) {
        handle  = SessionFactory.create(-10754756);
        this.cacheKey = cacheKey;
        // initialize session object
        handle.initialize(this.cacheKey, sourceUrl, fallbackUrl, -498017485);
    }

    /**
     * Parses text synchronously into loader.data and returns whether the decoded state afterwards
     * is below 3. A missing or non-integer version clears the pending request and returns false at
     * once. Otherwise ConfigData.load fills data and state is set from whether entries is empty.
     * guard must be -928283909, or the load-failure, non-empty and final branches throw
     * IllegalStateException, which the outer catch wraps.
     */
    public static boolean loadJson(ConfigLoader loader, String text, AssetLoader assets, int guard) {
        // load config from JSON
        if (loader == null) {
            return loader.parseJson(text, assets, guard);
        } else {
            try {
                try {
                    // parse raw JSON into JSONObject
                    JSONObject json;

                    // The reader works on bytes, so the string is first encoded with the platform
                    // default charset.
                    json = ByteJsonReader.readObject(new ByteJsonReader(text.getBytes()), (byte) 26);

                    try {
                        // extract numeric "version" field
                        loader.version = -655406679 * json.getInt("version");
                    } catch (Exception e) {
                        // if "version" field missing or malformed, drop the pending resource and fail
                        resetPending(loader, (short) -1672);
                        loader.state = 1020661266;
                        return false;
                    }
                    // a failed load marks the state, which is then overwritten below
                    if (!ConfigData.load(loader.data, json, -1330287975 * loader.version, assets, (byte) 95)) {
                        if (-928283909 != guard) {
                            throw new IllegalStateException();
                        }
                        loader.state = 1020661266;
                    }
                    // determine next state based on whether config entries are non-empty
                    int next;
                    // An empty entries list selects 2 and a non-empty one selects 1; the choice
                    // depends only on the entries, not on whether ConfigData.load reported
                    // success.
                    if (!loader.data.entries.isEmpty()) {
                        if (-928283909 != guard) {
                            throw new IllegalStateException();
                        }
                        next = 1;
                    } else {
                        next = 2;
                    }
                    // The chosen number is stored times -1977373437, the form the check below
                    // reads by multiplying with -1274141269.
                    loader.state = next * -1977373437;
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    loader.state = 1020661266;
                }
                // return whether the decoded state is below 3
                boolean loaded;
                // Also reached after the UnsupportedEncodingException catch, in which case the raw
                // constant stored there is the value being decoded.
                if (-1274141269 * loader.state < 3) {
                    if (-928283909 != guard) {
                        throw new IllegalStateException();
                    }
                    loaded = true;
                } else {
                    loaded = false;
                }
                return loaded;
            } catch (RuntimeException runtimeException) {
                throw ErrorWrapper.wrap(runtimeException, "je.ax(" + ')');
            }
        }
    }

    /**
     * Instance form of loadJson, acting on this loader's own fields with the same guard value
     * -928283909; a missing version returns false, and otherwise the result is whether the decoded
     * state ends below 3.
     */
    public boolean parseJson(String text, AssetLoader assets, int guard) {
        try {
            try {
                // parse raw JSON into JSONObject
                JSONObject json;
                json = ByteJsonReader.readObject(new ByteJsonReader(text.getBytes()), (byte) 26);

                try {
                    // extract "version" field
                    version = -655406679 * json.getInt("version");
                } catch (Exception e) {
                    // if "version" field is missing, clear pending and return false
                    resetPending(this, (short) -1672);
                    state = 1020661266;
                    return false;
                }
                if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 95)) {
                    if (-928283909 != guard) {
                        throw new IllegalStateException();
                    }
                    version = 1020661266;
                }
                // update state after parse
                int next;
                if (!data.entries.isEmpty()) {
                    if (-928283909 != guard) {
                        throw new IllegalStateException();
                    }
                    next = 1;
                } else {
                    next = 2;
                }
                // As in loadJson, the final state comes only from whether entries is empty.
                state = next * -1977373437;
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                state = 1020661266;
            }
            // return true if the decoded state is below 3
            boolean loaded;
            if (-1274141269 * state < 3) {
                if (-928283909 != guard) {
                    throw new IllegalStateException();
                }
                loaded = true;
            } else {
                loaded = false;
            }
            return loaded;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ax(" + ')');
        }
    }

    /**
     * Checks the per-entry assets of a loaded config in two passes. The first pass returns without
     * changing anything while any entry's asset is not ready, so a later call repeats the check.
     * Once all are ready, the second pass stores a success constant as soon as one asset yields at
     * least one byte; if none does, the pending request is cleared and a different constant is
     * stored. Every call in this class passes 2114855442, under which no guard branch fires.
     */
    public static void resolveItems(ConfigLoader loader, int guard) {
        if (loader == null) {
            loader.gatherItems(guard);
        }
        // return early while any entry asset is still loading
        try {
            // Entries without an asset are skipped in both passes, so a config whose entries carry
            // no assets, or an empty entries list, goes straight to the no-data branch at the end.
            for (ConfigEntry entry : (ArrayList<ConfigEntry>) loader.data.entries) {
                if (guard != 2114855442) {
                    throw new IllegalStateException();
                }
                if (null != entry.asset) {
                    if (guard != 2114855442) {
                        return;
                    }
                    if (!entry.asset.isReady((byte) 16)) {
                        if (guard != 2114855442) {
                            throw new IllegalStateException();
                        }
                        return;
                    }
                }
            }
            for (ConfigEntry entry : (ArrayList<ConfigEntry>) loader.data.entries) {
                if (guard != 2114855442) {
                    throw new IllegalStateException();
                }
                if (null != entry.asset) {
                    if (guard != 2114855442) {
                        throw new IllegalStateException();
                    }
                    // read the asset bytes
                    byte[] bytes = PendingAsset.readBytes(entry.asset, 401113678);
                    if (bytes != null) {
                        if (guard != 2114855442) {
                            return;
                        }
                        // A null or zero-length result does not stop the scan; only the first
                        // entry whose asset returns at least one byte ends it.
                        if (bytes.length > 0) {
                            loader.state = 340220422;
                            return;
                        }
                    }
                }
            }
            // no asset delivered any data
            resetPending(loader, (short) 941);
            loader.state = -1296932593;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.at(" + ')');
        }
    }

    /**
     * Same two-pass asset check as resolveItems, acting on this loader's own data and state with
     * the same guard value 2114855442.
     */
    void gatherItems(int guard) {
        try {
            for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
                if (guard != 2114855442) {
                    throw new IllegalStateException();
                }
                if (null != entry.asset) {
                    if (guard != 2114855442) {
                        return;
                    }
                    if (!entry.asset.isReady((byte) 16)) {
                        if (guard != 2114855442) {
                            throw new IllegalStateException();
                        }
                        return;
                    }
                }
            }
            for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
                if (guard != 2114855442) {
                    throw new IllegalStateException();
                }
                if (null != entry.asset) {
                    if (guard != 2114855442) {
                        throw new IllegalStateException();
                    }
                    byte[] bytes = PendingAsset.readBytes(entry.asset, 401113678);
                    if (bytes != null) {
                        if (guard != 2114855442) {
                            return;
                        }
                        if (bytes.length > 0) {
                            state = 340220422;
                            return;
                        }
                    }
                }
            }
            resetPending(this, (short) 941);
            state = -1296932593;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.at(" + ')');
        }
    }

    /**
     * The flag argument is not read.
     */
    public static void finishCallback(Callback callback, boolean flag) {
        if (callback == null) {
            callback.complete();
        }
    }

    /**
     * Polls the fetch started by setSource and, once its bytes are ready, parses them into data.
     * It does nothing while pendingResource is null or not ready, or when guard is 1 or less;
     * calls in this class pass 5, 35, 45, 57 and 108. A ready asset without bytes, unparseable
     * text or a missing version each clears the request and stores a failure constant.
     */
    public static void applyResponse(ConfigLoader loader, AssetLoader assets, byte guard) {
        // apply the loaded pending resource to the internal state
        if (loader == null) {
            loader.applyResponseInstance(assets, guard);
        }
        try {
            if (loader.pendingResource != null) {
                if (guard <= 1) {
                    return;
                }
                if (loader.pendingResource.isReady((byte) 16)) {
                    byte[] bytes = PendingAsset.readBytes(loader.pendingResource, -263879522);
                    // A ready asset with no bytes counts as a failed fetch: the request is dropped
                    // and a failure constant stored, so later polls skip this whole branch.
                    if (null == bytes) {
                        resetPending(loader, (short) -21345);
                        loader.state = 680440844;
                        return;
                    }
                    try {
                        // parse raw JSON into JSONObject
                        JSONObject json;
                        json = ByteJsonReader.readObject(new ByteJsonReader(bytes), (byte) -5);
                        // A null parse result returns with pendingResource still set, so a later
                        // poll takes this branch again.
                        if (null == json) {
                            if (guard <= 1) {
                                return;
                            }
                            return;
                        }
                        try {
                            loader.version = -655406679 * json.getInt("version");
                        } catch (Exception e) {
                            resetPending(loader, (short) 6035);
                            loader.state = 1020661266;
                            return;
                        }
                        // choose implementation based on version
                        if (loader.version * -1330287975 < 2) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            if (!ConfigData.load(loader.data, json, -1330287975 * loader.version, assets, (byte) 45)) {
                                if (guard <= 1) {
                                    throw new IllegalStateException();
                                }
                                loader.state = 1020661266;
                            }
                        } else if (2 == loader.version * -1330287975) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            // The static ArrayArgChecker.instance is used rather than a new
                            // checker, so every loader taking this path works through the same
                            // object.
                            ArrayArgChecker checker = ArrayArgChecker.instance;
                            checker.load(json, -1330287975 * loader.version, assets, 591957684);
                            // build may return null; the branch below stores a failure constant
                            // for that case, and the null check before the entry-count step skips
                            // it.
                            loader.data = ArrayArgChecker.build(checker, loader.fallbackUrl, (byte) -92);
                            if (null != loader.data) {
                                if (guard <= 1) {
                                    return;
                                }
                                // resolveItems may store its own state, but the assignment right
                                // after overwrites it, and the entry-count step below overwrites
                                // that again.
                                resolveItems(loader, 2114855442);
                                loader.state = -1977373437;
                            } else {
                                loader.state = -956712171;
                            }
                        }
                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                        resetPending(loader, (short) -25371);
                        loader.state = 1020661266;
                        return;
                    }
                    // Runs on every path that did not return early, so whether entries is empty
                    // decides the final state even after a failed ConfigData.load.
                    if (null != loader.data) {
                        int next;
                        if (!loader.data.entries.isEmpty()) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            next = 1;
                        } else {
                            next = 2;
                        }
                        loader.state = next * -1977373437;
                    }
                    // Clearing the request marks the response as applied, so later polls do
                    // nothing until setSource starts a new fetch.
                    loader.pendingResource = null;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ar(" + ')');
        }
    }

    /**
     * Instance form of applyResponse with the same steps and the same rule that a guard of 1 or
     * less returns or throws, acting on this loader's own fields.
     */
    void applyResponseInstance(AssetLoader assets, byte guard) {
        try {
            if (pendingResource != null) {
                if (guard <= 1) {
                    return;
                }
                if (pendingResource.isReady((byte) 16)) {
                    byte[] bytes = PendingAsset.readBytes(pendingResource, -263879522);
                    if (null == bytes) {
                        resetPending(this, (short) -21345);
                        state = 680440844;
                        return;
                    }
                    try {
                        // parse raw JSON into JSONObject
                        JSONObject json;
                        json = ByteJsonReader.readObject(new ByteJsonReader(bytes), (byte) -5);
                        if (null == json) {
                            if (guard <= 1) {
                                return;
                            }
                            return;
                        }
                        try {
                            version = -655406679 * json.getInt("version");
                        } catch (Exception e) {
                            resetPending(this, (short) 6035);
                            state = 1020661266;
                            return;
                        }
                        // choose implementation based on version
                        if (version * -1330287975 < 2) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 45)) {
                                if (guard <= 1) {
                                    throw new IllegalStateException();
                                }
                                state = 1020661266;
                            }
                        } else if (2 == version * -1330287975) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            ArrayArgChecker checker = ArrayArgChecker.instance;
                            checker.load(json, -1330287975 * version, assets, 591957684);
                            data = ArrayArgChecker.build(checker, fallbackUrl, (byte) -92);
                            if (null != data) {
                                if (guard <= 1) {
                                    return;
                                }
                                resolveItems(this, 2114855442);
                                state = -1977373437;
                            } else {
                                state = -956712171;
                            }
                        }
                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                        resetPending(this, (short) -25371);
                        state = 1020661266;
                        return;
                    }
                    if (null != data) {
                        int next;
                        if (!data.entries.isEmpty()) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            next = 1;
                        } else {
                            next = 2;
                        }
                        state = next * -1977373437;
                    }
                    pendingResource = null;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ar(" + ')');
        }
    }

    /**
     * Same polling parse as applyResponse on this loader's own fields, with the same guard rule
     * and the same failure constants for missing bytes, unparseable text and a missing version.
     */
    public void applyResponseLocal(AssetLoader assets, byte guard) {
        try {
            if (pendingResource != null) {
                if (guard <= 1) {
                    return;
                }
                if (pendingResource.isReady((byte) 16)) {
                    byte[] bytes = PendingAsset.readBytes(pendingResource, -263879522);
                    if (null == bytes) {
                        resetPending(this, (short) -21345);
                        state = 680440844;
                        return;
                    }
                    try {
                        // parse raw JSON into JSONObject
                        JSONObject json;
                        json = ByteJsonReader.readObject(new ByteJsonReader(bytes), (byte) -5);
                        if (null == json) {
                            if (guard <= 1) {
                                return;
                            }
                            return;
                        }
                        try {
                            version = -655406679 * json.getInt("version");
                        } catch (Exception e) {
                            resetPending(this, (short) 6035);
                            state = 1020661266;
                            return;
                        }
                        if (-1330287975 * version < 2) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 45)) {
                                if (guard <= 1) {
                                    throw new IllegalStateException();
                                }
                                state = 1020661266;
                            }
                        } else  if (2 == -1330287975 * version) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            ArrayArgChecker checker = ArrayArgChecker.instance;
                            checker.load(json, -1330287975 * version, assets, 591957684);
                            data = ArrayArgChecker.build(checker, fallbackUrl, (byte) -92);
                            if (null != data) {
                                if (guard <= 1) {
                                    return;
                                }
                                resolveItems(this, 2114855442);
                                version = -1977373437;
                            } else {
                                state = -956712171;
                            }
                        }
                    } catch (UnsupportedEncodingException unsupportedEncodingException) {
                        resetPending(this, (short) -25371);
                        state = 1020661266;
                        return;
                    }
                    if (null != data) {
                        int next;
                        if (!data.entries.isEmpty()) {
                            if (guard <= 1) {
                                throw new IllegalStateException();
                            }
                            next = 1;
                        } else {
                            next = 2;
                        }
                        state = next * -1977373437;
                    }
                    pendingResource = null;
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ar(" + ')');
        }
    }

    /**
     * Returns the session without creating one, so it is null before any init call; the int
     * argument is not read.
     */
    public SessionHandle getHandleChecked(int ignored) {
        // getter for handle field
        try {
            return handle;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.al(" + ')');
        }
    }

    /**
     * Same field as getHandleChecked, without the wrapping catch.
     */
    public SessionHandle getHandle() {
        // returns the session handle
        return handle;
    }

    /**
     * An absent key and a key stored with value -1 give the same result, so callers cannot tell
     * them apart from the return value alone.
     */
    public static int readInt(ConfigLoader loader, String key) {
        // reads the integer value for key; returns -1 if the key is missing
        return loader.data.intValues.containsKey(key) ? (Integer)loader.data.intValues.get(key) : -1;
    }

    /**
     * Looks up name in data.intValues; for example, with "x" mapped to 5, a call with "x" returns
     * 5 and a call with "y" returns -1. Passing -602712499 as the second argument makes a present
     * key throw IllegalStateException, which the catch wraps; any other value returns the stored
     * integer.
     */
    public int getIntValue(String name, int avoidClinit) {
        // get integer value of the config entry
        try {
            int value;
            if (data.intValues.containsKey(name)) {
                if (avoidClinit == -602712499) {
                    throw new IllegalStateException();
                }
                value = (Integer)data.intValues.get(name);
            } else {
                value = -1;
            }
            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.ah(" + ')');
        }
    }

    /**
     * Static form of setSource acting on loader. It returns true only when url is non-empty,
     * assets is non-null and the URL parses; a guard of 104 or more throws for any non-null url.
     * On the success path fallback must be non-null, since isEmpty is called on it.
     */
    public static boolean setSourceUrlStatic(ConfigLoader loader, String url, String fallback, AssetLoader assets, byte guard) {
        // static version of setSource
        if (loader == null) {
            loader.setSource(url, url, assets, guard);
        }

        try {
            if (null != url) {
                if (guard >= 104) {
                    throw new IllegalStateException();
                }
                if (!url.isEmpty()) {
                    if (assets == null) {
                        if (guard >= 104) {
                            throw new IllegalStateException();
                        } else {
                            return false;
                        }
                    } else {
                        // Any earlier request is dropped before the new one starts, so a loader
                        // tracks at most one fetch.
                        resetPending(loader, (short) -6905);

                        try {
                            loader.sourceUrl = url;
                            // new URL throws MalformedURLException for text without a known
                            // protocol; sourceUrl already holds the text by then.
                            loader.pendingResource = assets.request(new URL(loader.sourceUrl), 301697495);
                            // Raw zero reads back as 0, the case in which applyPending polls this
                            // request.
                            loader.state = 0;
                        } catch (MalformedURLException e) {
                            resetPending(loader, (short) -11118);
                            // The failed request leaves pendingResource null, so applyResponse has
                            // nothing to poll afterwards.
                            loader.state = 680440844;
                            return false;
                        }

                        if (!fallback.isEmpty()) {
                            if (guard >= 104) {
                                throw new IllegalStateException();
                            }
                            loader.fallbackUrl = fallback;
                        }

                        return true;
                    }
                }
                // Reached for an empty url: returns false without touching the current request or
                // state.
                if (guard >= 104) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ab(" + ')');
        }
    }

    /**
     * Starts an asynchronous fetch of url through assets and records fallback for version 2
     * responses. A null or empty url or null assets returns false and keeps the current request; a
     * malformed url drops the request, stores a failure constant and returns false; otherwise
     * state becomes 0 and the result is true. Any guard of 104 or more throws
     * IllegalStateException for a non-null url.
     */
    public boolean setSource(String url, String fallback, AssetLoader assets, byte guard) {
        try {
            // if url is missing or empty, or loader null, return false
            if (null != url) {
                if (guard >= 104) {
                    throw new IllegalStateException();
                }
                if (!url.isEmpty()) {
                    if (assets == null) {
                        if (guard >= 104) {
                            throw new IllegalStateException();
                        }
                        return false;
                    }
    
                    resetPending(this, (short) -6905);
    
                    try {
                        sourceUrl = url;
                        pendingResource = assets.request(new URL(sourceUrl), 301697495);
                        state = 0;
                    } catch (MalformedURLException e) {
                        resetPending(this, (short) -11118);
                        state = 680440844;
                        return false;
                    }
    
                    if (!fallback.isEmpty()) {
                        if (guard >= 104) {
                            throw new IllegalStateException();
                        }
                        fallbackUrl = fallback;
                    }
    
                    return true;
                }
                if (guard >= 104) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.ab(" + ')');
        }
    }

    /**
     * Returns the extras list held by loader.data itself, so changes the caller makes to it show
     * in the loader.
     */
    public static ArrayList getExtrasStatic(ConfigLoader loader) {
        // returns the extras list
        if (loader == null) {
            return loader.getListCopy();
        } else {
            return loader.data.extras;
        }
    }

    /**
     * Static form of readString; a guard of -2073032569 makes a present key throw
     * IllegalStateException, wrapped under the same tag.
     */
    public static String readStringStatic(ConfigLoader loader, String key, int guard) {
        if (loader == null) {
            return loader.readString(key, guard);
        } else {
            try {
                Object value;
                if (loader.data.stringValues.containsKey(key)) {
                    if (guard == -2073032569) {
                        throw new IllegalStateException();
                    }
                    value = loader.data.stringValues.get(key);
                } else {
                    value = null;
                }
                return (String) value;
            } catch (RuntimeException runtimeException) {
                throw ErrorWrapper.wrap(runtimeException, "je.ap(" + ')');
            }
        }
    }

    /**
     * The cast means a non-string value stored under key throws ClassCastException, which the
     * catch wraps; a missing key returns null without a cast failure.
     */
    public String readString(String key, int guard) {
        // reads a string; returns null if the key is missing
        try {
            Object value;
            if (data.stringValues.containsKey(key)) {
                if (guard == -2073032569) {
                    throw new IllegalStateException();
                }
                value = data.stringValues.get(key);
            } else {
                value = null;
            }
            return (String) value;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ap(" + ')');
        }
    }

    /**
     * Same two-pass asset check as resolveItems without guard or wrapping; when no asset returns
     * bytes it stores a different no-data constant from the one resolveItems stores.
     */
    public static void checkItemsStatic(ConfigLoader loader) {
        // check readiness of all entry assets
        if (loader == null) {
            loader.getListAltOld();
        }
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) loader.data.entries) {
            if (null != entry.asset && !entry.asset.isReady((byte) 16)) {
                return;
            }
        }
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) loader.data.entries) {
            if (null != entry.asset) {
                byte[] bytes = PendingAsset.readBytes(entry.asset, -1523367830);
                if (bytes != null && bytes.length > 0) {
                    loader.state = 340220422;
                    return;
                }
            }
        }
        // no asset delivered any data
        resetPending(loader, (short) -31644);
        loader.state = -248297693;
    }

    /**
     * Dispatches on the decoded state: 0 polls the pending fetch with guard 57, 1 runs the entry
     * asset check, and every other value returns without doing anything.
     */
    public void applyConfigAlt(AssetLoader assets) {
        // applies alt version of pending response
        switch (-1274141269 * state) {
            case 0:
                applyResponse(this, assets, (byte) 57);
                return;
            case 1:
                resolveItems(this, 2114855442);
                return;
            default:
                return;
        }
    }

    /**
     * Same lookup as readString without the guard or wrapping; a missing key gives null.
     */
    public String getOption(String name) {
        // get value of specific option through name
        return data.stringValues.containsKey(name) ? (String)data.stringValues.get(name) : null;
    }

    /**
     * Same dispatch as applyConfigAlt, differing only in the guard byte 35 passed to
     * applyResponse; any byte above 1 lets the poll proceed.
     */
    public void applyPendingAlt(AssetLoader assets) {
        // applies alt version of pending response
        switch (state * -1274141269) {
            case 0:
                applyResponse(this, assets, (byte) 35);
                return;
            case 1:
                resolveItems(this, 2114855442);
                return;
            default:
                return;
        }
    }

    /**
     * Each call does at most one step: reading the fetched response while the state decodes to 0,
     * checking entry assets while it decodes to 1; any other state returns at once, so the call
     * can be repeated freely.
     */
    public void applyPending(AssetLoader assets) {
        // applies the pending response or resolves the items, depending on state
        switch (state * -1274141269) {
            case 0:
                applyResponse(this, assets, (byte) 5);
                return;
            case 1:
                resolveItems(this, 2114855442);
                return;
            default:
                return;
        }
    }

    /**
     * Returns the data.floats array itself, not a copy; the int argument is not read.
     */
    public float[] getFloats(int ignored) {
        // get the float array of the loaded data
        try {
            return data.floats;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.aa(" + ')');
        }
    }

    /**
     * Same lookup as getOption, returning null for a missing key.
     */
    public String getParam(String key) {
        // gets string param
        return data.stringValues.containsKey(key) ? (String)data.stringValues.get(key) : null;
    }

    /**
     * Passes selector byte 40 to data.textFor; the other text getters here pass -29, 46 or 81, and
     * what each selects is decided inside ConfigData.
     */
    public String getDescription(int ignored) {
        // get description from the config
        try {
            return data.textFor((byte) 40);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ai(" + ')');
        }
    }

    /**
     * Only quests equal to 7463 does anything: it moves ClockCounters.stackPointer, reads
     * ConstantTable.intValues at the new pointer times -1396170113, passes whether that entry is 1
     * to StateSync.update and returns 1. Any other quests value returns 2 with no side effects.
     * ctx and flag are not read, and avoidClinit must exceed 1364606577 or the 7463 branch throws
     * IllegalStateException.
     */
    static int checkState(int quests, Context ctx, boolean flag, int avoidClinit) {
        try {
            if (7463 == quests) {
                if (avoidClinit <= 1364606577) {
                    throw new IllegalStateException();
                }
                // advances the counter and reads the flag at its new position
                boolean enabled;
                // The compound assignment stores the new counter before the array is indexed, so
                // an out-of-range index still leaves ClockCounters.stackPointer changed.
                if (1 == ConstantTable.intValues[-1396170113 * (ClockCounters.stackPointer -= -286155393)]) {
                    if (avoidClinit <= 1364606577) {
                        throw new IllegalStateException();
                    }
                    enabled = true;
                } else {
                    enabled = false;
                }
                // Called only on the 7463 branch, after the flag is read and before returning 1.
                StateSync.update(enabled, -1236043375);
                return 1;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.cq(" + ')');
        }
    
        return 2;
    }

    /**
     * Returns the same array object as getFloats, so writes through it change the loaded config.
     */
    public float[] getFloatsCopy() {
        // returns the float array data loaded from the configuration
        return data.floats;
    }

    /**
     * Same field as getTitle, without the wrapping catch.
     */
    public String getLabel() {
        // returns the title
        return data.title;
    }

    /**
     * Decoded state: 0 while a fetch is pending after setSource; other values come from the parse
     * and asset steps. The byte argument is not read.
     */
    public int getState(byte ignored) {
        // returns the decoded state
        try {
            return -1274141269 * state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.au(" + ')');
        }
    }

    public String getTitle(byte ignored) {
        try {
            return data.title;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.ay(" + ')');
        }
    }

    /**
     * data.list is separate from entries and extras; getListAltOld, getListCopy and getEntryList
     * return this same list.
     */
    public ArrayList getList(byte ignored) {
        try {
            return data.list;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.ag(" + ')');
        }
    }

    public float[] getFloatValues() {
        // retrieves float content from the config
        return data.floats;
    }

    public ArrayList getListAlt2() {
        // returns the extras list
        return data.extras;
    }

    /**
     * The entries list whose assets resolveItems checks and whose emptiness sets the state after
     * each parse.
     */
    public ArrayList getItems(int ignored) {
        try {
            return data.entries;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.am(" + ')');
        }
    }

    public ArrayList getEntries() {
        // returns the entries list
        return data.entries;
    }

    /**
     * Same list as getExtrasStatic, getListAlt and getListAlt2, with the wrapping catch.
     */
    public ArrayList getExtras(int ignored) {
        try {
            return data.extras;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.aj(" + ')');
        }
    }

    public ArrayList getListAltOld() {
        return data.list;
    }

    /**
     * Returns the list held by data itself, not a copy.
     */
    public ArrayList getListCopy() {
        return data.list;
    }

    public ArrayList getEntryList() {
        return data.list;
    }

    public String getAttribute(String key) {
        // read a string value from 'data' by key
        return data.stringValues.containsKey(key) ? (String)data.stringValues.get(key) : null;
    }

    public String getProperty(String key) {
        // read a string value from the 'data' object by key
        return data.stringValues.containsKey(key) ? (String)data.stringValues.get(key) : null;
    }

    public ArrayList getListAlt() {
        // returns the extras list
        return data.extras;
    }

    public ArrayList getItemList() {
        // return list of items
        return data.entries;
    }

    /**
     * Selector byte -29 differs from getDescription's 40 and getSummary's 46.
     */
    public String getLabelText() {
        return data.textFor((byte) -29);
    }

    /**
     * Stops tracking the current fetch without changing state, so while the state still decodes to
     * 0 each applyPending call returns without doing anything.
     */
    void dropPending() {
        pendingResource = null;
    }

    /**
     * In this class data becomes null only through a null ArrayArgChecker.build result or by
     * copying a loader whose data is null. A guard of 1637408972 or above throws
     * IllegalStateException when data is present.
     */
    public boolean hasData(int guard) {
        // checks whether 'data' object exists
        try {
            boolean present;
            if (null != data) {
                if (guard >= 1637408972) {
                    throw new IllegalStateException();
                }
                present = true;
            } else {
                present = false;
            }
            return present;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.as(" + ')');
        }

    }

    /**
     * Same selector byte 81 as getTitleText, so both return the same text.
     */
    public String getLabelTextAlt() {
        return data.textFor((byte) 81);
    }

    public String getTitleText() {
        return data.textFor((byte) 81);
    }

    public String getSummary() {
        return data.textFor((byte) 46);
    }

    /**
     * Another polling parse of the pending fetch, without guard checks or a wrapping catch; it
     * does nothing until the asset is ready, and its failure branches store their own constants.
     */
    void parseResource(AssetLoader assets) { // parse loaded resource JSON
        if (pendingResource != null && pendingResource.isReady((byte) 16)) {
            byte[] bytes = PendingAsset.readBytes(pendingResource, 1908984269);

            if (null == bytes) {
                resetPending(this, (short) -17667);
                state = 680440844;
            } else {
                try {
                    // parse raw JSON into JSONObject
                    JSONObject json;
                    json = ByteJsonReader.readObject(new ByteJsonReader(bytes), (byte) -22);

                    // A null JSON result leaves the request in place, so a later call parses
                    // again.
                    if (null == json) {
                        return;
                    }

                    try {
                        // extract numeric "version" field
                        version = -655406679 * json.getInt("version");
                    } catch (Exception e) {
                        resetPending(this, (short) 2502);
                        state = -873663412;
                        return;
                    }
                    // choose implementation based on version
                    if (version * -1330287975 < 2) {
                        if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 110)) {
                            state = -1866269259;
                        }
                    } else if (2 == version * -883198941) {
                        ArrayArgChecker checker = ArrayArgChecker.instance;
                        checker.load(json, -1330287975 * version, assets, 1110252301);
                        data = ArrayArgChecker.build(checker, fallbackUrl, (byte) -6);
                        if (null != data) {
                            resolveItems(this, 2114855442);
                            state = 997476357;
                        } else {
                            state = 1494265105;
                        }
                    }
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    // if encoding fails, clear pending and mark the state
                    resetPending(this, (short) -11057);
                    state = 1020661266;
                    return;
                }
                // The entry count again decides the final state, overwriting whatever the
                // load-failure or version 2 branch stored above.
                if (null != data) {
                    state = (data.entries.isEmpty() ? 2 : 1) * -1977373437;
                }
                // reset pending info
                pendingResource = null;
            }
        }
    }

    /**
     * Same polling parse as parseResource, with its own tags and constants.
     */
    void reloadResource(AssetLoader assets) {
        if (pendingResource != null && pendingResource.isReady((byte) 16)) {
            byte[] bytes = PendingAsset.readBytes(pendingResource, 1465282419);

            if (null == bytes) {
                resetPending(this, (short) -111);
                state = 680440844;
            } else {
                try {
                    // parse raw JSON into JSONObject
                    JSONObject json;
                    json = ByteJsonReader.readObject(new ByteJsonReader(bytes), (byte) -76);

                    if (null == json) {
                        return;
                    }

                    try {
                        version = -655406679 * json.getInt("version");
                    } catch (Exception e) {
                        resetPending(this, (short) -16135);
                        state = 1020661266;
                        return;
                    }
                    // choose implementation based on version
                    if (version * -1330287975 < 2) {
                        if (!ConfigData.load(data, json, -401962763 * version, assets, (byte) 29)) {
                            state = 1020661266;
                        }
                    } else if (2 == 47254543 * version) {
                        ArrayArgChecker checker = ArrayArgChecker.instance;
                        checker.load(json, -1330287975 * version, assets, 250135386);
                        data = ArrayArgChecker.build(checker, fallbackUrl, (byte) -46);
                        if (null != data) {
                            resolveItems(this, 2114855442);
                            state = -872185223;
                        } else {
                            state = -956712171;
                        }
                    }
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    resetPending(this, (short) -28389);
                    state = 1018719769;
                    return;
                }
                // As in parseResource, the entry count sets the final state whenever data is
                // non-null.
                if (null != data) {
                    state = (data.entries.isEmpty() ? 2 : 1) * -1977373437;
                }
                pendingResource = null;
            }
        }
    }

    /**
     * Clears loader.pendingResource, ending tracking of the current fetch; the short is a tag not
     * read on this path. State is not touched, so most callers store a constant right after.
     */
    public static void resetPending(ConfigLoader loader, short ignored) {
        // clears the pending resource
        if (loader == null) {
            loader.clearPending(ignored);
        }
        try {
            loader.pendingResource = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.ak(" + ')');
        }
    }

    /**
     * Unguarded copy of the entry asset check in resolveItems, storing the same success and
     * no-data constants.
     */
    void checkItemsLoaded() {
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
            if (null != entry.asset && !entry.asset.isReady((byte) 16)) {
                return;
            }
        }
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
            if (null != entry.asset) {
                byte[] bytes = PendingAsset.readBytes(entry.asset, -285613209);
                if (bytes != null && bytes.length > 0) {
                    state = 340220422;
                    return;
                }
            }
        }
        resetPending(this, (short) -28777);
        state = -1296932593;
    }

    /**
     * Same as checkItemsLoaded apart from the tags passed to readBytes and resetPending.
     */
    void checkItemsReady() {
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
            if (null != entry.asset && !entry.asset.isReady((byte) 16)) {
                return;
            }
        }
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
            if (null != entry.asset) {
                byte[] bytes = PendingAsset.readBytes(entry.asset, 1965757974);
                if (bytes != null && bytes.length > 0) {
                    state = 340220422;
                    return;
                }
            }
        }
        resetPending(this, (short) -14549);
        state = -1296932593;
    }

    /**
     * Same as checkItemsLoaded apart from the tags passed to readBytes and resetPending.
     */
    void checkItemsAvailable() {
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
            if (null != entry.asset && !entry.asset.isReady((byte) 16)) {
                return;
            }
        }
        for (ConfigEntry entry : (ArrayList<ConfigEntry>) data.entries) {
            if (null != entry.asset) {
                byte[] bytes = PendingAsset.readBytes(entry.asset, 345396410);
                if (bytes != null && bytes.length > 0) {
                    state = 340220422;
                    return;
                }
            }
        }
        resetPending(this, (short) -31476);
        state = -1296932593;
    }

    /**
     * Static poll step for loader: a decoded state of 0 reads the fetched response with guard 45,
     * 1 checks entry assets, and anything else returns. A RuntimeException from either step goes
     * through ErrorWrapper.wrap again with this method's tag.
     */
    public static void dispatchStatic(ConfigLoader loader, AssetLoader assets, byte guard) {
        if (loader == null) {
            loader.applyResponseLocal(assets, guard);
            return;
        }
        try {
            switch (-1274141269 * loader.state) {
            case 0:
                applyResponse(loader, assets, (byte) 45);
                return;
            case 1:
                resolveItems(loader, 2114855442);
                return;
            default:
                return;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.av(" + ')');
        }
    } 

    /**
     * Same synchronous parse as parseJson without guard checks or the wrapping catch; false means
     * a missing or malformed version, and otherwise the result is whether the decoded state ends
     * below 3.
     */
    public boolean refreshConfig(String text, AssetLoader assets) {
        try {
            JSONObject json;
            json = ByteJsonReader.readObject(new ByteJsonReader(text.getBytes()), (byte) 99);

            try {
                version = -655406679 * json.getInt("version");
            } catch (Exception e) {
                resetPending(this, (short) -23449);
                state = 1020661266;
                return false;
            }
            if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 66)) {
                state = 1020661266;
            }
            state = (data.entries.isEmpty() ? 2 : 1) * -1977373437;
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            state = 1020661266;
        }
        return -1274141269 * state < 3;
    }

    /**
     * Same steps as refreshConfig, differing only in the tag passed to resetPending and the bytes
     * passed to the reader and ConfigData.load.
     */
    public boolean updateConfig(String text, AssetLoader assets) {
        try {
            JSONObject json;

            json = ByteJsonReader.readObject(new ByteJsonReader(text.getBytes()), (byte) 30);
            try {
                version = -655406679 * json.getInt("version");
            } catch (Exception e) {
                resetPending(this, (short) -11945);
                state = 1020661266;
                return false;
            }
            if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 65)) {
                state = 1020661266;
            }
            state = (data.entries.isEmpty() ? 2 : 1) * -1977373437;
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            state = 1020661266;
        }
        return -1274141269 * state < 3;
    }

    /**
     * Same steps as refreshConfig, differing only in the tag passed to resetPending and the bytes
     * passed to the reader and ConfigData.load.
     */
    public boolean applyConfig(String text, AssetLoader assets) {
        try {
            JSONObject json;
            json = ByteJsonReader.readObject(new ByteJsonReader(text.getBytes()), (byte) -92);

            try {
                version = -655406679 * json.getInt("version");
            } catch (Exception e) {
                resetPending(this, (short) -29507);
                state = 1020661266;
                return false;
            }
            if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 125)) {
                state = 1020661266;
            }
            state = (this.data.entries.isEmpty() ? 2 : 1) * -1977373437;
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            state  = 1020661266;
        }
        return state * -1274141269 < 3;
    }

    /**
     * Same parse sequence as refreshConfig, with its own tags and state constants.
     */
    public boolean reloadConfig(String text, AssetLoader assets) {
        try {
            JSONObject json;
            json = ByteJsonReader.readObject(new ByteJsonReader(text.getBytes()), (byte) 104);

            try {
                version = -655406679 * json.getInt("version");
            } catch (Exception e) {
                resetPending(this, (short) -6406);
                state = 525741456;
                return false;
            }

            if (!ConfigData.load(data, json, -1330287975 * version, assets, (byte) 119)) {
                // overwritten by the assignment below
                state = 1600343442;
            }
            state = -1293335382 * (data.entries.isEmpty() ? 2 : 1);
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            state = -192760157;
        }
        return -1274141269 * state < 3;
    }

    /**
     * Same parse sequence as refreshConfig, with its own multipliers, tags and state constants.
     */
    public boolean mergeConfig(String text, AssetLoader assets) {
        try {
            JSONObject json;
            json = ByteJsonReader.readObject(new ByteJsonReader(text.getBytes()), (byte) -44);

            try {
                version = 5923344 * json.getInt("version");
            } catch (Exception e) {
                resetPending(this, (short) -10402);
                state = 1020661266;
                return false;
            }
            if (!ConfigData.load(data, json, 1637074295 * version, assets, (byte) 88)) {
                state = 1705134644;
            }
            state = (data.entries.isEmpty() ? 2 : 1) * 1488791377;
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            state = -1915012359;
        }
        return 1357150997 * state < 3;
    }

    /**
     * Same dispatch as applyPending, passing guard byte 108 to the response step.
     */
    public void applyPendingFallback(AssetLoader assets) {
        switch (state * -1274141269) {
            case 0:
                applyResponse(this, assets, (byte) 108);
                return;
            case 1:
                resolveItems(this, 2114855442);
                return;
            default:
                return;
        }
    }

    public float[] getFloatArray() {
        // retrieves float content from the config
        return data.floats;
    }

    /**
     * Instance counterpart of resetPending; the short argument is not read, and state is left
     * unchanged.
     */
    void clearPending(short avoidClinit) {
        // clears the pending resource
        try {
            pendingResource = null;
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ak(" + ')');
        }
    }

    /**
     * Records analytics event 7 before logging the three strings, so an exception from the logger
     * still leaves the event recorded; the int argument is not read.
     */
    static void logEvent(String first, String second, String third, int ignored) {
        try {
            Analytics.record(7, -948984181);
            Logger.log(first, second, third, (byte) 33);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "je.ai(" + ')');
        }
    }

    /**
     * Static form of initSession with the same constants; each call replaces loader.handle with a
     * newly created session.
     */
    public static void initStatic(ConfigLoader loader, String key, String first, String second, int guard) {
        // initializes the session handle
        if (loader == null) {
            loader.initSession(key, key, key, guard);
        }
        try {
            loader.handle = SessionFactory.create(511128204);
            loader.cacheKey = key;
            // initialize session object
            loader.handle.initialize(loader.cacheKey, first, second, 1758595307);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "je.ac(" + ')');
        }
    }

    /**
     * setSource's steps for loader without guard checks or exception wrapping: a null or empty url
     * or null assets returns false and keeps the current request, while a malformed url drops it
     * and stores a failure constant.
     */
    public static boolean setSourceUrl(ConfigLoader loader, String url, String fallback, AssetLoader assets) {
        if (loader == null) {
            loader.getEntryList();
        }
        // if url is missing or empty, or loader null, return false
        if (null != url && !url.isEmpty()) {
            if (assets == null) {
                return false;
            } else {
                resetPending(loader, (short) 6209);
                try {
                    loader.sourceUrl = url;
                    loader.pendingResource = assets.request(new URL(loader.sourceUrl), 301697495);
                    loader.state = 0;
                } catch (MalformedURLException e) {
                    resetPending(loader, (short) -32365);
                    loader.state = 680440844;
                    return false;
                }
                // fallback must be non-null here; an empty string keeps the previous fallbackUrl.
                if (!fallback.isEmpty()) {
                    // retain fallback string when set
                    loader.fallbackUrl = fallback;
                }
                return true;
            }
        }
        return false;
    }
}
