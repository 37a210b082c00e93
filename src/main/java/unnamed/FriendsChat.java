/*
 * Keeps a friends-chat member table: the chat's owner, name and kick rank, plus up to 500
 * ChatMember nodes keyed by a ValueComparator built from a member name and the NameCodec session.
 * readFriends, readFriendsStatic and readOwnerEntry read a full list from a Buffer: they set owner
 * and name, clear the table and re-add each member. Single changes arrive through updateMember,
 * addMember, removeMember, readMemberUpdate and readMemberStatic, where a rank byte of -128 means
 * removal and any other byte adds or updates a node. Each time a member is stored, applyMemberRank
 * compares its name with the owner name from ChatSettings and, on a match, copies that member's
 * rank into the rank field that getMyRank reports, while the table callbacks post RuneLite member
 * events.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

/**
 * Takes its node table from AbstractNodeTable and exposes it as RuneLite's FriendsChatManager; the
 * factory overrides below make every node created here a ChatMember.
 */
public class FriendsChat extends AbstractNodeTable implements FriendsChatManager {

    /**
     * Passes 500 to the superclass as the table capacity, the same value as maxSize, and seeds
     * memberCounter, which is moved on before each member's initialize call.
     */
    public FriendsChat(NameCodec session, ChatSettings settings) {
        super(500);
        memberCounter = 1559532547;
        this.session = session;
        this.settings = settings;
    }

    /**
     * Fresh-node hook for the table; returning ChatMember is what lets the casts to ChatMember
     * throughout this class succeed.
     */
    @Override
    SortableEntry createEmptyNode() {
        return new ChatMember();
    }

    /**
     * Backing-array hook; the array is typed ChatMember so stored nodes keep that type.
     */
    @Override
    SortableEntry[] createNodeArrayOf(int size) {
        return new ChatMember[size];
    }

