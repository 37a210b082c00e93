/*
 * Decodes model definitions from an opcode-tagged byte stream, caches them by model id and derives
 * a Coordinates location from the decoded offsets, rotation and scale. A lookup first checks the
 * shared 64-entry cache, then reads file modelId of group 72 from the archive set through
 * setDataSource or setCacheSource. It decodes that file opcode by opcode until a zero byte, builds
 * the location and stores the result in the cache. Numeric fields are stored multiplied by a fixed
 * constant, and each getter applies its own multiplier when reading. The class also carries static
 * helpers for drawing a minimap icon, testing a flag bit in a grid, refreshing the camera throttle
 * and marking chat lines.
 */
package unnamed;

import java.util.BitSet;

public class ModelDefinition extends BaseDefinition
{

    int modelId;
    /**
     * Null until initLocation, updateLocation, rebuildLocation or resetLocation runs; the three
     * lookup methods set it before caching, so definitions they return have it.
     */
    Coordinates location;
    /**
     * Five action slots, indexed by opcode minus 15; a slot stays null when its opcode is absent
     * or when its decoded text matches the none sentinel ignoring case.
     */
    String[] actions;
    static final int OP_MODEL = 2;
    static final int OP_HEIGHT = 4;
    static final int OP_WIDTH = 5;
    static final int OP_ROTATION = 6;
    static ResourceGroup loader;
    public static final int MAX_VALUE = 65;
    public static final int NO_VALUE = -1;
    /**
     * Kept at the default name unless opcode 12 supplies one.
     */
    public String name = Strings.DEFAULT_NAME;
    /**
     * A cache for storing definitions of this model instance.
     */
    static Cache cache = new Cache(64);
    public boolean members;
    /**
     * The fields from height to offsetY hold decoded values already multiplied by a constant, so
     * read them through the getters rather than directly.
     */
    int height;
    int width;
    int rotation;
    int scale;
    int offsetX;
    int offsetY;

