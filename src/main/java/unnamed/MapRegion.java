/*
 * Reads a map region's header and terrain from a Buffer and identifies regions by their regionX
 * and regionY pair. It also carries unrelated static helpers for script component ops, cached
 * model definitions, byte string decoding and an asset offset. A header reader (readRegionHeader
 * or readRegionInfo) fills planes and the region coordinates, and the terrain readers depend on
 * both, so the header must be read first. Each terrain reader caps the plane count, allocates
 * fresh per-plane 64 by 64 arrays, checks a version byte and the coordinates in the stream, then
 * hands every tile to readTile. Fields hold values multiplied by fixed constants, and each use
 * multiplies by another constant, so new reads or writes must reuse the same constant pair as the
 * existing code.
 */
package unnamed;

import java.util.HashMap;

public class MapRegion extends Entity {

    static int tickCounter;

    @Override
    public boolean equals(final Object other) {
        try {
            if(!(other instanceof MapRegion)) {
                return false;
            } else {
                final MapRegion region = (MapRegion) other;
                return this.regionX * 1371372753 == region.regionX * 1371372753 && region.regionY * 1571400723 == this.regionY * 1571400723;
            }
        } catch (final RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorWrapper with a tag for this method, so
            // the failing method can be identified from the wrapped error.
            throw ErrorWrapper.wrap(e, "kz.equals(" + ')');
        }
    }

    /**
     * Reads the header in a fixed order: a version byte, the map version byte, the plane count
     * byte, unsigned shorts for the height and overlay bases, unsigned shorts for regionX and
     * regionY, then two ints for the render id range.
     */
    void readRegionHeader(final Buffer buffer, final int check) {
        try {
            final int version = Buffer.readUnsignedByte(buffer, (byte) 5);
            // On a version mismatch it returns without setting any field unless check equals
            // -912154437, in which case it throws; on that silent return the region keeps whatever
            // header it had before.
            if (59685367 * ClientVersions.current.id != version) {
                if (check != -912154437) {
                    return;
                }

                throw new IllegalStateException("");
            }

            this.mapVersion = Buffer.readUnsignedByte(buffer, (byte) 5) * 49530733;
            this.planes = Buffer.readUnsignedByte(buffer, (byte) 5) * -60570331;
            this.heightBase = buffer.readUnsignedShort(1790954345) * 1427356397;
            this.overlayBase = buffer.readUnsignedShort(1841320554) * 1938186251;
            this.regionX = buffer.readUnsignedShort(1229977042) * 467688497;
            this.regionY = buffer.readUnsignedShort(1157545140) * 740359707;
            this.minRenderId = buffer.readInt(-2045167501) * -696574769;
            this.maxRenderId = buffer.readInt(-2026857973) * -1892410837;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kz.al(" + ')');
        }
    }

    @Override
    void readTerrain(final Buffer buffer) {
        // Caps planes at 4 before sizing the arrays, so a header claiming 6 planes yields 4-deep
        // heightMap, flagsMap, attrMap and objects arrays, while heights stays a single plane
        // either way.
        this.planes = Math.min(489737901 * this.planes, 4) * -60570331;
        this.heights = new short[1][64][64];
        this.heightMap = new short[this.planes * 489737901][64][64];
        this.flagsMap = new byte[this.planes * 489737901][64][64];
        this.attrMap = new byte[this.planes * 489737901][64][64];
        // Only the 64 by 64 grid per plane is allocated here; the innermost object arrays start
        // out null.
        this.objects = new SceneObject2[this.planes * 489737901][64][64][];
        // This version byte is checked against ServerVersions, whereas the header checks
        // ClientVersions; a mismatch throws before the coordinates are read.
        final int version = Buffer.readUnsignedByte(buffer, (byte) 5);
        if (version != 765760583 * ServerVersions.current.id) {
            throw new IllegalStateException("");
        }

        final int x = Buffer.readUnsignedByte(buffer, (byte) 5);
        final int y = Buffer.readUnsignedByte(buffer, (byte) 5);
        // The stream repeats the region coordinates as unsigned bytes, so only a region whose
        // regionX and regionY are both below 256 can pass this check.
        if (this.regionX * 1371372753 != x || this.regionY * 1571400723 != y) {
            throw new IllegalStateException("");
        }

        // Tiles are read column by column, all 64 tileY values for tileX 0 and then tileX 1,
        // giving 4096 readTile calls; the stream must list tiles in that same order.
        for (int tileX = 0; tileX < 64; ++tileX) {
            for (int tileY = 0; tileY < 64; ++tileY) {
                this.readTile(tileX, tileY, buffer, -729969503);
            }
        }

    }

    @Override
    public int hashCode() {
        try {
            // Shift binds tighter than OR, so this is regionX | (regionY << 8); regionX 50 and
            // regionY 60 give 50 | 15360 = 15410.
            return this.regionX * 1371372753 | this.regionY * 1571400723 << 8;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kz.hashCode(" + ')');
        }
    }

    public static HashMap getSessionMap(final ScriptContext context) {
        if (context == null) {
            context.release();
        }

        // Calls refresh on the context before handing back its sessionMap field, and returns that
        // map reference itself.
        context.refresh(-449481859);
        return context.sessionMap;
    }

    /**
     * Runs one component script op against the script int stack and returns 1 when the op is
     * handled or 2 when it matches none of the cases. Ops of 2000 and up pop a component id to
     * pick the target and then act as op minus 1000, so 2201 behaves as 1201 on that component;
     * lower ops act on the secondary component when flag is set and the primary one otherwise.
     */
    static int applyWidgetOp(int op, final ScriptDefinition script, final boolean flag, final byte rand) {
        try {
            ChunkHolder dst;
            if (op >= 2000) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }

                op -= 1000;
                dst = ComponentFinder.find(ComponentTypes.components, ConstantTable.intStack[(ClockCounters.stackPointer -= -286155393) * -1396170113],
                    1491646275);
            } else {
                dst = flag ? WidgetTemplates.secondaryComponent : ConstantTable.primaryComponent;
            }

            // The target is marked through RenderUtil before the op is matched, so even an op that
            // falls through to return 2 has already marked it.
            RenderUtil.markClientFlag(dst, (byte) 2);
            if (op != 1200) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }
            }

