/*
 * Manages one cache index. It checks and loads the index table and the groups that table lists,
 * reading group data from a primary source, the index itself from an optional secondary source,
 * and anything missing or bad through a RequestSender. Header values (expected CRC and version)
 * arrive through onHeader and its variants, which take the index bytes from a pending queued write
 * or from the secondary source and pass them to onGroupData. Checked index bytes go to
 * Archive.loadIndex, and reloadGroups then queues a primary-source read for each group with files;
 * each answer comes back through the same callbacks and sets that group's loaded flag. Bytes
 * handed in through requestFile, putFile or storeFile are queued for writing and update the same
 * arrays, and the progress methods read loaded, groups and requester progress.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * Extends Archive, whose groupCrcs, groupVersions, fileCounts and groups arrays are filled by
 * Archive.loadIndex and indexed here by group number.
 */
public class ResourceGroup extends Archive {

	static final int STATE_INIT = 0;
    static final int STATE_FAILED = 1;
    static final int STATE_LOADED = 2;
    /**
     * One CRC32 shared by every instance, so each check resets it before updating. onGroupData
     * holds its monitor for the reset, update and read; the other callbacks use it without that
     * lock.
     */
    static CRC32 crc = new CRC32();
    static CacheStore sharedCache;

    /**
     * When true, a group whose bytes fail the checks is requested again even on a non-initial
     * read; when false, only initial reads are requested again.
     */
    boolean partial;
    /**
     * Source of per-group bytes. When null, reloadGroups queues nothing and sets state at once,
     * and the fetch methods always go through requester.
     */
    ArchiveSource primarySource;
    /**
     * Source of the index bytes. When null, the header methods ask requester for the index instead
     * of reading it locally.
     */
    ArchiveSource secondarySource;

    static final int MAX_SIZE = 200;

    /**
     * Network side. This instance registers with it in the constructor and is passed as the first
     * argument of every request, enqueue and register call.
     */
    RequestSender requester;
    int groupId;
    /**
     * Set by the header methods and read back as expectedCrc * -901939377, the CRC that the whole
     * index blob must match in the secondary-source branches.
     */
    int expectedCrc;
    /**
     * Set by the header methods and read back as version * 266293331. It must equal the int that
     * follows the format byte in index data of format 6 or 7, and the value 0 when the format is
     * 5.
     */
    int version;

    /**
     * Tracks the last group queued by reloadGroups. A non-initial answer whose index matches
     * 535069413 * pendingIndex sets state, and the check after the queuing loop compares that
     * product with -1.
     */
    int pendingIndex;

    /**
     * Enables the 100 result in getPercentComplete when the state product equals 2; otherwise that
     * method stops at 99 until the failed case applies.
     */
    boolean verified;
    boolean requestOnMiss = false;

    /**
     * Read only as state * -104840795. A product of 1 makes the index paths throw and makes
     * hasFailed and isFailed return true, and a product of 2 lets getPercentComplete report 100
     * for verified groups. It is volatile because callbacks write it and progress queries read it.
     */
    volatile int state;
    /**
     * Per-group flags sized to groups.length by reloadGroups. Callbacks set them to true once
     * bytes pass the CRC and version checks, and to false when bytes are missing or fail. The
     * array is replaced as a whole on each reload, so readers see either the old array or the new
     * one.
     */
    volatile boolean[] loaded;

    /**
     * Stores the sources and flags, registers with the requester under its group id, and then
     * records itself in client.resourceGroups. The partial and verified fields are first set to
     * false and then overwritten with the arguments, so the arguments win.
     */
    public ResourceGroup(ArchiveSource primarySource, ArchiveSource secondarySource, RequestSender requester,
                         int groupID, boolean usePacketName, boolean usePacketCRCs, boolean partial,
                         boolean verified, boolean requestOnMiss) {
        super(usePacketName, usePacketCRCs);

        this.verified = false;
        state = STATE_INIT;
        this.partial = false;
        pendingIndex = -2051042029;

        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.groupId = -1885083055 * groupID;
        this.partial = partial;
        this.verified = verified;
        this.requestOnMiss = requestOnMiss;
        this.requester = requester;
        // Registration has to happen after groupId is set, because the value passed is computed
        // from the field, not from the groupID argument.
        this.requester.register(this, this.groupId * 66952881, 935197658);

        // Passes the raw groupID, not the stored field, so the slot check in registerInstance
        // works on the caller's value.
        registerInstance(primarySource, secondarySource, requester, groupID, usePacketName, usePacketCRCs, partial);
    }

    /**
     * Callback for one read or fetch result. The source decides the meaning: bytes from
     * secondarySource are the index blob, and anything else is one group's bytes at index. check
     * is not read. Failed index data is requested again with archive 255 and expectedCrc, and
     * failed group data is requested with this group id, index and groupCrcs[index].
     */
    public void onGroupData(ArchiveSource archiveSource, int index, byte[] data, boolean initialRequest, int check) {
        // Index branch. Here the index argument is only used in the exception message for a bad
        // format byte.
        if (archiveSource == secondarySource) {
            // When the state product equals 1, the index branch throws instead of parsing, so no
            // index data is accepted in that state.
            if (state * -104840795 == 1) {
                throw new RuntimeException();
            }
            // A null read means the local copy is absent, so the index is fetched from the network
            // with urgency flag true.
            if (data == null) {
                requester.enqueue(this, 255, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true);
            } else {
                int computedCrc;
                // The lock covers reset, update and read together, so another thread cannot change
                // the shared CRC between those steps.
                synchronized (crc) {
                    crc.reset();
                    crc.update(data, 0, data.length);
                    computedCrc = (int) crc.getValue();
                }
                // The CRC covers the whole compressed blob, including the version trailer, and is
                // compared before decompressing, so damaged bytes never reach the decompressor.
                if (computedCrc != expectedCrc * -901939377) {
                    requester.enqueue(this, 255, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true);
                } else {
                    // The first byte of the decompressed index is its format.
                    Buffer buffer = new Buffer(decompressBytes(data));
                    int archiveVersionFormat = buffer.readByteValue();
                    // Only formats 5 to 7 are accepted. Any other value throws with format, group
                    // id and index joined by commas, rather than requesting the data again.
                    if (archiveVersionFormat < 5 || archiveVersionFormat > 7) {
                        throw new RuntimeException(archiveVersionFormat + "," + groupId * 66952881 + "," + index);
                    }
                    int archiveVersion = 0;
                    // Only formats 6 and 7 carry a version int. Format 5 leaves archiveVersion at
                    // 0, so it passes only when the version read back from the field is 0.
                    if (archiveVersionFormat >= 6) {
                        archiveVersion = buffer.readIntValue();
                    }
                    if (archiveVersion != version * 266293331) {
                        requester.enqueue(this, 255, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true);
                    } else {
                        // The raw compressed bytes are handed to loadIndex, not the buffer read
                        // above. reloadAll must follow, because it sizes loaded from the groups
                        // array that loadIndex fills.
                        saveGroupData(data);
                        reloadAll();
                    }
                }
            }
        } else {
            // A non-initial answer for the last group queued by reloadGroups sets state. This runs
            // before the checks, so state changes even if that last group turns out bad.
            if (!initialRequest && index == pendingIndex * 535069413) {
                state = 1707916845;
            }
            // Group bytes need more than the two trailer bytes. An empty array or one of 1 or 2
            // bytes takes the missing path below.
            if (data != null && data.length > 2) {
                int computedCrc;
                synchronized (crc) {
                    crc.reset();
                    // The CRC skips the two trailer bytes, because those hold the version that
                    // requestFile and its variants stamp in.
                    crc.update(data, 0, data.length - 2);
                    computedCrc = (int) crc.getValue();
                }
                // the last two bytes carry the group version
                int dataLength = ((data[data.length - 2] & 0xff) << 8) + (data[data.length - 1] & 0xff);
                // Example: a 10-byte array ending 0x01, 0x2C gives (1 << 8) + 44 = 300. It passes
                // if the CRC of bytes 0 to 7 equals groupCrcs[index] and groupVersions[index] &
                // 0xffff is 300; for instance 65836 masks to 300.
                if (computedCrc == groupCrcs[index] && dataLength == (groupVersions[index] & 0xffff)) {
                    loaded[index] = true;
                    if (initialRequest) {
                        // Initial reads fill groups[index] here. The assert expects the slot to be
                        // empty, and it is checked only when assertions are enabled.
                        assert groups[index] == null;
                        // wrapBytes keeps arrays of 136 bytes or fewer as they are and wraps
                        // longer ones, so groups holds either type.
                        groups[index] = wrapBytes(data, false);
                    }
                } else {
                    loaded[index] = false;
                    // Non-initial reads are requested again only when partial is set; otherwise
                    // the flag simply stays false.
                    if (partial || initialRequest) {
                        requester.enqueue(this, groupId * 66952881, index, groupCrcs[index], (byte) 2, initialRequest);
                    }
                }
            } else {
                // Null or too-short bytes count as a miss, with the same re-request rule as a
                // failed check.
                loaded[index] = false;
                if (partial || initialRequest) {
                    requester.enqueue(this, groupId * 66952881, index, groupCrcs[index], (byte) 2, initialRequest);
                }
            }
        }
    }