    /**
     * Reads the payload of one opcode from buf into def. Unknown opcodes read nothing, so buf is
     * then left at that opcode's payload. Any RuntimeException is rethrown through
     * ErrorWrapper.
     */
    public static void decodeOption(ModelDefinition def, PacketWriter buf, int opcode, int token) {
        if (def == null) {
            def.decodeLegacyField(buf, opcode, opcode);
        }
        try {
            switch (opcode) {
                case 2:
                    // Opcode 2 carries one unsigned byte, opcodes 4 to 7 carry unsigned shorts and
                    // opcodes 8 and 9 full ints; each value is multiplied by its field's constant
                    // before it is stored.
                    def.modelId = PacketWriter.readUnsignedByte(buf, (byte) 5) * 486854769;
                    break;
                case 4:
                    def.height = PacketWriter.readUnsignedShort(buf, 1203496685) * -1633540561;
                    break;
                case 5:
                    def.width = PacketWriter.readUnsignedShort(buf, 550336634) * -1244363949;
                    break;
                case 6:
                    def.rotation = PacketWriter.readUnsignedShort(buf, 731588388) * -828834381;
                    break;
                case 7:
                    def.scale = PacketWriter.readUnsignedShort(buf, 647890703) * -1699321615;
                    break;
                case 8:
                    def.offsetX = buf.readInt(1395168093) * 282330567;
                    break;
                case 9:
                    def.offsetY = buf.readInt(1477483833) * -1238237781;
                    break;
                case 12:
                    def.name = PacketWriter.readString(buf, (byte) 9);
                    break;
                case 14:
                    // Opcode 14 is a flag with no payload, so nothing is read from buf.
                    def.members = true;
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 19: {
                    // Opcodes 15-19 fill the five action slots.
                    int index = opcode - 15;

                    String action = PacketWriter.readString(buf, (byte) -35);

                    // Example: opcode 17 reads a string into slot 2, and if that string equals
                    // Strings.NONE in any letter case the slot is set back to null.
                    def.actions[index] = action;
                    if (def.actions[index].equalsIgnoreCase(Strings.NONE)) {
                        def.actions[index] = null;
                    }
                    break;
                }
                case 20:
                    // The int is read and discarded only to step past its bytes, so the next
                    // opcode byte is read from the right position.
                    buf.readInt(1959639526);
                    break;
                default:
                    break;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.av(" + ')');
        }
    }

    /**
     * Uses the same opcode table and payload widths as decodeOption, but runtime exceptions reach
     * the caller unwrapped.
     */
    public static void applyOption(ModelDefinition def, PacketWriter buf, int opcode) {
        if (def == null) {
            def.getPosition();
        }
        switch (opcode) {
            case 2:
                def.modelId = PacketWriter.readUnsignedByte(buf, (byte) 5) * 486854769;
                break;
            case 4:
                def.height = PacketWriter.readUnsignedShort(buf, 2007115383) * -1633540561;
                break;
            case 5:
                def.width = PacketWriter.readUnsignedShort(buf, 1772918919) * -1244363949;
                break;
            case 6:
                def.rotation = PacketWriter.readUnsignedShort(buf, 1904682071) * -828834381;
                break;
            case 7:
                def.scale = PacketWriter.readUnsignedShort(buf, 786955631) * -1699321615;
                break;
            case 8:
                def.offsetX = buf.readInt(1798179886) * 282330567;
                break;
            case 9:
                def.offsetY = buf.readInt(1676492801) * -1238237781;
                break;
            case 12:
                def.name = PacketWriter.readString(buf, (byte) 22);
                break;
            case 14:
                def.members = true;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19: {
                int index = opcode - 15;

                String action = PacketWriter.readString(buf, (byte) 8);

                def.actions[index] = action;
                if (def.actions[index].equalsIgnoreCase(Strings.NONE)) {
                    def.actions[index] = null;
                }
                break;
            }
            case 20:
                buf.readInt(1017468299);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the stored width times a fixed multiplier, the same value getWidth returns.
     */
    public static int readWidth(ModelDefinition def, int token) {
        if (def == null) {
            return def.getOffsetX(token);
        }
        try {
            return 770750683 * def.width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.ap(" + ')');
        }
    }

    /**
     * Uses the same multiplier that initLocation applies to offsetX when it builds the location.
     */
    public int getOffsetX(int token) {
        try {
            return -304469001 * this.offsetX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.ap(" + ')');
        }
    }

    /**
     * getSize, getHeight and getScale all return height under the same multiplier; getRawHeight
     * applies a different multiplier, so its result differs from theirs.
     */
    public int getSize() {
        return this.height * -1717116721;
    }

    /**
     * getPosition, getCoords and getLocation all return the same shared location reference, which
     * is null before a location method has run.
     */
    public Coordinates getPosition() {
        return this.location;
    }

    public Coordinates getCoords() {
        return this.location;
    }

    public Coordinates getLocation(int token) {
        try {
            return this.location;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.am(" + ')');
        }
    }

    /**
     * Gives the same value as getPriority, because both apply the same multiplier to modelId.
     */
    public int getModelId(int token) {
        try {
            return this.modelId * -2002980719;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.as(" + ')');
        }

    }

    public int getPriority() {
        return this.modelId * -2002980719;
    }

    public int getHeight(short token) {
        try {
            return this.height * -1717116721;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.ah(" + ')');
        }
    }

    public int getScale() {
        return this.height * -1717116721;
    }

    public int getRawHeight() {
        return this.height * -230261395;
    }

    public int getWidth() {
        return 770750683 * this.width;
    }

    static final void drawMinimapIcon(ChunkHolder chunkHolder, int x, int y, int border, int token) {
        try {
            Placement placement = ChunkHolder.findEntry(chunkHolder, ComponentTypes.components, false, -1106065950);

            if (placement == null) {
                // A token at or above -351966236 turns this early return, and the low-render-mode
                // draw below, into an IllegalStateException, so callers must pass a smaller token.
                if (token >= -351966236) {
                    throw new IllegalStateException();
                }
                return;
            }

            // Render modes below 3 draw a 25 by 25 sprite through ScenePlane at the placement's
            // position, scaled by the map zoom; higher modes draw the sprite raw at x, y.
            if (client.renderMode * -1178249461 < 3) {
                if (token >= -351966236) {
                    throw new IllegalStateException();
                }
                ScenePlane.instance.drawSprite(x, y, placement.x * -964726337, placement.y * 1418256767, 25, 25,
                        2141292215 * client.mapZoom, 256, placement.spriteId, placement.frame);
            } else {
                Rasterizer.drawRaw(x, y, 0, placement.spriteId, placement.frame);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.ob(" + ')');
        }
    }

    /**
     * Instance form of the decodeOption table, with the same field mapping and payload widths but
     * without exception wrapping.
     */
    void decodeField(PacketWriter buf, int opcode) {
        switch (opcode) {
            case 2:
                this.modelId = PacketWriter.readUnsignedByte(buf, (byte) 5) * 486854769;
                break;
            case 4:
                this.height = PacketWriter.readUnsignedShort(buf, 592382340) * -1633540561;
                break;
            case 5:
                this.width = PacketWriter.readUnsignedShort(buf, 926609261) * -1244363949;
                break;
            case 6:
                this.rotation = PacketWriter.readUnsignedShort(buf, 1761519593) * -828834381;
                break;
            case 7:
                this.scale = PacketWriter.readUnsignedShort(buf, 2041892340) * -1699321615;
                break;
            case 8:
                this.offsetX = buf.readInt(-215961217) * 282330567;
                break;
            case 9:
                this.offsetY = buf.readInt(891467830) * -1238237781;
                break;
            case 12:
                this.name = PacketWriter.readString(buf, (byte) 26);
                break;
            case 14:
                this.members = true;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19: {
                int index = opcode - 15;

                String action = PacketWriter.readString(buf, (byte) 65);

                this.actions[index] = action;
                if (this.actions[index].equalsIgnoreCase(Strings.NONE)) {
                    this.actions[index] = null;
                }
                break;
            }
            case 20:
                buf.readInt(1969462046);
                break;
            default:
                break;
        }
    }

    /**
     * setDataSource and setCacheSource both overwrite the single shared ArchiveIndex.archive that
     * every lookup reads from, so the last call made decides the source.
     */
    public static void setDataSource(Archive dataSource) {
        ArchiveIndex.archive = dataSource;
    }

    public static void setCacheSource(Archive cacheSource) {
        ArchiveIndex.archive = cacheSource;
    }

    /**
     * Leaves all five action slots null and every numeric field at zero; name and location come
     * from their declarations.
     */
    ModelDefinition() {
        this.actions = new String[5];
        this.members = false;
        this.height = 0;
        this.width = 0;
        this.rotation = 0;
        this.scale = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.modelId = 0;
    }

    // Reads opcodes until the terminating zero.
    void decodeAll(PacketWriter buf) {
        while (true) {
            int opcode = PacketWriter.readUnsignedByte(buf, (byte) 5);
            if (0 == opcode) {
                return;
            }

            // Unknown opcodes consume no payload, so any bytes that follow one are read as further
            // opcodes.
            decodeOption(this, buf, opcode, 1873691422);
        }
    }

    void initLocation(int token) {
        try {
            // Reads offsetX, offsetY, rotation and scale, so it has to run after decoding; calling
            // it earlier would build the location from the constructor's zeros.
            this.location = new Coordinates(this.offsetX * -304469001, 30479619 * this.offsetY, this.rotation * 467270011,
                    this.scale * -1940682735);
            new Coordinates(this.offsetX * -304469001 + 362, this.offsetY * 30479619 + 362, 467270011 * this.rotation,
                    this.scale * -1940682735);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.au(" + ')');
        }
    }

    /**
     * Static form of initLocation for a definition passed in; it replaces def.location with one
     * built from the same four fields.
     */
    public static void updateLocation(ModelDefinition def) {
        def.location = new Coordinates(def.offsetX * -304469001, 30479619 * def.offsetY, 467270011 * def.rotation,
                def.scale * -1940682735);
        new Coordinates(-1172557025 * def.offsetX + 362, -409475182 * def.offsetY + 362, def.rotation * 467270011,
                1992574882 * def.scale);
    }

    public static boolean isFlagged(Grid grid, BitSet flags, int x, int y, int z, int offset) {
        if (grid == null) {
            return grid.isFlaggedAt(flags, x, x, x, x);
        } else {
            // Flattens x, y and z into one bit index; for example strides 1, 64 and 4096 with x=2,
            // y=3, z=1 and offset 0 give bit 2+192+4096=4290.
            return flags.get(x * grid.strideX + y * grid.strideY + z * grid.strideZ + offset);
        }
    }

    public static void refreshClientView(client client, boolean fromClumps) {
        if (client == null) {
            client.getSelectedWidget();
        }


        // Passes camera x, the plane index and camera y, each under its own multiplier, to
        // Throttle.update together with fromClumps.
        Throttle.update(
                -1520084451 * client.cameraX,
                -1448943647 * ViewConfig.planeIndex,
                -984168365 * client.cameraY,
                fromClumps,
                326845586);
    }

    /**
     * Marks the line MEMBER when the ignore list holds its name key, and GUEST otherwise.
     */
    public static void applyVisibility(ChatLine line) {
        line.secondaryState = Context.social.ignoreList.contains(line.nameKey, (byte) 0) ? MemberStatus.MEMBER : MemberStatus.GUEST;
    }

    public static void decodeFromBuffer(ModelDefinition def, PacketWriter buf, int token) {
        if (def == null) {
            def.decodeVersion(buf, token);
            return;
        }
        try {
            while (true) {
                int opcode = PacketWriter.readUnsignedByte(buf, (byte) 5);
                if (0 == opcode) {
                    // Any token other than 1119243444 turns the normal end of the stream into an
                    // IllegalStateException, which is then wrapped; every caller in this file
                    // passes that value.
                    if (token != 1119243444) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                decodeOption(def, buf, opcode, 1379388853);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.ac(" + ')');
        }
    }

    /**
     * A cache hit returns the shared cached instance, so changes made to it are seen by later
     * lookups of the same id.
     */
    public static ModelDefinition getDefinition(int modelId) {
        ModelDefinition cachedDef = (ModelDefinition) cache.get(modelId);

        if (null != cachedDef) {
            return cachedDef;
        }

        byte[] data = Archive.readFile(ArchiveIndex.archive, 72, modelId, 624953296);
        ModelDefinition def = new ModelDefinition();
        // When the archive has no data, the definition keeps its constructor defaults and is still
        // cached, so later lookups of that id do not read the archive again.
        if (data != null) {
            decodeFromBuffer(def, new PacketWriter(data), 1119243444);
        }

        // The location is built after decoding and before caching, so cached definitions carry a
        // location computed from the decoded fields.
        def.initLocation(1641705014);
        Cache.put(cache, def, modelId);
        return def;
    }

    /**
     * Follows the same cache, read, decode, locate and store steps as getDefinition.
     */
    public static ModelDefinition lookupDefinition(int modelId) {
        ModelDefinition cachedDef = (ModelDefinition) cache.get(modelId);

        if (null != cachedDef) {
            return cachedDef;
        }

        byte[] data = Archive.readFile(ArchiveIndex.archive, 72, modelId, -1687800709);
        ModelDefinition def = new ModelDefinition();
        if (data != null) {
            decodeFromBuffer(def, new PacketWriter(data), 1119243444);
        }

        def.initLocation(1912374673);
        Cache.put(cache, def, modelId);
        return def;
    }

    /**
     * Follows the same cache, read, decode, locate and store steps as getDefinition.
     */
    public static ModelDefinition fetchDefinition(int modelId) {
        ModelDefinition cachedDef = (ModelDefinition) cache.get(modelId);

        if (null != cachedDef) {
            return cachedDef;
        }

        byte[] data = Archive.readFile(ArchiveIndex.archive, 72, modelId, -1316696651);
        ModelDefinition def = new ModelDefinition();
        if (data != null) {
            decodeFromBuffer(def, new PacketWriter(data), 1119243444);
        }

        def.initLocation(837300833);
        Cache.put(cache, def, modelId);
        return def;
    }

    /**
     * Rebuilds location from the current fields; call it after changing offsets, rotation or scale
     * so that location reflects the new values.
     */
    void rebuildLocation() {
        location = new Coordinates(-304469001 * offsetX, 30479619 * offsetY, 467270011 * rotation, -1940682735 * scale);
        new Coordinates(-304469001 * offsetX + 362, 30479619 * offsetY + 362, 467270011 * rotation, -1940682735 * scale);
    }

    /**
     * Builds the same location as rebuildLocation from the same four fields.
     */
    void resetLocation() {
        location = new Coordinates(offsetX * -304469001, 30479619 * offsetY, 467270011 * rotation, -1940682735 * scale);
        new Coordinates(-304469001 * offsetX + 362, offsetY * 30479619 + 362, rotation * 467270011, -1940682735 * scale);
    }

    /**
     * Uses a different mapping from decodeOption: opcodes 4 and 7 write modelId, 5 writes offsetY,
     * 6 writes height, 8 writes rotation via readSmart and 9 writes width via readShortInt.
     * Actions are cleared against Strings.NONE_ALT.
     */
    void decodeLegacyField(PacketWriter buf, int opcode, int token) {
        try {
            switch (opcode) {
                case 2:
                    modelId = PacketWriter.readUnsignedByte(buf, (byte) 5) * 486854769;
                    break;
                case 4:
                    modelId = PacketWriter.readUnsignedShort(buf, 1203496685) * -1633540561;
                    break;
                case 5:
                    offsetY = PacketWriter.readUnsignedShort(buf, 550336634) * -1244363949;
                    break;
                case 6:
                    height = PacketWriter.readUnsignedShort(buf, 731588388) * -828834381;
                    break;
                case 7:
                    modelId = PacketWriter.readUnsignedShort(buf, 647890703) * -1699321615;
                    break;
                case 8:
                    rotation = buf.readSmart(1395168093) * 282330567;
                    break;
                case 9:
                    width = buf.readShortInt(1477483833) * -1238237781;
                    break;
                case 12:
                    name = PacketWriter.readString(buf, (byte) 9);
                    break;
                case 14:
                    members = true;
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 19: {
                    int index = opcode - 15;

                    String action = PacketWriter.readString(buf, (byte) -35);

                    actions[index] = action;
                    if (actions[index].equalsIgnoreCase(Strings.NONE_ALT)) {
                        actions[index] = null;
                    }
                    break;
                }
                case 20:
                    buf.readIntY(1959639526);
                    break;
                default:
                    break;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hb.av(" + ')');
        }
    }

    /**
     * Switches on token as the opcode: opcodes 2 and 6 write scale, 4 writes modelId, 5 and 7
     * write height, 8 writes offsetX and 9 writes width. Actions are cleared against
     * Strings.NONE_ALT2, and opcode 20 is skipped with skipIntY.
     */
    void decodeVersion(PacketWriter buf, int token) {
        switch (token) {
            case 2:
                scale = PacketWriter.readUnsignedByte(buf, (byte) 5) * 486854769;
                break;
            case 4:
                modelId = PacketWriter.readUnsignedShort(buf, 825998984) * -1633540561;
                break;
            case 5:
                height = PacketWriter.readUnsignedShort(buf, 491679990) * -1244363949;
                break;
            case 6:
                scale = PacketWriter.readUnsignedShort(buf, 1424074722) * -828834381;
                break;
            case 7:
                height = PacketWriter.readUnsignedShort(buf, 1696820527) * 1768791378;
                break;
            case 8:
                offsetX = buf.readShortInt(1678053777) * -207976062;
                break;
            case 9:
                width = buf.readIntY(2133753523) * 77587885;
                break;
            case 12:
                name = PacketWriter.readString(buf, (byte) -69);
                break;
            case 14:
                members = true;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19: {
                int index = token - 15;

                String action = PacketWriter.readString(buf, (byte) 18);

                actions[index] = action;
                if (actions[index].equalsIgnoreCase(Strings.NONE_ALT2)) {
                    actions[index] = null;
                }
                break;
            }
            case 20:
                buf.skipIntY(1457260797);
                break;
            default:
                break;
        }
    }
}