            // ops 1200, 1205 and 1212 pop two values and copy the definition's model settings
            if (op == 1200 || op == 1205 || op == 1212) {
                ClockCounters.stackPointer -= -572310786;
                // After the pointer drops, the lower slot holds the definition id and the slot
                // above it the second value.
                final int id = ConstantTable.intStack[ClockCounters.stackPointer * -1396170113];
                final int second = ConstantTable.intStack[-1396170113 * ClockCounters.stackPointer + 1];
                dst.modelSelector = id * 354850571;
                dst.visibilityFlag = 1618682339 * second;
                // The definition fetched by that id supplies angles, offsets and zoom, which
                // overwrite the component's current model settings.
                final Context2 defx = ObjectDefinitions.get(id, 2112506622);
                dst.modelAngleX = -57247557 * defx.angleX;
                dst.modelAngleY = defx.angleY * 387127755;
                dst.modelAngleZ = 401358947 * defx.angleZ;
                dst.modelOffsetX = -1570896025 * defx.offsetX;
                dst.modelOffsetY = 487162719 * defx.offsetY;
                dst.modelZoom = defx.zoom * -1075970237;
                // Op 1205 clears displayMode; 1212 always takes the first mode, and 1200 takes it
                // only when the definition's displayFlag reads 1.
                if (1205 == op) {
                    dst.displayMode = 0;
                } else {
                    boolean flipped;
                    if (1212 == op) {
                        flipped = true;
                    } else {
                        flipped = false;
                    }

                    boolean definitionFlag;
                    if (170263685 * defx.displayFlag == 1) {
                        if (rand >= 0) {
                            throw new IllegalStateException();
                        }

                        definitionFlag = true;
                    } else {
                        definitionFlag = false;
                    }

                    if (flipped | definitionFlag) {
                        dst.displayMode = 1899366493;
                    } else {
                        dst.displayMode = -496234310;
                    }
                }

                // scale the zoom by the component's width, or its height when no width is set
                if (dst.width * -328233353 > 0) {
                    if (rand >= 0) {
                        throw new IllegalStateException();
                    }

                    // Both branches divide by a size already tested as positive, so neither
                    // divides by zero; when neither width nor height is positive, the definition's
                    // zoom stays unscaled.
                    dst.modelZoom = 283336821 * (dst.modelZoom * -1628570720 / (-328233353 * dst.width));
                } else if (dst.height * -1849975769 > 0) {
                    dst.modelZoom = dst.modelZoom * -1628570720 / (dst.height * -1849975769) * 283336821;
                }

                return 1;
            }