    /**
     * Applies the same checks as onGroupData, but every re-request goes through requester.request.
     * Index re-requests pass Category.current.id (times 1475862597) where onGroupData passes 255,
     * and the final byte argument differs at each call site. This path takes no lock on the shared
     * CRC.
     */
    public void onFileData(ArchiveSource archiveSource, int index, byte[] data, boolean initialRequest) {
        if (secondarySource == archiveSource) {
            if (1 == -104840795 * state) {
                throw new RuntimeException();
            }
            if (null == data) {
                requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, -901939377 * expectedCrc, (byte) 0, true, (byte) 55);
                return;
            }
            // Shared CRC used without its monitor here; the reset is still needed, because the
            // previous caller leaves its state in the object.
            crc.reset();
            crc.update(data, 0, data.length);
            if ((int) crc.getValue() != -901939377 * expectedCrc) {
                requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true, (byte) 32);
                return;
            }
            // Decompresses through Compression.decompress directly, and reads the format byte with
            // Buffer.readUnsignedByte, which is in range 0 to 255, so only the 5 to 7 check can
            // reject it.
            Buffer buffer = new Buffer(Compression.decompress(data, 1166054696));
            int archiveVersionFormat = Buffer.readUnsignedByte(buffer, (byte) 5);
            if (archiveVersionFormat < 5 || archiveVersionFormat > 7) {
                throw new RuntimeException(new StringBuilder().append(archiveVersionFormat).append(",").append(66952881 * groupId).append(",").append(index).toString());
            }
            int archiveVersion = 0;
            if (archiveVersionFormat >= 6) {
                archiveVersion = buffer.readInt((byte) 5);
            }
            if (archiveVersion != version * 266293331) {
                requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, -901939377 * expectedCrc, (byte) 0, true, (byte) 44);
                return;
            }
            // Loads the index and then rebuilds the loaded flags and group reads, in the same
            // order as onGroupData.
            Archive.loadIndex(this, data, -1573559305);
            reloadGroups((byte) 11);
        } else {
            // Same completion rule as onGroupData: the last queued group's non-initial answer sets
            // state.
            if (!initialRequest && 535069413 * pendingIndex == index) {
                state = 1707916845;
            }
            // Missing or too-short group bytes clear the flag and return early, so nothing is
            // stored in groups.
            if (null == data || data.length <= 2) {
                loaded[index] = false;
                if (partial || initialRequest) {
                    requester.request(this, 66952881 * groupId, index, groupCrcs[index], (byte) 2, initialRequest, (byte) 112);
                }
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length - 2);
            int computedCrc = (int) crc.getValue();
            // Big-endian trailer: the second-to-last byte is the high byte and the last byte is
            // the low byte, compared with the low 16 bits of groupVersions[index].
            int dataLength = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
            if (groupCrcs[index] != computedCrc || (groupVersions[index] & 0xffff) != dataLength) {
                loaded[index] = false;
                if (partial || initialRequest) {
                    requester.request(this, 66952881 * groupId, index, groupCrcs[index], (byte) 2, initialRequest, (byte) 58);
                }
                return;
            }
            loaded[index] = true;
            if (initialRequest) {
                groups[index] = RenderUtil.wrapBuffer(data, false, 640044034);
            }
        }
    }

    /**
     * Does the same work as onFileData, with the same argument shapes for requester.request and
     * different trailing byte arguments; either can serve as the callback.
     */
    public void handleFileData(ArchiveSource archiveSource, int index, byte[] data, boolean initialRequest) {
        if (secondarySource == archiveSource) {
            if (1 == -104840795 * state) {
                throw new RuntimeException();
            }
            if (null == data) {
                requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, -901939377 * expectedCrc, (byte) 0, true, (byte) 70);
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length);
            if ((int) crc.getValue() != -901939377 * expectedCrc) {
                requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true, (byte) 24);
                return;
            }
            Buffer buffer = new Buffer(Compression.decompress(data, 1166054696));
            int archiveVersionFormat = Buffer.readUnsignedByte(buffer, (byte) 5);
            if (archiveVersionFormat < 5 || archiveVersionFormat > 7) {
                throw new RuntimeException(new StringBuilder().append(archiveVersionFormat).append(",").append(66952881 * groupId).append(",").append(index).toString());
            }
            int archiveVersion = 0;
            if (archiveVersionFormat >= 6) {
                archiveVersion = buffer.readInt((byte) 5);
            }
            if (archiveVersion != version * 266293331) {
                requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, -901939377 * expectedCrc, (byte) 0, true, (byte) 122);
                return;
            }
            Archive.loadIndex(this, data, -1479318054);
            reloadGroups((byte) 11);
        } else {
            if (!initialRequest && 535069413 * pendingIndex == index) {
                state = 1707916845;
            }
            if (null == data || data.length <= 2) {
                loaded[index] = false;
                if (partial || initialRequest) {
                    requester.request(this, 66952881 * groupId, index, groupCrcs[index], (byte) 2, initialRequest, (byte) 20);
                }
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length - 2);
            int computedCrc = (int) crc.getValue();
            int dataLength = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
            if (groupCrcs[index] != computedCrc || (groupVersions[index] & 0xffff) != dataLength) {
                loaded[index] = false;
                if (partial || initialRequest) {
                    requester.request(this, 66952881 * groupId, index, groupCrcs[index], (byte) 2, initialRequest, (byte) 56);
                }
                return;
            }
            loaded[index] = true;
            if (initialRequest) {
                groups[index] = RenderUtil.wrapBuffer(data, false, 1355210593);
            }
        }
    }

    /**
     * Static form of onFileData that works on the group passed in. It reads and writes that
     * group's fields and the shared static crc.
     */
    public static void onGroupReceived(ResourceGroup group, ArchiveSource archiveSource, int index, byte[] data, boolean initialRequest) {
        if (group.secondarySource == archiveSource) {
            // The passed group's state is read here, so the group must not be null, or the
            // dereference throws.
            if (1 == -104840795 * group.state) {
                throw new RuntimeException();
            }
            if (null == data) {
                group.requester.request(group, 1475862597 * Category.current.id, group.groupId * 66952881, -901939377 * group.expectedCrc, (byte) 0, true,
                        (byte) 11);
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length);
            if ((int) crc.getValue() != -901939377 * group.expectedCrc) {
                group.requester.request(group, 1475862597 * Category.current.id, group.groupId * 66952881, group.expectedCrc * -901939377, (byte) 0, true,
                        (byte) 42);
                return;
            }
            Buffer buffer = new Buffer(Compression.decompress(data, 1166054696));
            int archiveVersionFormat = Buffer.readUnsignedByte(buffer, (byte) 5);
            if (archiveVersionFormat < 5 || archiveVersionFormat > 7) {
                throw new RuntimeException(new StringBuilder().append(archiveVersionFormat).append(",").append(66952881 * group.groupId)
                        .append(",").append(index).toString());
            }
            int archiveVersion = 0;
            if (archiveVersionFormat >= 6) {
                archiveVersion = buffer.readInt((byte) 5);
            }
            if (archiveVersion != group.version * 266293331) {
                group.requester.request(group, 1475862597 * Category.current.id, group.groupId * 66952881, -901939377 * group.expectedCrc, (byte) 0, true,
                        (byte) 92);
                return;
            }
            Archive.loadIndex(group, data, -1840320032);
            group.reloadGroups((byte) 11);
        } else {
            if (!initialRequest && 535069413 * group.pendingIndex == index) {
                group.state = 1707916845;
            }
            // Same length rule as the instance callbacks: at least 3 bytes are needed for one data
            // byte plus the two-byte version trailer.
            if (null == data || data.length <= 2) {
                group.loaded[index] = false;
                if (group.partial || initialRequest) {
                    group.requester.request(group, 66952881 * group.groupId, index, group.groupCrcs[index], (byte) 2, initialRequest, (byte) 69);
                }
                return;
            }
            crc.reset();
            crc.update(data, 0, data.length - 2);
            int computedCrc = (int) crc.getValue();
            int dataLength = (data[data.length - 1] & 0xff) + ((data[data.length - 2] & 0xff) << 8);
            if (group.groupCrcs[index] != computedCrc || (group.groupVersions[index] & 0xffff) != dataLength) {
                group.loaded[index] = false;
                if (group.partial || initialRequest) {
                    group.requester.request(group, 66952881 * group.groupId, index, group.groupCrcs[index], (byte) 2, initialRequest, (byte) 36);
                }
                return;
            }
            // Sets the flag only after both the CRC and the trailer version match; the bytes are
            // kept in memory only on initial reads.
            group.loaded[index] = true;
            if (initialRequest) {
                group.groups[index] = RenderUtil.wrapBuffer(data, false, 2047005592);
            }
        }
    }

    /**
     * Puts this instance into client.resourceGroups when groupID is from 0 to 20. Out-of-range ids
     * are ignored without error, and a second group with the same id replaces the first in that
     * slot. The other parameters are not read.
     */
    public void registerInstance(final ArchiveSource primarySource, final ArchiveSource secondarySource,
                                 final RequestSender requestSender, final int groupID, final boolean usePacketName, 
                                 final boolean usePacketCRCs, final boolean bufferList) {
        if (groupID >= 0 && groupID < 21) {
            client.resourceGroups[groupID] = this;
        }
    }

    /**
     * Returns the id as the rest of the class uses it in requester calls.
     */
    public int getGroupId() {
        return 66952881 * groupId;
    }

    /**
     * Asks requester to raise the priority of one group of this archive. The RuntimeException
     * wrapping adds a tag to the error; check is not read.
     */
    @Override
    void prefetchFile(int index, int check) {
        try {
            requester.prioritize(groupId * 66952881, index, (byte) 2);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.ac(").append(')').toString());
        }
    }

    /**
     * Loads one group: from primarySource when its loaded flag is true, otherwise from the network
     * with the expected groupCrcs[index]. The loaded check also requires the array to exist, so
     * before the first reloadGroups every request goes to the network.
     */
    @Override
    void requestFileA(int index, int priority) {
        try {
            if (null != primarySource) {
                // With a primary source present, this priority value makes the call return without
                // reading or requesting anything.
                if (priority == -791263699) {
                    return;
                }
                // A true flag means the local copy passed its checks before, so
                // Notifier.requestLocal reads it again instead of downloading it.
                if (loaded != null && loaded[index]) {
                    Notifier.requestLocal(index, primarySource, this, -1776342814);
                    return;
                }
            }
            requester.request(this, groupId * 66952881, index, groupCrcs[index], (byte) 2, true, (byte) 97);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.av(").append(')').toString());
        }
    }

    /**
     * Same choice as requestFileA without the priority test: local read when the group is known
     * good, network request otherwise.
     */
    @Override
    void fetchFile(int index) {
        if (primarySource != null && loaded != null && loaded[index]) {
            Notifier.requestLocal(index, primarySource, this, 63241251);
        } else {
            requester.request(this, 66952881 * groupId, index, groupCrcs[index], (byte) 2, true, (byte) 30);
        }
    }

    /**
     * Asks requester to raise the priority of one group; this call computes the id with a
     * different product than getGroupId.
     */
    @Override
    void requestFileB(int index) {
        requester.prioritize(groupId * -2120355626, index, (byte) 105);
    }

    /**
     * Same local-or-network choice as fetchFile, with a different trailing byte argument to the
     * request.
     */
    @Override
    void retrieveFile(int index) {
        if (primarySource != null && loaded != null && loaded[index]) {
            Notifier.requestLocal(index, primarySource, this, 1822024885);
        } else {
            requester.request(this, 66952881 * groupId, index, groupCrcs[index], (byte) 2, true, (byte) 75);
        }
    }

    /**
     * Raises one group's priority, with its own id product and byte argument.
     */
    @Override
    void requestFileE(int index) {
        requester.prioritize(groupId * -2137291980, index, (byte) 37);
    }

    /**
     * True when Archive.peekGroup returns something for this index; peekGroup decides what counts
     * as present.
     */
    public boolean hasFileA(int index) {
        return Archive.peekGroup(this, index, -1897765697) != null;
    }

    /**
     * Same presence test, but when the group is present, check must be below -203042933, or the
     * method throws and the error is wrapped.
     */
    public boolean hasFileB(int index, int check) {
        try {
            boolean bool;
            if (Archive.peekGroup(this, index, -1916816864) != null) {
                if (check >= -203042933) {
                    throw new IllegalStateException();
                }
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.ay(").append(')').toString());
        }
    }

    /**
     * Static form of hasFileB for the passed group, with the same check rule.
     */
    public static boolean hasFile(ResourceGroup group, int index, int check) {
        if (group == null) {
            return group.hasFileB(index, index);
        }
        try {
            boolean bool;
            if (Archive.peekGroup(group, index, -1916816864) != null) {
                if (check >= -203042933) {
                    throw new IllegalStateException();
                }
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.ay(").append(')').toString());
        }
    }

    /**
     * Same presence test as hasFileA.
     */
    public boolean hasFileCached(final int index) {
        return Archive.peekGroup(this, index, -2070237362) != null;
    }

    /**
     * Returns the per-group loaded flag. A null array or an index outside it raises a
     * RuntimeException, which is wrapped with a tag.
     */
    public boolean isFileReady(final int index, final short check) {
        try {
            return loaded[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.ag(").append(')').toString());
        }
    }

    /**
     * Static form of isFileReady; the passed group must not be null.
     */
    public static boolean checkFileReady(ResourceGroup group, int index, short check) {
        if (group == null) {
            group.isFileReady(index, check);
        }
        try {
            return group.loaded[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.ag(").append(')').toString());
        }
    }

    /**
     * True when the state product equals 1; in that case check must not equal -667112470, or the
     * method throws.
     */
    public boolean hasFailed(final int check) {
        try {
            boolean bool;
            if (-104840795 * state == 1) {
                if (check == -667112470) {
                    throw new IllegalStateException();
                }
                bool = true;
            } else {
                bool = false;
            }
            return bool;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.al(").append(')').toString());
        }
    }

    /**
     * Same failure test as hasFailed, without the check argument or the wrapping.
     */
    public boolean isFailed() {
        return -104840795 * state == 1;
    }

    /**
     * Returns 100 when failed, or when verified and the state product is 2. Returns 99 once the
     * groups array exists, and otherwise the requester's progress for the index, capped at 99. So
     * 100 comes only from the failed path or the verified path; a non-verified group stops at 99
     * while it is not failed. Every non-failed return requires check to be above -98719120.
     */
    public int getPercentComplete(final int check) {
        try {
            if (1 != state * -104840795) {
                if (check <= -98719120) {
                    throw new IllegalStateException();
                }
                // An unverified group skips this branch even when its state product is 2.
                if (verified) {
                    if (check <= -98719120) {
                        throw new IllegalStateException();
                    }
                    if (2 == state * -104840795) {
                        if (check <= -98719120) {
                            throw new IllegalStateException();
                        }
                        return 100;
                    }
                }
                // groups is set once an index is loaded, so from then on progress reads as 99 and
                // is no longer taken from the requester.
                if (groups != null) {
                    if (check <= -98719120) {
                        throw new IllegalStateException();
                    }
                    return 99;
                }
                // Progress of the index download itself, asked for with the category id and group
                // id in the same order the index requests use.
                int percent = requester.getProgress(1475862597 * Category.current.id, groupId * 66952881, (byte) 0);
                // Capped so that a finished download does not report 100 before the index is
                // parsed.
                if (percent >= 100) {
                    if (check <= -98719120) {
                        throw new IllegalStateException();
                    }
                    percent = 99;
                }
                return percent;
            } else {
                return 100;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.ab(").append(')').toString());
        }
    }

    /**
     * Puts state back to its reset value and replaces each index array with an empty one. loaded
     * is left as it is, so its old flags survive until the next reloadGroups.
     */
    void resetState() {
        state = -879133606;
        groupIds = new int[0];
        groupCrcs = new int[0];
        groupVersions = new int[0];
        fileCounts = new int[0];
        fileIds = new int[0][];
        groups = new Object[0];
        files = new Object[0][];
    }

    /**
     * Static form of resetState for the passed group, which must not be null.
     */
    public static void resetGroup(ResourceGroup group, int check) {
        if (group == null) {
            group.resetPartial(check);
        }
        try {
            group.state = -879133606;
            group.groupIds = new int[0];
            group.groupCrcs = new int[0];
            group.groupVersions = new int[0];
            group.fileCounts = new int[0];
            group.fileIds = new int[0][];
            group.groups = new Object[0];
            group.files = new Object[0][];
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.au(").append(')').toString());
        }
    }

    /**
     * Stores the header's CRC and version, then loads the index. It uses a queued write for this
     * group id on the secondary source if one is pending, otherwise it reads that source; without
     * a secondary source it requests the index. Either way the bytes go to onGroupData with
     * initialRequest true.
     */
    void onHeaderA(int crc, int versionFlag) {
        expectedCrc = crc * -1784399953;
        version = versionFlag * 293303259;
        if (null != secondarySource) {
            int modifiedVersion = 66952881 * groupId;
            ArchiveSource archiveSource = secondarySource;
            ResourceGroup group = this;
            byte[] data = null;
            // The scan holds the queue's monitor, so the list cannot change while it is walked.
            // The first match wins.
            synchronized (RequestQueues.queue) {
                for (QueuedRequest request = (QueuedRequest) RequestQueues.queue.first();
                     request != null; request = (QueuedRequest) ListUtil.next(RequestQueues.queue)) {
                    // A match needs the same key (the group id), the same source, and a type
                    // product of 0. Entries built by requestFile with type 0 are the pending
                    // writes this looks for.
                    if (request.key == modifiedVersion && archiveSource == request.source && request.type * 1915325405 == 0) {
                        data = request.data;
                        break;
                    }
                }
            }
            // Bytes still waiting to be written are newer than what the source holds, so they are
            // used first and no disk read is needed.
            if (null != data) {
                group.onGroupData(archiveSource, modifiedVersion, data, true, 1246106426);
            } else {
                group.onGroupData(archiveSource, modifiedVersion, archiveSource.read(modifiedVersion, 60830113), true, 1876918327);
            }
        } else {
            // With no secondary source there is nothing local to read, so the index is fetched
            // from the network with the CRC just stored.
            requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true, (byte) (120));
        }
    }

    /**
     * Same header handling as onHeaderA, with only the final byte argument of the network request
     * changed.
     */
    void onHeaderB(int crc, int versionFlag) {
        expectedCrc = crc * -1784399953;
        version = versionFlag * 293303259;
        if (null != secondarySource) {
            int modifiedVersion = 66952881 * groupId;
            ArchiveSource archiveSource = secondarySource;
            ResourceGroup group = this;
            byte[] data = null;
            synchronized (RequestQueues.queue) {
                for (QueuedRequest request = (QueuedRequest) RequestQueues.queue.first();
                     request != null; request = (QueuedRequest) ListUtil.next(RequestQueues.queue)) {
                    if (request.key == modifiedVersion && archiveSource == request.source && request.type * 1915325405 == 0) {
                        data = request.data;
                        break;
                    }
                }
            }
            if (null != data) {
                group.onGroupData(archiveSource, modifiedVersion, data, true, 1128958363);
            } else {
                group.onGroupData(archiveSource, modifiedVersion, archiveSource.read(modifiedVersion, 1696516307), true, 1182204879);
            }
        } else {
            requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true, (byte) (33));
        }
    }

    /**
     * Same header handling as onHeaderA, differing only in the constants passed along.
     */
    void onHeaderC(int crc, int versionFlag) {
        expectedCrc = crc * -1784399953;
        version = versionFlag * 293303259;
        if (null != secondarySource) {
            int modifiedVersion = 66952881 * groupId;
            ArchiveSource archiveSource = secondarySource;
            ResourceGroup group = this;
            byte[] data = null;
            synchronized (RequestQueues.queue) {
                for (QueuedRequest request = (QueuedRequest) RequestQueues.queue.first();
                     request != null; request = (QueuedRequest) ListUtil.next(RequestQueues.queue)) {
                    if (request.key == modifiedVersion && archiveSource == request.source && request.type * 1915325405 == 0) {
                        data = request.data;
                        break;
                    }
                }
            }
            if (null != data) {
                group.onGroupData(archiveSource, modifiedVersion, data, true, 1783609865);
            } else {
                group.onGroupData(archiveSource, modifiedVersion, archiveSource.read(modifiedVersion, 1935177030), true, 1955661194);
            }
        } else {
            requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true, (byte) (11));
        }

    }

    /**
     * Header handling with a check argument. If check equals 621456960 and there is a secondary
     * source, it returns after storing CRC and version, without loading anything. Errors are
     * wrapped with a tag.
     */
    void onHeader(int crc, int versionFlag, int check) {
        try {
            expectedCrc = crc * -1784399953;
            version = 293303259 * versionFlag;
            if (secondarySource != null) {
                // The early return leaves expectedCrc and version updated but loads no index, so a
                // later header call or data callback has to complete the load.
                if (check == 621456960) {
                    return;
                }
                int modifiedVersion = 66952881 * groupId;
                ArchiveSource archiveSource = this.secondarySource;
                ResourceGroup group = this;
                byte[] data = null;
                // Uses queue.head() where the other header methods use first(); the loop then
                // steps with ListUtil.next as they do.
                synchronized (RequestQueues.queue) {
                    for (QueuedRequest request = (QueuedRequest) RequestQueues.queue.head();
                         null != request; request = (QueuedRequest) ListUtil.next(RequestQueues.queue)) {
                        if (check == 621456960) {
                            throw new IllegalStateException();
                        }
                        if (request.key == modifiedVersion) {
                            if (check == 621456960) {
                                return;
                            }
                            if (archiveSource == request.source) {
                                if (check == 621456960) {
                                    throw new IllegalStateException();
                                }
                                if (request.type * 1915325405 == 0) {
                                    if (check == 621456960) {
                                        throw new IllegalStateException();
                                    }
                                    data = request.data;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (data != null) {
                    if (check == 621456960) {
                        throw new IllegalStateException();
                    }
                    group.onGroupData(archiveSource, modifiedVersion, data, true, 1326976696);
                } else {
                    group.onGroupData(archiveSource, modifiedVersion, archiveSource.read(modifiedVersion, 302727023), true, 759230514);
                }
            } else {
                requester.request(this, 1475862597 * Category.current.id, groupId * 66952881, expectedCrc * -901939377, (byte) 0, true, (byte) 124);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.as(").append(')').toString());
        }
    }

    /**
     * Static form of onHeader for the passed group, with the same check rule and the same use of
     * the queue and the secondary source. The group must not be null.
     */
    public static void applyHeader(ResourceGroup group, int crc, int versionFlag, int check) {
        if (group == null) {
            group.onHeader(crc, crc, crc);
        }
        try {
            group.expectedCrc = crc * -1784399953;
            group.version = 293303259 * versionFlag;
            if (group.secondarySource != null) {
                if (check == 621456960) {
                    return;
                }
                int modifiedVersion = 66952881 * group.groupId;
                ArchiveSource archiveSource = group.secondarySource;
                ResourceGroup target = group;
                byte[] data = null;
                synchronized (RequestQueues.queue) {
                    for (QueuedRequest request = (QueuedRequest) RequestQueues.queue.first();
                         null != request; request = (QueuedRequest) ListUtil.next(RequestQueues.queue)) {
                        if (check == 621456960) {
                            throw new IllegalStateException();
                        }
                        if (request.key == modifiedVersion) {
                            if (check == 621456960) {
                                return;
                            }
                            if (archiveSource == request.source) {
                                if (check == 621456960) {
                                    throw new IllegalStateException();
                                }
                                if (request.type * 1915325405 == 0) {
                                    if (check == 621456960) {
                                        throw new IllegalStateException();
                                    }
                                    data = request.data;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (data != null) {
                    if (check == 621456960) {
                        throw new IllegalStateException();
                    }
                    target.onGroupData(archiveSource, modifiedVersion, data, true, 1326976696);
                } else {
                    target.onGroupData(archiveSource, modifiedVersion, archiveSource.read(modifiedVersion, 302727023), true, 759230514);
                }
            } else {
                group.requester.request(group, 1475862597 * Category.current.id, group.groupId * 66952881, group.expectedCrc * -901939377, (byte) 0, true,
                        (byte) 124);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.as(").append(')').toString());
        }
    }

    /**
     * Rebuilds the loaded flags and queues group reads, using the check value reloadGroups
     * requires.
     */
    public void reloadAll() {
        reloadGroups((byte) 11);
    }

    /**
     * Starts a fresh pass over every group of the loaded index. check must be 11 for any work to
     * happen. The callbacks fill in the flags as answers arrive, and state is set when the last
     * queued group answers, or at once if nothing was queued.
     */
    void reloadGroups(byte check) {
        try {
            // Sized from groups, so loadIndex must have run first; a null groups array throws here
            // and the error is wrapped.
            loaded = new boolean[groups.length];
            for (int i = 0; i < loaded.length; i++) {
                if (check != 11) {
                    throw new IllegalStateException();
                }
                loaded[i] = false;
            }
            // Without a primary source no group can be read locally, so state is set straight away
            // and every flag stays false.
            if (null == primarySource) {
                if (check != 11) {
                    throw new IllegalStateException();
                }
                state = 1707916845;
                return;
            }
            // Reset before the loop so that the test after it can tell whether the loop queued
            // anything.
            pendingIndex = -2051042029;
            for (int i = 0; i < loaded.length; i++) {
                if (check != 11) {
                    return;
                }
                // Groups with no files are skipped: no read is queued and their flag stays false.
                if (fileCounts[i] > 0) {
                    if (check != 11) {
                        return;
                    }
                    ArchiveSource archiveSource = primarySource;
                    ResourceGroup group = this;
                    QueuedRequest request = new QueuedRequest();
                    request.type = 1060643957;
                    request.key = i;
                    request.source = archiveSource;
                    request.group = group;
                    // The enqueue holds the queue's monitor, the same one the header scans take.
                    synchronized (RequestQueues.queue) {
                        SoundRegistry.enqueue(RequestQueues.queue, request);
                    }
                    // Wakes the worker after each enqueue so the reads start while the loop goes
                    // on.
                    Throttle.wake(1906804617);
                    // Overwritten on each queued group, so after the loop it reflects the highest
                    // index with files. Example: fileCounts {0, 3, 0, 2} queues 1 and 3 and leaves
                    // it on 3.
                    pendingIndex = i * 2051042029;
                }
            }
            // If no group was queued, no callback will arrive to set state, so it is set here.
            if (-1 == 535069413 * pendingIndex) {
                if (check != 11) {
                    throw new IllegalStateException();
                }
                state = 1707916845;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.am(").append(')').toString());
        }
    }

    /**
     * Same steps as reloadGroups, without the check argument or the error wrapping.
     */
    void queueMissingRetry() {
        loaded = new boolean[groups.length];
        for (int i_0_ = 0; i_0_ < loaded.length; i_0_++) {
            loaded[i_0_] = false;
        }
        if (null == primarySource) {
            state = 1707916845;
            return;
        }
        pendingIndex = -2051042029;
        for (int i_2_ = 0; i_2_ < loaded.length; i_2_++) {
            if (fileCounts[i_2_] > 0) {
                ArchiveSource archiveSource = primarySource;
                ResourceGroup group = this;
                QueuedRequest request = new QueuedRequest();
                request.type = 1060643957;
                request.key = i_2_;
                request.source = archiveSource;
                request.group = group;
                synchronized (RequestQueues.queue) {
                    SoundRegistry.enqueue(RequestQueues.queue, request);
                }
                Throttle.wake(-1648026683);
                pendingIndex = i_2_ * 2051042029;
            }
        }
        if (-1 == 535069413 * pendingIndex) {
            state = 1707916845;
        }
    }

    /**
     * Same queuing pass as queueMissingRetry, written with else in place of an early return.
     */
    void queueMissingFiles() {
        loaded = new boolean[groups.length];
        for (int i_0_ = 0; i_0_ < loaded.length; i_0_++) {
            loaded[i_0_] = false;
        }
        if (null == primarySource) {
            state = 1707916845;
        } else {
            pendingIndex = -2051042029;
            for (int i_2_ = 0; i_2_ < loaded.length; i_2_++) {
                if (fileCounts[i_2_] > 0) {
                    ArchiveSource archiveSource = primarySource;
                    ResourceGroup group = this;
                    {
                        QueuedRequest request = new QueuedRequest();
                        request.type = 1060643957;
                        request.key = i_2_;
                        request.source = archiveSource;
                        request.group = group;
                        synchronized (RequestQueues.queue) {
                            SoundRegistry.enqueue(RequestQueues.queue, request);
                        }
                    }
                    Throttle.wake(1048072173);
                    pendingIndex = i_2_ * 2051042029;
                }
            }
            if (-1 == 535069413 * pendingIndex) {
                state = 1707916845;
            }
        }
    }

    /**
     * Another copy of the same pass: clear the flags, queue every group with files from the
     * primary source, and set state if nothing was queued.
     */
    void queueMissingPass() {
        loaded = new boolean[groups.length];
        for (int i_0_ = 0; i_0_ < loaded.length; i_0_++) {
            loaded[i_0_] = false;
        }
        if (null == primarySource) {
            state = 1707916845;
            return;
        }
        pendingIndex = -2051042029;
        for (int i_2_ = 0; i_2_ < loaded.length; i_2_++) {
            if (fileCounts[i_2_] > 0) {
                ArchiveSource archiveSource = primarySource;
                ResourceGroup group = this;
                QueuedRequest request = new QueuedRequest();
                request.type = 1060643957;
                request.key = i_2_;
                request.source = archiveSource;
                request.group = group;
                synchronized (RequestQueues.queue) {
                    SoundRegistry.enqueue(RequestQueues.queue, request);
                }
                Throttle.wake(1497289539);
                pendingIndex = i_2_ * 2051042029;
            }
        }
        if (-1 == 535069413 * pendingIndex) {
            state = 1707916845;
        }
    }

    /**
     * Same local-or-network choice as fetchFile.
     */
    @Override
    void loadFile(final int index) {
        if (primarySource != null && loaded != null && loaded[index]) {
            Notifier.requestLocal(index, primarySource, this, 939016191);
        } else {
            requester.request(this, 66952881 * groupId, index, groupCrcs[index], (byte) 2, true, (byte) 113);
        }
    }

    /**
     * Takes in a finished download. When isGroup is true, data is the index: it is queued for
     * writing to the secondary source if there is one, then loaded, and the group reads are
     * rebuilt. Otherwise data is one group's bytes: they get the version trailer, are queued for
     * the primary source, and are marked loaded.
     */
    void requestFile(final int index, byte[] data, boolean isGroup, boolean bufferList) {
        if (isGroup) {
            // Index bytes are refused while the state product is 1, the same rule the callbacks
            // apply.
            if (1 == -104840795 * state) {
                throw new RuntimeException();
            }
            // The queued entry's key is the group id, which is what the header scans match to find
            // pending index writes.
            if (null != secondarySource) {
                int i_3_ = 66952881 * groupId;
                ArchiveSource archiveSource = secondarySource;
                {
                    QueuedRequest request = new QueuedRequest();
                    request.type = 0;
                    request.key = i_3_;
                    request.data = data;
                    request.source = archiveSource;
                    synchronized (RequestQueues.queue) {
                        SoundRegistry.enqueue(RequestQueues.queue, request);
                    }
                }
                Throttle.wake(260543112);
            }
            // Loads the index straight away instead of waiting for the write to finish;
            // reloadGroups then queues reads of the groups.
            Archive.loadIndex(this, data, -1961174734);
            reloadGroups((byte) 11);
        } else {
            // Writes the version into the last two bytes, big-endian, overwriting whatever the
            // caller left there; the array must be at least 2 long. Example: a version of 300
            // writes 0x01 then 0x2C, which the callbacks read back as 300.
            data[data.length - 2] = (byte) (groupVersions[index] >> 8);
            data[data.length - 1] = (byte) groupVersions[index];
            // Without a primary source the bytes are not queued for writing and loaded is not set,
            // so they are kept only if bufferList asks for it.
            if (null != primarySource) {
                ArchiveSource archiveSource = primarySource;
                {
                    QueuedRequest request = new QueuedRequest();
                    request.type = 0;
                    request.key = index;
                    request.data = data;
                    request.source = archiveSource;
                    synchronized (RequestQueues.queue) {
                        SoundRegistry.enqueue(RequestQueues.queue, request);
                    }
                }
                Throttle.wake(1392434346);
                // Marked loaded once the write is queued, before it finishes, so later fetches
                // read the local copy.
                loaded[index] = true;
            }
            // bufferList decides whether the bytes also stay in memory in groups; if it is false,
            // later use goes back through the local read.
            if (bufferList) {
                groups[index] = RenderUtil.wrapBuffer(data, false, 660093115);
            }
        }
    }

    /**
     * Static form of requestFile for the passed group, with the same write queuing, version
     * stamping and flag updates.
     */
    public static void putFile(ResourceGroup group, int index, byte[] data, boolean isGroup, boolean bufferList) {
        if (isGroup) {
            if (1 == -104840795 * group.state) {
                throw new RuntimeException();
            }
            if (null != group.secondarySource) {
                int key = 66952881 * group.groupId;
                ArchiveSource archiveSource = group.secondarySource;
                QueuedRequest request = new QueuedRequest();
                request.type = 0;
                request.key = key;
                request.data = data;
                request.source = archiveSource;
                synchronized (RequestQueues.queue) {
                    SoundRegistry.enqueue(RequestQueues.queue, request);
                }
                Throttle.wake(1498665646);
            }
            Archive.loadIndex(group, data, -1686405864);
            group.reloadGroups((byte) 11);
        } else {
            data[data.length - 2] = (byte) (group.groupVersions[index] >> 8);
            data[data.length - 1] = (byte) group.groupVersions[index];
            if (null != group.primarySource) {
                ArchiveSource archiveSource = group.primarySource;
                QueuedRequest request = new QueuedRequest();
                request.type = 0;
                request.key = index;
                request.data = data;
                request.source = archiveSource;
                synchronized (RequestQueues.queue) {
                    SoundRegistry.enqueue(RequestQueues.queue, request);
                }
                Throttle.wake(-939253535);
                group.loaded[index] = true;
            }
            if (bufferList) {
                group.groups[index] = RenderUtil.wrapBuffer(data, false, 1901375739);
            }
        }
    }

    /**
     * Hands the label to applyLabel in the superclass.
     */
    public void setLabel(final String string) {
        applyLabel(string, 599246327);
    }


    /**
     * Same work as requestFile, with extra guards: when check equals -629268547, any path that
     * reaches a guard throws, and the error is wrapped. In the group-bytes branch, the version
     * trailer is still written before the first guard.
     */
    void storeFileData(final int index, final byte[] bs, final boolean bool, final boolean bool_2_, int check) {
        try {
            if (bool) {
                if (check == -629268547) {
                    throw new IllegalStateException();
                }

                if (1 == -104840795 * this.state) {
                    if (check == -629268547) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException();
                } else {
                    if (null != this.secondarySource) {
                        if (check == -629268547) {
                            throw new IllegalStateException();
                        }

                        int key = 66952881 * this.groupId;
                        ArchiveSource archiveSource = this.secondarySource;
                        {
                            QueuedRequest qr = new QueuedRequest();
                            qr.type = 0;
                            qr.key = key;
                            qr.data = bs;
                            qr.source = archiveSource;

                            synchronized (RequestQueues.queue) {
                                SoundRegistry.enqueue(RequestQueues.queue, qr);
                            }
                        }
                        Throttle.wake(707108037);
                    }

                    Archive.loadIndex(this, bs, -1933535800);
                    this.reloadGroups((byte) 11);
                }
            } else {
                bs[bs.length - 2] = (byte) (this.groupVersions[index] >> 8);
                bs[bs.length - 1] = (byte) this.groupVersions[index];
                if (null != this.primarySource) {
                    if (check == -629268547) {
                        throw new IllegalStateException();
                    }

                    ArchiveSource archiveSource = this.primarySource;
                    {
                        QueuedRequest request = new QueuedRequest();
                        request.type = 0;
                        request.key = index;
                        request.data = bs;
                        request.source = archiveSource;

                        synchronized (RequestQueues.queue) {
                            SoundRegistry.enqueue(RequestQueues.queue, request);
                        }
                    }
                    Throttle.wake(-164628026);
                    this.loaded[index] = true;
                }

                if (bool_2_) {
                    this.groups[index] = RenderUtil.wrapBuffer(bs, false, 783467229);
                }
            }
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("po.ah(").append(')').toString());
        }
    }

    /**
     * Static form of storeFileData for the passed group, with the same check rule. The group must
     * not be null.
     */
    public static void storeFile(ResourceGroup group, int index, byte[] data, boolean isGroup, boolean bufferList, int check) {
        if (group == null) {
            group.storeFileData(index, data, isGroup, isGroup, index);
            return;
        }
        try {
            if (isGroup) {
                if (check == -629268547) {
                    throw new IllegalStateException();
                }
                if (1 == -104840795 * group.state) {
                    if (check == -629268547) {
                        throw new IllegalStateException();
                    }
                    throw new RuntimeException();
                }
                if (null != group.secondarySource) {
                    if (check == -629268547) {
                        throw new IllegalStateException();
                    }
                    int key = 66952881 * group.groupId;
                    ArchiveSource archiveSource = group.secondarySource;
                    QueuedRequest request = new QueuedRequest();
                    request.type = 0;
                    request.key = key;
                    request.data = data;
                    request.source = archiveSource;
                    synchronized (RequestQueues.queue) {
                        SoundRegistry.enqueue(RequestQueues.queue, request);
                    }
                    Throttle.wake(707108037);
                }
                Archive.loadIndex(group, data, -1933535800);
                group.reloadGroups((byte) 11);
            } else {
                data[data.length - 2] = (byte) (group.groupVersions[index] >> 8);
                data[data.length - 1] = (byte) group.groupVersions[index];
                if (null != group.primarySource) {
                    if (check == -629268547) {
                        throw new IllegalStateException();
                    }
                    ArchiveSource archiveSource = group.primarySource;
                    QueuedRequest request = new QueuedRequest();
                    request.type = 0;
                    request.key = index;
                    request.data = data;
                    request.source = archiveSource;
                    synchronized (RequestQueues.queue) {
                        SoundRegistry.enqueue(RequestQueues.queue, request);
                    }
                    Throttle.wake(-164628026);
                    group.loaded[index] = true;
                }
                if (bufferList) {
                    group.groups[index] = RenderUtil.wrapBuffer(data, false, 783467229);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.ah(").append(')').toString());
        }
    }

    /**
     * Parses index bytes without rebuilding the loaded flags; onGroupData calls reloadAll right
     * after it.
     */
    public void saveGroupData(byte[] groupData) {
        Archive.loadIndex(this, groupData, -948251154);
    }

    /**
     * Same reset as resetState: state back to its reset value and each index array emptied.
     */
    void resetAll() {
        state = -879133606;
        groupIds = new int[0];
        groupCrcs = new int[0];
        groupVersions = new int[0];
        fileCounts = new int[0];
        fileIds = new int[0][];
        groups = new Object[0];
        files = new Object[0][];
    }

    /**
     * Resets state and clears versions, CRCs, name hashes and the groups and files arrays. Unlike
     * resetState, it keeps groupIds, fileCounts and fileIds, so fileCounts can keep its old length
     * after groups becomes empty.
     */
    void resetPartial(int check) {
        try {
            state = -879133606;
            groupVersions = new int[0];
            groupCrcs = new int[0];
            groupNameHashes = new int[0];
            groupNameHashes = new int[0];
            fileNameHashes = new int[0][];
            groups = new Object[0];
            files = new Object[0][];
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("po.au(").append(')').toString());
        }
    }

    /**
     * Returns 100 for a group kept in memory or flagged loaded, and otherwise asks requester for
     * the download progress of that group. check must be -1396170113 whenever the 100 path is
     * taken.
     */
    @Override
    int getFileProgress(int index, int check) {
        try {
            if (groups[index] != null) {
                if (check != -1396170113) {
                    throw new IllegalStateException();
                }
                return 100;
            }
            if (loaded[index]) {
                if (check != -1396170113) {
                    throw new IllegalStateException();
                }
                return 100;
            }
            return requester.getProgress(groupId * 66952881, index, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.aj(").append(')').toString());
        }
    }

    /**
     * Same rule as getFileProgress, without the check or the wrapping.
     */
    @Override
    int getFileProgressLite(int index) {
        if (groups[index] != null) {
            return 100;
        }
        if (loaded[index]) {
            return 100;
        }
        return requester.getProgress(groupId * 66952881, index, (byte) 0);

    }

    /**
     * Averages per-group progress over the groups that have files, each weighing 100. Groups with
     * no files do not count. An index with no such groups reports 100.
     */
    public int getOverallProgress(int check) {
        try {
            int totalMax = 0;
            int totalCurrent = 0;
            for (int i = 0; i < groups.length; i++) {
                if (fileCounts[i] > 0) {
                    if (check >= 1259748051) {
                        throw new IllegalStateException();
                    }
                    totalMax += 100;
                    totalCurrent += getFileProgress(i, -1396170113);
                }
            }
            // Also covers an empty groups array, so the division below never divides by zero.
            if (0 == totalMax) {
                return 100;
            }
            // Example: three groups with files at 100, 50 and 0 give totalCurrent 150 and totalMax
            // 300, so 100 * 150 / 300 = 50. Integer division rounds down, so 2 of 3 groups done
            // gives 66.
            return 100 * totalCurrent / totalMax;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.aa(").append(')').toString());
        }
    }

    /**
     * Static form of getOverallProgress for the passed group, without the check; the group must
     * not be null.
     */
    public static int computeOverallProgress(ResourceGroup group) {
        if (group == null) {
            group.isFailed();
        }
        int totalMax = 0;
        int totalCurrent = 0;
        for (int i = 0; i < group.groups.length; i++) {
            if (group.fileCounts[i] > 0) {
                totalMax += 100;
                totalCurrent += group.getFileProgress(i, -1396170113);
            }
        }
        if (0 == totalMax) {
            return 100;
        }
        return 100 * totalCurrent / totalMax;
    }

    /**
     * Same rule as getFileProgress, but the id passed to requester uses a different product.
     */
    @Override
    int getFileProgressA(int index) {
        if (groups[index] != null) {
            return 100;
        }
        if (loaded[index]) {
            return 100;
        }
        return requester.getProgress(groupId * -405158754, index, (byte) 0);
    }

    /**
     * Same rule as getFileProgress; the parameter is a group index, as in the other progress
     * methods.
     */
    @Override
    int getFileProgressB(int group) {
        if (groups[group] != null) {
            return 100;
        }
        if (loaded[group]) {
            return 100;
        }
        return requester.getProgress(groupId * 66952881, group, (byte) 0);
    }

    /**
     * Returns fixed codes in place of 100 for the in-memory case and the loaded case, and falls
     * back to requester progress otherwise, so callers must tell these codes apart from progress
     * values.
     */
    @Override
    int getFileStatusCode(int index) {
        if (groups[index] != null) {
            return -252836134;
        }
        if (loaded[index]) {
            return -1563142313;
        }
        return requester.getProgress(groupId * 66952881, index, (byte) 0);
    }

    /**
     * Same rule as getFileProgressB.
     */
    @Override
    int getFileProgressC(int group) {
        if (groups[group] != null) {
            return 100;
        }
        if (loaded[group]) {
            return 100;
        }
        return requester.getProgress(groupId * 66952881, group, (byte) 0);
    }
	
	/**
	 * Thin wrapper so that onGroupData decompresses the same way as the other callbacks.
	 */
	public static byte[] decompressBytes(final byte[] data) {
        return Compression.decompress(data, 1166054696);
    }

    /**
     * Turns raw bytes into what groups stores: null stays null, arrays of up to 136 bytes are kept
     * as they are, and longer ones go into a ChunkedBytes. Example: a 137-byte array comes back
     * wrapped, and a 136-byte array comes back as the same array. The boolean is not read.
     */
    public static Object wrapBytes(final byte[] bytes, final boolean bl_2_) {
        if (bytes == null) {
            return null;
        } else if (bytes.length > 136) {
            ChunkedBytes chunk = new ChunkedBytes();
            chunk.setBytes(bytes);
            return chunk;
        } else {
            return bytes;
        }
    }

    /**
     * Delegates to ArrayCopy.copy and returns its result unchanged.
     */
    public static int copyBytes(final byte[] source, int srcPos, final byte[] dest, final int destPos, final int amount) {
        return ArrayCopy.copy(source, srcPos, dest, destPos, amount);
    }

    /**
     * If the client's selected index is not negative and the actor's attributes table has an entry
     * under it, sends an action for that actor and index. check must be below 1 for either step,
     * or the method throws and the error is wrapped.
     */
    static void triggerRequest(final Actor requester, byte check) {
        try {
            if (-1958907021 * client.selectedIndex >= 0) {
                if (check >= 1) {
                    throw new IllegalStateException();
                }

                if (null != HashTable.lookup(requester.attributes, client.selectedIndex * -1958907021)) {
                    if (check >= 1) {
                        throw new IllegalStateException();
                    }

                    ActionSender.send(requester, -1958907021 * client.selectedIndex, false, -1306681092);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.jy(").append(')').toString());
        }
    }

    /**
     * Forwards a script event's fields, together with colour and actor, to
     * DeferredAction.processMenuClick. A null event does nothing, and a non-null one needs check
     * to equal 1326880253, or the method throws.
     */
    static final void dispatchEvent(final ScriptEvent msg, final int colour, final int actor, final int check) {
        try {
            if (null != msg) {
                if (check != 1326880253) {
                    throw new IllegalStateException();
                }

                DeferredAction.processMenuClick(1888534493 * msg.argument1, 616377407 * msg.argument2, 819791699 * msg.opcode, 469917353 * msg.identifier, -850110859 * msg.itemId, 1405140087 * msg.itemSlot, msg.option, msg.target, colour, actor, (byte) -60);

            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("po.lk(").append(')').toString());
        }
    }
}