    /**
     * Reads a full chat snapshot: an owner string, an encoded chat name, a kick-rank byte and a
     * member count, then for each member a name, an int id, a rank byte and one more string. A
     * count of -1 returns after the header fields are applied and leaves existing members in
     * place; any other count clears the table first. Passing mode -1201395829 throws
     * IllegalStateException at the first guarded step reached, and any RuntimeException is
     * rethrown wrapped.
     */
    public final void readFriends(Buffer buffer, int mode) {
        try {
            // setOwner re-encodes the string, so characters other than letters and digits do not
            // reach owner unchanged.
            setOwner(Buffer.readString(buffer, (byte) -25), 988168988);
            // chat name is sent as a base-37 encoded long
            long encoded = buffer.readLong((byte) 8);
            // Zero or negative values, values at or above the upper bound, and values whose lowest
            // base-37 digit is zero all give null, which is stored as the empty string below.
            String name;
            if (encoded > 0L) {
                if (mode == -1201395829) throw new IllegalStateException();
                if (encoded < 6582952005840035281L) {
                    if (0L == encoded % 37L) {
                        if (mode == -1201395829) throw new IllegalStateException();
                        name = null;
                    } else {
                        // Counts digits only to size the StringBuilder; for 39 the loop runs
                        // twice, on 39 and then on 1.
                        int digits = 0;
                        for (long remaining = encoded; remaining != 0L; remaining /= 37L) {
                            if (mode == -1201395829) throw new IllegalStateException();
                            ++digits;
                        }
                        StringBuilder builder = new StringBuilder(digits);
                        // Peels digits from the least significant end, indexing CharTable.CHARS by
                        // each remainder. For 39 it appends CHARS[2] and then CHARS[1], and
                        // reverse puts them in the order CHARS[1], CHARS[2].
                        while (0L != encoded) {
                            if (mode == -1201395829) throw new IllegalStateException();
                            long current = encoded;
                            encoded /= 37L;
                            builder.append(CharTable.CHARS[(int) (current - 37L * encoded)]);
                        }
                        name = builder.reverse().toString();
                    }
                } else {
                    if (mode == -1201395829) throw new IllegalStateException();
                    name = null;
                }
            } else {
                name = null;
            }
            // The decoded name is encoded and decoded again by setName before it is stored, so
            // only its normalized form is kept.
            setName(name == null ? "" : name, (byte) -72);
            // The kick rank is kept as the raw byte; getKickRank hands it to
            // FriendsChatRank.valueOf.
            kickRank = buffer.readByte(1736251881);
            // -1 marks a snapshot that carries no member list.
            int count = Buffer.readCount(buffer, 275291929);
            if (count == -1) {
                if (mode == -1201395829) throw new IllegalStateException();
                return;
            }
            // Clearing before the loop makes the received list replace the table rather than merge
            // into it.
            clear((byte) 4);
            for (int index = 0; index < count; ++index) {
                if (mode == -1201395829) throw new IllegalStateException();
                // The key pairs the name with the session codec; the update methods build their
                // lookup keys the same way, so they find nodes added here.
                ChatMember member = (ChatMember) addNodeForKeyChecked(
                        new ValueComparator(Buffer.readString(buffer, (byte) -52), session), -2098687175
                );
                // initialize receives the id and a value derived from memberCounter after it has
                // been moved on.
                member.initialize(buffer.readInt(2127544959),
                        (memberCounter += 1559532547) * 734901931 - 1, -329272669);
                ((Layout) member).rank = buffer.readByte(2119108506) * 23224817;
                // This string is read and dropped so the buffer stays aligned with the next
                // member.
                Buffer.readString(buffer, (byte) 9);
                // Runs after the rank is set, so a match with the owner name picks up the rank
                // just read.
                applyMemberRank(this, member, -1517911516);
            }
        } catch (RuntimeException ex) {
            // Wraps the failure with a label string; the other catch blocks in this class follow
            // the same pattern.
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ah(").append(')').toString());
        }
    }

    /**
     * Static twin of readFriends for a given chat, with no mode guard and no wrapping; a null chat
     * throws NullPointerException on the first line.
     */
    public static void readFriendsStatic(FriendsChat chat, Buffer buffer) {
        if (chat == null) chat.getRankValue();
        chat.setOwner(Buffer.readString(buffer, (byte) 2), 988168988);
        long encoded = buffer.readLong((byte) 8);
        String name;
        // The positive check and the upper bound are combined here; a value outside them gives the
        // empty name.
        if (encoded > 0L && encoded < 6582952005840035281L) {
            if (0L == encoded % 37L) {
                name = null;
            } else {
                int digits = 0;
                for (long remaining = encoded; remaining != 0L; remaining /= 37L) ++digits;
                StringBuilder builder = new StringBuilder(digits);
                while (0L != encoded) {
                    long current = encoded;
                    encoded /= 37L;
                    builder.append(CharTable.CHARS[(int) (current - 37L * encoded)]);
                }
                name = builder.reverse().toString();
            }
        } else {
            name = null;
        }
        chat.setName(name == null ? "" : name, (byte) -68);
        chat.kickRank = buffer.readByte(1554844680);
        int count = Buffer.readCount(buffer, 1508353277);
        // Same early exit as readFriends: the member table is left untouched when no list is sent.
        if (count == -1) return;
        chat.clear((byte) 4);
        for (int index = 0; index < count; ++index) {
            ChatMember member = (ChatMember) chat.addNodeForKeyChecked(
                    new ValueComparator(Buffer.readString(buffer, (byte) 51), chat.session), -1214156010
            );
            member.initialize(buffer.readInt(-66538073),
                    (chat.memberCounter += 1559532547) * 734901931 - 1, -1385427124);
            ((Layout) member).rank = buffer.readByte(2135346996) * 23224817;
            Buffer.readString(buffer, (byte) 5);
            applyMemberRank(chat, member, -1965813233);
        }
    }

    /**
     * Same wire layout and steps as readFriends, except that memberCounter is moved down by a
     * different step before each initialize call and errors are not wrapped.
     */
    public final void readOwnerEntry(Buffer buffer) {
        setOwner(Buffer.readString(buffer, (byte) 33), 988168988);
        long encoded = buffer.readLong((byte) 8);
        String name;
        if (encoded > 0L && encoded < 6582952005840035281L) {
            if (0L == encoded % 37L) {
                name = null;
            } else {
                int digits = 0;
                for (long remaining = encoded; remaining != 0L; remaining /= 37L) ++digits;
                StringBuilder builder = new StringBuilder(digits);
                while (0L != encoded) {
                    long current = encoded;
                    encoded /= 37L;
                    builder.append(CharTable.CHARS[(int) (current - 37L * encoded)]);
                }
                name = builder.reverse().toString();
            }
        } else {
            name = null;
        }
        setName(name == null ? "" : name, (byte) -34);
        kickRank = buffer.readByte(2102336641);
        int count = Buffer.readCount(buffer, -1727074373);
        if (count == -1) return;
        clear((byte) 4);
        for (int index = 0; index < count; ++index) {
            ChatMember member = (ChatMember) addNodeForKeyChecked(
                    new ValueComparator(Buffer.readString(buffer, (byte) -45), session), -791192336
            );
            member.initialize(buffer.readInt(706888637),
                    (memberCounter -= 173024055) * 734901931 - 1, -117456562);
            ((Layout) member).rank = buffer.readByte(1944905512) * 23224817;
            Buffer.readString(buffer, (byte) 9);
            applyMemberRank(this, member, -1614185153);
        }
    }

    /**
     * Applies one member change read as a name, an int id and a rank byte. A rank of -128 removes
     * the node only when one exists under that name and its stored id equals the received id; a
     * mismatched id leaves it in place. Any other rank reads and discards one string, then updates
     * the existing node or adds a new one.
     */
    public final void updateMember(Buffer buffer) {
        ValueComparator comparator = new ValueComparator(
                Buffer.readString(buffer, (byte) -23), session);
        int id = buffer.readInt(622129590);
        byte rank = buffer.readByte(1894277092);

        boolean remove = false;
        // -128 is the removal marker; every other byte value is stored as a rank.
        if (rank == -128) remove = true;

        if (remove) {
            // An empty table has nothing to remove, so the lookup is skipped.
            if (sizeUnchecked(17895425) == 0) return;
            ChatMember member = (ChatMember) findNodeByKey(
                    comparator, -2141783114);
            if (null != member && member.getId(1490974681) == id) {
                removeNode(member, -1978995548);
            }
        } else {
            Buffer.readString(buffer, (byte) 22);
            ChatMember member = (ChatMember) findNodeByKey(
                    comparator, -2135146782);
            if (null == member) {
                // When the table is already at its limit, an unknown member is not added and the
                // change is dropped.
                if (sizeUnchecked(17895425) >= capacity * -862026153)
                    return;
                // The new node is added under the same key used for the lookup, so a later change
                // for this name finds it.
                member = (ChatMember) addNodeForKeyChecked(comparator,
                        -843106184);
            }
            // Existing and new nodes are both re-initialized, so a repeated name overwrites the
            // stored id and rank.
            member.initialize(id, (memberCounter -= 815144533) * 734901931 - 1, -1388656205);
            ((Layout) member).rank = rank * 23224817;
            applyMemberRank(this, member, -1816700583);
        }
    }

    /**
     * Same wire format and remove-or-upsert steps as updateMember; it differs in the capacity
     * test, which uses > with its own multiplier, and in the memberCounter arithmetic passed to
     * initialize.
     */
    public final void addMember(Buffer buffer) {
        ValueComparator comparator = new ValueComparator(
                Buffer.readString(buffer, (byte) -73), session);
        int id = buffer.readInt(1564997064);
        byte rank = buffer.readByte(1653132587);

        boolean remove = false;
        if (rank == -128) remove = true;

        if (remove) {
            if (sizeUnchecked(17895425) == 0) return;
            ChatMember member = (ChatMember) findNodeByKey(
                    comparator, -2134539845);
            if (null != member && member.getId(1119805339) == id) {
                removeNode(member, -77273058);
            }
        } else {
            Buffer.readString(buffer, (byte) -60);
            ChatMember member = (ChatMember) findNodeByKey(
                    comparator, -2146251017);
            if (null == member) {
                // With > the add is refused only once the size is above the scaled capacity, not
                // when it equals it.
                if (sizeUnchecked(17895425) > capacity * -1617087839)
                    return;
                member = (ChatMember) addNodeForKeyChecked(comparator,
                        -1229246609);
            }
            member.initialize(id, (memberCounter += 1559532547) * -455027133 - 1, -833658274);
            ((Layout) member).rank = rank * 23224817;
            applyMemberRank(this, member, -1881955026);
        }
    }

    /**
     * The rank byte decides the action, as in updateMember: -128 removes a matching node and any
     * other value adds or updates one, with the capacity test using >.
     */
    public final void removeMember(Buffer buffer) {
        ValueComparator comparator = new ValueComparator(
                Buffer.readString(buffer, (byte) -27), session);
        int id = buffer.readInt(195525975);
        byte rank = buffer.readByte(1993599074);

        boolean remove = false;
        if (rank == -128) remove = true;

        if (remove) {
            if (sizeUnchecked(17895425) == 0) return;
            ChatMember member = (ChatMember) findNodeByKey(
                    comparator, -2138129020);
            // Comparing ids means a removal carrying an old id does not delete a node now stored
            // under the same name with a different id.
            if (null != member && member.getId(1758833128) == id) {
                removeNode(member, -1892303162);
            }
        } else {
            Buffer.readString(buffer, (byte) -11);
            ChatMember member = (ChatMember) findNodeByKey(
                    comparator, -2138497672);
            if (null == member) {
                if (sizeUnchecked(17895425) > capacity * -862026153)
                    return;
                member = (ChatMember) addNodeForKeyChecked(comparator,
                        -1620937524);
            }
            member.initialize(id, (memberCounter += 1559532547) * 734901931 - 1, -1507305525);
            ((Layout) member).rank = rank * 23224817;
            applyMemberRank(this, member, -1941106274);
        }
    }

    /**
     * Calls ChatMember.clearRank on each node in index order; the size is read again on every
     * iteration.
     */
    public final void refreshAll() {
        for (int index = 0; index < sizeUnchecked(17895425); ++index) {
            ChatMember.clearRank((ChatMember) getNodeAtIndex(index, (byte) -39), -1848232569);
        }
    }

    /**
     * Runs the same clearRank pass as refreshAll; the nodes stay in the table.
     */
    public final void clearMembers() {
        for (int index = 0; index < sizeUnchecked(17895425); ++index) {
            ChatMember.clearRank((ChatMember) getNodeAtIndex(index, (byte) -88), -1848232569);
        }
    }

    /**
     * Calls ChatMember.resetState on every stored node.
     */
    public final void flushMembers() {
        for (int index = 0; index < sizeUnchecked(17895425); ++index) {
            ChatMember.resetState((ChatMember) getNodeAtIndex(index, (byte) -55), (byte) -33);
        }
    }

    /**
     * Same clearRank pass over every node as refreshAll.
     */
    public final void sortMembers() {
        for (int index = 0; index < sizeUnchecked(17895425); ++index) {
            ChatMember.clearRank((ChatMember) getNodeAtIndex(index, (byte) -65), -1848232569);
        }
    }

    /**
     * Same clearRank pass over every node as refreshAll.
     */
    public final void syncMembers() {
        for (int index = 0; index < sizeUnchecked(17895425); ++index) {
            ChatMember.clearRank((ChatMember) getNodeAtIndex(index, (byte) -105), -1848232569);
        }
    }

    /**
     * Same clearRank pass over every node as refreshAll.
     */
    public final void refreshMembers() {
        for (int index = 0; index < sizeUnchecked(17895425); ++index) {
            ChatMember.clearRank((ChatMember) getNodeAtIndex(index, (byte) -8), -1848232569);
        }
    }

    /**
     * clearRank pass with a flag check: any non-zero flag throws IllegalStateException before the
     * first node is touched, and the failure is wrapped. On an empty table the flag is never
     * checked.
     */
    public final void dropMembers(byte flag) {
        try {
            for (int index = 0; index < sizeUnchecked(17895425); ++index) {
                if (flag != 0) throw new IllegalStateException();
                ChatMember.clearRank((ChatMember) getNodeAtIndex(index, (byte) -116), -1848232569);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.aj(").append(')').toString());
        }
    }

    /**
     * resetState pass; a flag of 1 or more throws on the first iteration, while an empty table
     * skips the check.
     */
    public final void resetMembers(byte flag) {
        try {
            for (int index = 0; index < sizeUnchecked(17895425); ++index) {
                if (flag >= 1) throw new IllegalStateException();
                ChatMember.resetState((ChatMember) getNodeAtIndex(index, (byte) -34), (byte) -37);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.am(").append(')').toString());
        }
    }

    /**
     * resetState pass with no flag check and no wrapping.
     */
    public final void saveMembers() {
        for (int index = 0; index < sizeUnchecked(17895425); ++index) {
            ChatMember.resetState((ChatMember) getNodeAtIndex(index, (byte) -105), (byte) -7);
        }
    }

    // Normalizes the text through its base-37 encoding before storing it
    final void setOwner(String text, int key) {
        // A–Z and a–z both map to digits 1–26 and 0–9 map to 27–36; any other character still
        // multiplies by 37 and so becomes digit 0. For "ab " the value goes 1, 39, 1443, and the
        // strip loop divides 1443 back to 39, so trailing unsupported characters vanish while
        // inner ones stay as zero digits. Callers here pass key 988168988; with any other key, the
        // first character at or above '0' causes a throw or a return without storing.
        try {
            long value = 0L;
            int length = text.length();
            for (int index = 0; index < length; ++index) {
                value *= 37L;
                char charAt = text.charAt(index);
                altRanges : {
                    if (charAt >= 'A' && charAt <= 'Z') {
                        if (key != 988168988) throw new IllegalStateException();
                        value += (long) (charAt + '\001' - 65);
                    } else {
                        if (charAt >= 'a') {
                            if (key != 988168988) throw new IllegalStateException();
                            if (charAt <= 'z') {
                                if (key != 988168988) throw new IllegalStateException();
                                value += (long) (charAt + '\001' - 97);
                                break altRanges;
                            }
                        }
                        if (charAt >= '0') {
                            if (key != 988168988) return;
                            if (charAt <= '9') value += (long) (charAt + '\033' - 48);
                        }
                    }
                }
                // Breaking after the character that reaches the bound caps the encoded length;
                // later characters are ignored.
                if (value >= 177917621779460413L) break;
            }
            // Strips trailing zero digits; the value test ends the loop for empty or
            // all-unsupported text, which leaves value 0.
            while (0L == value % 37L && 0L != value) {
                if (key != 988168988) throw new IllegalStateException();
                value /= 37L;
            }
            String name = NameUtil.fromBase37(value);
            if (name == null) name = "";
            owner = name;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.as(").append(')').toString());
        }
    }

    /**
     * Static form of setOwner's encode, strip and decode round trip, without the key check,
     * writing chat.owner.
     */
    public static void setOwnerFromName(FriendsChat chat, String text) {
        if (chat == null) chat.getMyRank();
        long value = 0L;
        int length = text.length();
        for (int index = 0; index < length; ++index) {
            value *= 37L;
            char charAt = text.charAt(index);
            if (charAt >= 'A' && charAt <= 'Z') {
                value += (long) (charAt + '\001' - 65);
            } else if (charAt >= 'a' && charAt <= 'z') {
                value += (long) (charAt + '\001' - 97);
            } else if (charAt >= '0' && charAt <= '9') {
                value += (long) (charAt + '\033' - 48);
            }
            if (value >= 177917621779460413L) break;
        }
        while (0L == value % 37L && 0L != value) value /= 37L;
        String name = NameUtil.fromBase37(value);
        if (name == null) name = "";
        chat.owner = name;
    }

    /**
     * Same round trip as setOwnerFromName, but the result goes to chat.name.
     */
    public static void setNameFromString(FriendsChat chat, String text) {
        if (chat == null) chat.getKickRankValue();
        long value = 0L;
        int length = text.length();
        for (int index = 0; index < length; ++index) {
            value *= 37L;
            char charAt = text.charAt(index);
            if (charAt >= 'A' && charAt <= 'Z') {
                value += (long) (charAt + '\001' - 65);
            } else if (charAt >= 'a' && charAt <= 'z') {
                value += (long) (charAt + '\001' - 97);
            } else if (charAt >= '0' && charAt <= '9') {
                value += (long) (charAt + '\033' - 48);
            }
            if (value >= 177917621779460413L) break;
        }
        while (value % 37L == 0L && value != 0L) value /= 37L;
        String name = NameUtil.fromBase37(value);
        if (name == null) name = "";
        chat.name = name;
    }

    /**
     * Stores the normalized text in owner, not name, exactly as setOwnerFromName does for a given
     * chat.
     */
    final void encodeName(String text) {
        long value = 0L;
        int length = text.length();
        for (int index = 0; index < length; ++index) {
            value *= 37L;
            char charAt = text.charAt(index);
            if (charAt >= 'A' && charAt <= 'Z') {
                value += (long) (charAt + '\001' - 65);
            } else if (charAt >= 'a' && charAt <= 'z') {
                value += (long) (charAt + '\001' - 97);
            } else if (charAt >= '0' && charAt <= '9') {
                value += (long) (charAt + '\033' - 48);
            }
            if (value >= 177917621779460413L) break;
        }
        while (0L == value % 37L && 0L != value) value /= 37L;
        String name = NameUtil.fromBase37(value);
        if (name == null) name = "";
        owner = name;
    }

    /**
     * Same round trip as setOwner, writing name. Callers in this class pass flags below 2; a flag
     * of 2 or more always throws, on the first character for non-empty text or in the strip loop
     * for empty text.
     */
    final void setName(String text, byte flag) {
        try {
            long value = 0L;
            int length = text.length();
            for (int index = 0; index < length; ++index) {
                if (flag >= 2) throw new IllegalStateException();
                value *= 37L;
                char charAt = text.charAt(index);
                altRanges : {
                    if (charAt >= 'A') {
                        if (flag >= 2) throw new IllegalStateException();
                        if (charAt <= 'Z') {
                            if (flag >= 2) throw new IllegalStateException();
                            value += (long) (charAt + '\001' - 65);
                            break altRanges;
                        }
                    }
                    if (charAt >= 'a' && charAt <= 'z') value += (long) (charAt + '\001' - 97);
                    else if (charAt >= '0') {
                        if (flag >= 2) throw new IllegalStateException();
                        if (charAt <= '9') value += (long) (charAt + '\033' - 48);
                    }
                }
                if (value < 177917621779460413L) continue;
                if (flag >= 2) throw new IllegalStateException();
                break;
            }
            // Here the zero check sits inside the loop; a value of 0 breaks out and fromBase37
            // receives 0.
            while (value % 37L == 0L) {
                if (flag >= 2) throw new IllegalStateException();
                if (value == 0L) break;
                if (flag >= 2) throw new IllegalStateException();
                value /= 37L;
            }
            String name = NameUtil.fromBase37(value);
            if (name == null) {
                if (flag >= 2) return;
                name = "";
            }
            this.name = name;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ac(").append(')').toString());
        }
    }

    /**
     * Raw byte as read from the buffer.
     */
    public byte getKickRankValue() {
        return kickRank;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the stored rank times this multiplier; getMyRank passes the product to
     * FriendsChatRank.valueOf.
     */
    public int getRankValue() {
        return rank * 1609222115;
    }

    /**
     * Same value as the capacity passed to the superclass constructor.
     */
    static final int maxSize = 500;
    public String name = null;
    /**
     * Set by applyMemberRank and its related methods when a stored member's name equals the
     * settings owner name.
     */
    public int rank;
    public byte kickRank;
    public String owner = null;

    /**
     * Delegates to EntryValidator with the definition's key.
     */
    public static boolean isValidEntry(DefinitionLoader definition) {
        return EntryValidator.isValid(definition.key);
    }

    /**
     * Paired with each member name to build the ValueComparator keys used for lookup and
     * insertion.
     */
    final NameCodec session;
    /**
     * Supplies the owner name that decides whether a stored member's rank becomes the chat's rank.
     */
    final ChatSettings settings;
    /**
     * Moved on each time a member is stored; a value derived from it is passed to
     * ChatMember.initialize.
     */
    int memberCounter;

    /**
     * Single-member change like updateMember, but the id is read with readId and the rank is
     * written to member.status. Flag -834774859 throws or returns at each guarded step, including
     * before an unknown member would be added, and failures are wrapped.
     */
    public final void readMemberUpdate(Buffer buffer, int flag) {
        try {
            ValueComparator comparator = new ValueComparator(
                    Buffer.readString(buffer, (byte) 89), session);
            int id = buffer.readId(624152855);
            byte rank = buffer.readByte(1724685782);

            boolean remove = false;
            if (rank == -128) {
                if (flag == -834774859) throw new IllegalStateException();
                remove = true;
            }

            if (remove) {
                if (flag == -834774859) throw new IllegalStateException();
                if (sizeUnchecked(17895425) == 0) {
                    if (flag == -834774859) throw new IllegalStateException();
                    return;
                }
                ChatMember member = (ChatMember) findNodeByKey(
                        comparator, -2140669314);
                if (null != member) {
                    if (flag == -834774859) throw new IllegalStateException();
                    if (member.getId(1863516603) == id) {
                        if (flag == -834774859) return;
                        removeNode(member, -287319547);
                    }
                }
            } else {
                Buffer.readString(buffer, (byte) -39);
                ChatMember member = (ChatMember) findNodeByKey(
                        comparator, -2134897062);
                if (null == member) {
                    if (flag == -834774859) return;
                    if (sizeUnchecked(17895425) >= capacity * -862026153) {
                        if (flag == -834774859) throw new IllegalStateException();
                        return;
                    }
                    member = (ChatMember) addNodeForKeyChecked(comparator,
                            -452622002);
                }
                // Unlike the other update paths, the rank goes to status rather than the Layout
                // rank field.
                member.initialize(id, (memberCounter += 1559532547) * 734901931 - 1, -505503080);
                member.status = rank * 23224817;
                applyMemberRank(this, member, -1916679090);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ap(").append(')').toString());
        }
    }

    /**
     * Static form of the clearRank pass over every node of chat.
     */
    public static void refreshAllMembers(FriendsChat chat) {
        if (chat == null) chat.refreshAll();
        for (int index = 0; index < chat.sizeUnchecked(17895425); ++index) {
            ChatMember.clearRank((ChatMember) chat.getNodeAtIndex(index, (byte) -39), -1848232569);
        }
    }

    /**
     * Copies the member's rank into chat.rank when the member's name equals the owner name from
     * settings. The write happens only when flag is below -1252800549; every call in this class
     * passes such a value, so a match always updates the rank.
     */
    public static void applyMemberRank(FriendsChat chat, ChatMember member, int flag) {
        if (chat == null) chat.applyRankValue(member, flag);
        try {
            if (member.getName((byte) 1).equals(chat.settings.getOwnerName(-483132180))) {
                if (flag >= -1252800549) return;
                chat.rank = -1755375749 * ((Layout) member).rank;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ag(").append(')').toString());
        }
    }

    /**
     * Same name match and rank copy as applyMemberRank, without the flag gate.
     */
    public static void updateOwnerRank(FriendsChat chat, ChatMember member) {
        if (chat == null) chat.getName();
        if (member.getName((byte) -102).equals(chat.settings.getOwnerName(-354286061)))
            chat.rank = -1755375749 * ((Layout) member).rank;
    }

    /**
     * Turns the character into a one-character string and delegates to
     * StringArrayFactory.appendString with a and b.
     */
    public static EditResult appendCharacter(StringArrayFactory text, char character, int a, int b) {
        if (text == null) text.validate();
        return StringArrayFactory.appendString(text, Character.toString(character), a, b, 1285119609);
    }

    /**
     * Another static clearRank pass over every node of chat.
     */
    public static void tickMembers(FriendsChat chat) {
        if (chat == null) chat.createEmptyNode();
        for (int index = 0; index < chat.sizeUnchecked(17895425); ++index) {
            ChatMember.clearRank((ChatMember) chat.getNodeAtIndex(index, (byte) -91), -1848232569);
        }
    }

    /**
     * Stores the given array references on holder directly, so later writes to those arrays are
     * seen through holder.
     */
    public static void setArrays(ArrayHolder holder, int[] intValues, short[] shortValues) {
        if (holder == null) {
            holder.assign(intValues, shortValues);
            return;
        }
        holder.intValues = intValues;
        holder.shortValues = shortValues;
    }

    /**
     * Static twin of readMemberUpdate for a given chat; here the id is read with readInt and the
     * rank goes to the Layout rank field. A null chat is routed to the instance call, which throws
     * NullPointerException.
     */
    public static void readMemberStatic(FriendsChat chat, Buffer buffer, int flag) {
        if (chat == null) {
            chat.readMemberUpdate(buffer, flag);
            return;
        }
        try {
            ValueComparator comparator = new ValueComparator(
                    Buffer.readString(buffer, (byte) 89), chat.session);
            int id = buffer.readInt(624152855);
            byte rank = buffer.readByte(1724685782);
            boolean remove = false;
            if (rank == -128) {
                if (flag == -834774859) throw new IllegalStateException();
                remove = true;
            }
            if (remove) {
                if (flag == -834774859) throw new IllegalStateException();
                if (chat.sizeUnchecked(17895425) == 0) {
                    if (flag == -834774859) throw new IllegalStateException();
                    return;
                }
                ChatMember member = (ChatMember) chat.findNodeByKey(
                        comparator, -2140669314);
                if (null != member) {
                    if (flag == -834774859) throw new IllegalStateException();
                    if (member.getId(1863516603) == id) {
                        if (flag == -834774859) return;
                        chat.removeNode(member, -287319547);
                    }
                }
            } else {
                Buffer.readString(buffer, (byte) -39);
                ChatMember member = (ChatMember) chat.findNodeByKey(
                        comparator, -2134897062);
                if (null == member) {
                    if (flag == -834774859) return;
                    if (chat.sizeUnchecked(17895425) >= chat.capacity * -862026153) {
                        if (flag == -834774859) throw new IllegalStateException();
                        return;
                    }
                    member = (ChatMember) chat.addNodeForKeyChecked(comparator, -452622002);
                }
                member.initialize(id, (chat.memberCounter += 1559532547) * 734901931 - 1, -505503080);
                ((Layout) member).rank = rank * 23224817;
                applyMemberRank(chat, member, -1916679090);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ap(").append(')').toString());
        }
    }

    /**
     * Loads the cache first, then returns its diameterCount field.
     */
    public static int getDiameterCount(CacheStore cache) {
        if (cache == null) cache.getDiameter();
        cache.load();
        return cache.diameterCount;
    }

    /**
     * Variant of applyMemberRank that compares with String.matches, treating the owner name as a
     * regular expression, and copies member.status instead of the Layout rank.
     */
    final void applyRankValue(ChatMember member, int flag) {
        try {
            if (member.getName((byte) 1).matches(settings.getOwnerName(-483132180))) {
                if (flag >= -1252800549) return;
                rank = -1755375749 * member.status;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ag(").append(')').toString());
        }
    }

    /**
     * Same check and rank copy as updateOwnerRank, on this instance.
     */
    final void updateRankFrom(ChatMember member) {
        if (member.getName((byte) -112).equals(settings.getOwnerName(-390453908))) {
            rank = -1755375749 * ((Layout) member).rank;
        }
    }

    /**
     * Converts the value from getRankValue into RuneLite's rank enum.
     */
    @Override
    public FriendsChatRank getMyRank() {
        return FriendsChatRank.valueOf(getRankValue());
    }

    @Override
    public FriendsChatRank getKickRank() {
        return FriendsChatRank.valueOf(getKickRankValue());
    }

    /**
     * Masks a to its low 14 bits before indexing, so 16384 reads index 0 and 16385 reads index 1.
     */
    public static int lookupTable(int a, int b) {
        try {
            return ChatLookup.values[a & 16383];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.av(").append(')').toString());
        }
    }

    /**
     * Looks up the node's key in the table and posts a FriendsChatMemberLeft event to the client
     * callbacks' deferred queue; nothing is posted when no member is found.
     */
    @Override
    public void onNodeAdded(SortableEntry node) {
        FriendsChatMember member = (FriendsChatMember) getByKey(node.getKey());
        if (member == null) return;

        FriendsChatMemberLeft left = new FriendsChatMemberLeft(member);
        ClientApp.client.getCallbacks().postDeferred(left);
    }

    /**
     * Looks up the first key and posts a deferred FriendsChatMemberJoined event for that member;
     * nothing is posted when it is not found.
     */
    @Override
    public void onKeysAssigned(ValueComparator key1, ValueComparator key2) {
        FriendsChatMember member = (FriendsChatMember) getByKey(key1);
        if (member == null) return;

        FriendsChatMemberJoined joined = new FriendsChatMemberJoined(member);
        ClientApp.client.getCallbacks().postDeferred(joined);
    }

    /**
     * Same node factory as createEmptyNode, with its own error label.
     */
    @Override
    SortableEntry createNode(byte flag) {
        try {
            return new ChatMember();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.al(").append(')').toString());
        }
    }

    /**
     * Same array factory as createNodeArrayOf, with its own error label.
     */
    @Override
    SortableEntry[] createNodeArray(int size, byte flag) {
        try {
            return new ChatMember[size];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ab(").append(')').toString());
        }
    }

    /**
     * Swaps two entries of an ObjectList in place after Preloader.prepare runs; equal indices
     * leave the list unchanged. A flag at or above -32189175 throws IllegalStateException as soon
     * as index passes its bounds checks. Otherwise, an index or other outside zero to size minus
     * one ends in a plain RuntimeException, and both kinds of failure are wrapped.
     */
    public static void swapElements(ObjectList list, int index, int other, int flag) {
        try {
            Preloader.prepare(list, null, true, (short) 24544);
            if (index >= 0 && (other >= 0 && index < list.size(1996163534))) {
                if (flag >= -32189175) throw new IllegalStateException();
                if (other < list.size(1976727619)) {
                    if (other != index) {
                        if (flag >= -32189175) throw new IllegalStateException();
                        // Int and long lists are swapped in their primitive arrays; any other type
                        // uses the object array.
                        if (ValueType.INT == list.type) {
                            int[] intValues = ObjectList.intArray(list, 2062662659);
                            int temp = intValues[index];
                            intValues[index] = intValues[other];
                            intValues[other] = temp;
                        } else if (ValueType.LONG == list.type) {
                            if (flag >= -32189175) throw new IllegalStateException();
                            long[] longValues = ObjectList.longArray(list, (byte) -5);
                            long temp = longValues[index];
                            longValues[index] = longValues[other];
                            longValues[other] = temp;
                        } else {
                            Object[] objectValues = list.objectArray(-1671068294);
                            Object temp = objectValues[index];
                            objectValues[index] = objectValues[other];
                            objectValues[other] = temp;
                        }
                    }
                    return;
                }
                if (flag >= -32189175) return;
            }
            throw new RuntimeException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, new StringBuilder().append("sq.ag(").append(')').toString());
        }
    }

}