            // Ops 1201, 1214 and 1215 each pop one value as contentId and differ only in the
            // contentKind they set; 1202 takes the id from the owner's current value instead of
            // the stack.
            if (op == 1201) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }

                dst.contentKind = 699651122;
                dst.contentId = ConstantTable.intStack[(ClockCounters.stackPointer -= -286155393) * -1396170113] * -328513331;
                return 1;
            }

            if (op == 1202) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }

                dst.contentKind = 1049476683;
                dst.contentId = GameState2.state.owner.currentValue(-1616842906) * -328513331;
                return 1;
            }

            if (op == 1207) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }

                final boolean enabled;
                // Only a popped value of exactly 1 enables; 0, 2 or any other value disables.
                if (ConstantTable.intStack[(ClockCounters.stackPointer -= -286155393) * -1396170113] == 1) {
                    if (rand >= 0) {
                        throw new IllegalStateException();
                    }

                    enabled = true;
                } else {
                    enabled = false;
                }

                dst.applyToggle(GameState2.state.owner, enabled, 1300862683);
                return 1;
            }

            final int argument;
            if (1208 == op) {
                // The argument is popped before the extension check, so a 1208 that throws for a
                // missing extension has still consumed its stack value.
                argument = ConstantTable.intStack[(ClockCounters.stackPointer -= -286155393) * -1396170113];
                if (null == dst.extension) {
                    if (rand >= 0) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                }

                dst.extension.setValue(argument, -1183120087);
                return 1;
            }

            if (1209 == op) {
                // Op 1209 pops two values, first from the lower slot, and passes both to
                // MapUpdateState.setPair; a null extension throws after the pop.
                ClockCounters.stackPointer -= -572310786;
                final int first = ConstantTable.intStack[ClockCounters.stackPointer * -1396170113];
                final int second = ConstantTable.intStack[-1396170113 * ClockCounters.stackPointer + 1];
                if (null == dst.extension) {
                    throw new RuntimeException("");
                }

                MapUpdateState.setPair(dst.extension, first, second, -1731965508);
                return 1;
            }

            if (1210 == op) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }

                final int value = ConstantTable.intStack[(ClockCounters.stackPointer -= -286155393) * -1396170113];
                if (dst.extension == null) {
                    if (rand >= 0) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("");
                }

                // The popped value is stored under the owner's key, not under a key taken from the
                // stack.
                dst.extension.setValueFor(989799293 * GameState2.state.owner.key, value, 938593670);
                return 1;
            }

            if (1214 == op) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }

                dst.contentKind = -1496362808;
                dst.contentId = ConstantTable.intStack[(ClockCounters.stackPointer -= -286155393) * -1396170113] * -328513331;
                return 1;
            }

            if (op == 1215) {
                if (rand >= 0) {
                    throw new IllegalStateException();
                }

                dst.contentKind = -1146537247;
                dst.contentId = ConstantTable.intStack[(ClockCounters.stackPointer -= -286155393) * -1396170113] * -328513331;
                return 1;
            }

            return 2;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kz.aa(" + ')');
        }
    }

    @Override
    void readTerrainBasic(final Buffer buffer) {
        this.planes = Math.min(489737901 * this.planes, 4) * -60570331;
        this.heights = new short[1][64][64];
        this.heightMap = new short[this.planes * 489737901][64][64];
        this.flagsMap = new byte[this.planes * 489737901][64][64];
        this.attrMap = new byte[this.planes * 489737901][64][64];
        this.objects = new SceneObject2[this.planes * 489737901][64][64][];
        final int version = Buffer.readUnsignedByte(buffer, (byte) 5);
        if (version != 765760583 * ServerVersions.current.id) {
            throw new IllegalStateException("");
        }

        final int x = Buffer.readUnsignedByte(buffer, (byte) 5);
        final int y = Buffer.readUnsignedByte(buffer, (byte) 5);
        if (this.regionX * 1371372753 != x || this.regionY * 1571400723 != y) {
            throw new IllegalStateException("");
        }

        for (int tileX = 0; tileX < 64; ++tileX) {
            for (int tileY = 0; tileY < 64; ++tileY) {
                this.readTile(tileX, tileY, buffer, -729969503);
            }
        }

    }

    /**
     * Compares only regionX and regionY, like equals, but without wrapping exceptions.
     */
    public boolean keyEquals(final Object other) {
        if(!(other instanceof MapRegion)) {
            return false;
        } else {
            final MapRegion region = (MapRegion) other;
            return this.regionX * 1371372753 == region.regionX * 1371372753 && region.regionY * 1571400723 == this.regionY * 1571400723;
        }
    }

    /**
     * Static form of the same coordinate comparison with a as the receiver; a b that is not a
     * MapRegion gives false.
     */
    public static boolean keysEqual(MapRegion a, Object b) {
        if (a == null) {
            a.hashCode();
        }

        if (!(b instanceof MapRegion)) {
            return false;
        } else {
            MapRegion other = (MapRegion) b;
            return a.regionX * 1371372753 == other.regionX * 1371372753 && other.regionY * 1571400723 == a.regionY * 1571400723;
        }
    }

    /**
     * Reads the same header layout as readRegionHeader, but any version mismatch throws instead of
     * depending on a check argument.
     */
    void readRegionInfo(final Buffer buffer) {
        final int version = Buffer.readUnsignedByte(buffer, (byte) 5);
        if (59685367 * ClientVersions.current.id != version) {
            throw new IllegalStateException("");
        }

        this.mapVersion = Buffer.readUnsignedByte(buffer, (byte) 5) * 49530733;
        this.planes = Buffer.readUnsignedByte(buffer, (byte) 5) * -60570331;
        this.heightBase = buffer.readUnsignedShort(712646812) * 1427356397;
        this.overlayBase = buffer.readUnsignedShort(949398194) * 1938186251;
        this.regionX = buffer.readUnsignedShort(184300908) * 467688497;
        this.regionY = buffer.readUnsignedShort(1096733367) * 740359707;
        this.minRenderId = buffer.readInt(-1817080934) * -696574769;
        this.maxRenderId = buffer.readInt(-1041749650) * -1892410837;
    }

    /**
     * Same packing as hashCode without the exception wrapping; regionX 3 and regionY 2 give 3 |
     * 512 = 515.
     */
    public int packKey() {
        return this.regionX * 1371372753 | this.regionY * 1571400723 << 8;
    }

    @Override
    void readTerrainChecked(final Buffer buffer, final int check) {
        try {
            this.planes = Math.min(489737901 * this.planes, 4) * -60570331;
            this.heights = new short[1][64][64];
            this.heightMap = new short[this.planes * 489737901][64][64];
            this.flagsMap = new byte[this.planes * 489737901][64][64];
            this.attrMap = new byte[this.planes * 489737901][64][64];
            this.objects = new SceneObject2[this.planes * 489737901][64][64][];
            final int version = Buffer.readUnsignedByte(buffer, (byte) 5);
            if (version != 765760583 * ServerVersions.current.id) {
                if (check >= -1381494482) {
                    throw new IllegalStateException();
                }

                throw new IllegalStateException("");
            }

            final int x = Buffer.readUnsignedByte(buffer, (byte) 5);
            final int y = Buffer.readUnsignedByte(buffer, (byte) 5);
            if (this.regionX * 1371372753 == x) {
                if (check >= -1381494482) {
                    throw new IllegalStateException();
                }

                if (this.regionY * 1571400723 == y) {
                    for (int tileX = 0; tileX < 64; ++tileX) {
                        for (int tileY = 0; tileY < 64; ++tileY) {
                            if (check >= -1381494482) {
                                throw new IllegalStateException();
                            }

                            this.readTile(tileX, tileY, buffer, -729969503);
                        }
                    }

                    return;
                }
            }

            throw new IllegalStateException("");
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kz.ab(" + ')');
        }
    }

    @Override
    void readTerrainPlain(final Buffer buffer) {
        this.planes = Math.min(489737901 * this.planes, 4) * -60570331;
        this.heights = new short[1][64][64];
        this.heightMap = new short[this.planes * 489737901][64][64];
        this.flagsMap = new byte[this.planes * 489737901][64][64];
        this.attrMap = new byte[this.planes * 489737901][64][64];
        this.objects = new SceneObject2[this.planes * 489737901][64][64][];
        final int version = Buffer.readUnsignedByte(buffer, (byte) 5);
        if (version != 765760583 * ServerVersions.current.id) {
            throw new IllegalStateException("");
        }

        final int x = Buffer.readUnsignedByte(buffer, (byte) 5);
        final int y = Buffer.readUnsignedByte(buffer, (byte) 5);
        if (this.regionX * 1371372753 != x || this.regionY * 1571400723 != y) {
            throw new IllegalStateException("");
        }

        for (int tileX = 0; tileX < 64; ++tileX) {
            for (int tileY = 0; tileY < 64; ++tileY) {
                this.readTile(tileX, tileY, buffer, -729969503);
            }
        }

    }

    public static int computeScroll(Scene scene, final Asset asset, final MoveMode mode) {
        if (scene == null) {
            scene.getMapIcons();
        }

        // Derives a negative offset from the asset width by mode index: 1 gives half the width
        // (width 100 gives -50), 2 gives 0, and any other index gives the full width (-100).
        switch (2087013143 * mode.index) {
            case 1:
                return -asset.width / 2;
            case 2:
                return 0;
            default:
                return -asset.width;
        }
    }

    MapRegion() {
    }

    /**
     * Same coordinate comparison as equals and keyEquals; other fields play no part.
     */
    public boolean isSameKey(Object other) {
        if(!(other instanceof MapRegion)) {
            return false;
        } else {
            MapRegion region = (MapRegion)other;
            return this.regionX * 1371372753 == region.regionX * 1371372753 && region.regionY * 1571400723 == this.regionY * 1571400723;
        }
    }

    /**
     * Returns the cached definition for id when present; otherwise reads the file for id from
     * ArchiveIndex.archive, decodes it if found, runs initLocation and caches the result. A
     * missing file still yields a default ModelDefinition that is initialized and cached, so later
     * calls for that id return it without reading the archive again.
     */
    public static ModelDefinition loadDefinition(final int id, final byte check) {
        try {
            final ModelDefinition cached = (ModelDefinition) ModelDefinition.cache.get(id);
            if (cached != null) {
                return cached;
            }

            final byte[] data = Archive.readFile(ArchiveIndex.archive, 72, id, -879320982);
            final ModelDefinition def = new ModelDefinition();
            if (data != null) {
                if (check >= 3) {
                    throw new IllegalStateException();
                }

                ModelDefinition.decodeFromBuffer(def, new PacketWriter(data), 1119243444);
            }

            // initLocation runs after decoding so it sees the decoded fields; for a missing file
            // it runs on the undecoded default.
            def.initLocation(-193281146);
            Cache.put(ModelDefinition.cache, def, id);
            return def;
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kz.ab(" + ')');
        }
    }

    public static boolean isSameKeyStatic(MapRegion region, Object other) {
        if (region == null) {
            region.equalsSwapped(other);
        }

        if(!(other instanceof MapRegion)) {
            return false;
        } else {
            MapRegion otherRegion = (MapRegion)other;
            return region.regionX * 1936782886 == otherRegion.regionX * 1371372753 && otherRegion.regionY * 411893564 == region.regionY * 389213578;
        }
    }

    /**
     * Builds a String from length bytes starting at offset, treating each byte as unsigned; zero
     * bytes are dropped, so bytes 72, 0, 105 give "Hi" and the result can be shorter than length.
     * Bytes below 128 and from 160 up become the char with the same code.
     */
    public static String decodeString(byte[] bytes, int offset, int length, int check) {
        try {
            final char[] chars = new char[length];
            int count = 0;

            for (int index = 0; index < length; ++index) {
                if (check <= -1011261633) {
                    throw new IllegalStateException();
                }

                // Masking with 255 turns a negative byte such as -1 into 255, so the range checks
                // below work on 0 to 255.
                final int value = 255 & bytes[index + offset];
                if (0 == value) {
                    if (check <= -1011261633) {
                        throw new IllegalStateException();
                    }
                } else if (value >= 128 && value < 160) {
                    // bytes 128..159 map through a lookup table, unmapped ones become '?'
                    char mapped = CharTable.extendedChars[value - 128];
                    if (mapped == 0) {
                        mapped = '?';
                    }

                    chars[count++] = mapped;
                } else {
                    chars[count++] = (char) value;
                }
            }

            // Only the first count chars are used, which leaves out the unfilled tail left by
            // skipped zero bytes.
            return new String(chars, 0, count);
        } catch (final RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kz.au(" + ')');
        }
    }

    public boolean equalsSwapped(final Object other) {
        if(!(other instanceof MapRegion)) {
            return false;
        } else {
            final Entity entity = (MapRegion) other;
            return this.planes * 1371372753 == entity.maxRenderId * 1371372753 && entity.planes * 1571400723 == this.regionY * 1571400723;
        }
    }




}
