/*
 * Listens for changes on a held ChunkHolder and, when the looked-up handler is set, wraps the item
 * in an ActionEvent and passes it to CacheEntry.dispatch under a per-method key. loadArchive
 * serves ArchiveEntry objects from a cache, reading and decoding archive data on a miss.
 * pollPooled hands out WorldEntry.worlds elements one at a time as a cursor advances.
 */
package unnamed;

final class LoadAction implements ChangeListener {

    static int[][] paletteTable;

    static final int TYPE_FOUR = 4;

    public static final int TYPE_TWO = 2;

    final ChunkHolder item;

    static final int TYPE_ONE = 1;

    static final int TYPE_TWENTY_FOUR = 24;

    @Override
    public void onChange() {
        if (item.getHandler((byte) 48).handler != null) {
            ActionEvent ev = new ActionEvent();
            ev.setItem(item, 751684833);
            ev.setCallback(item.getHandler((byte) 54).handler, 1544139600);
            CacheEntry.dispatch(ByteJsonReader.readKey((byte) -106), ev);
        }
    }

    @Override
    public void onChangeChecked(int dummy) {
        try {
            if (item.getHandler((byte) 35).handler != null) {
                // Only values below -1764372569 get past this check; others throw and are wrapped
                // by the catch.
                if (dummy >= -1764372569) {
                    throw new IllegalStateException();
                }
                ActionEvent ev = new ActionEvent();
                ev.setItem(item, 751684833);
                ev.setCallback(item.getHandler((byte) 74).handler, -1303222893);
                CacheEntry.dispatch(ByteJsonReader.readKey((byte) -17), ev);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "du.al(" + ')');
        }
    }

    public static ArchiveEntry loadArchive(int gfxId, byte dummy) {
        try {
            ArchiveEntry gfx = ((ArchiveEntry) ArchiveEntry.cache.get(gfxId));
            if (null != gfx) {
                if (dummy == 1) {
                    throw new IllegalStateException();
                }
                return gfx;
            }
            // On a miss the file is read from group 38 of ArchiveEntry.ARCHIVE_ID. When the read
            // returns null the entry stays undecoded but is still finished and cached, so later
            // calls return that same entry without rereading.
            byte[] dat = Archive.readFile(ArchiveEntry.ARCHIVE_ID, 38, gfxId, 1643249914);
            gfx = new ArchiveEntry();
            if (null != dat) {
                if (dummy == 1) {
                    throw new IllegalStateException();
                }
                gfx.decode(new Buffer(dat), 2042788851);
            }
            gfx.finish(1740092082);
            Cache.store(ArchiveEntry.cache, gfx, gfxId);
            return gfx;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "du.al(" + ')');
        }
    }

    @Override
    public void onChangeAlt() {
        if (item.getHandler((byte) 93).handler != null) {
            ActionEvent ev = new ActionEvent();
            ev.setItem(item, 751684833);
            ev.setCallback(item.getHandler((byte) 50).handler, -1872108085);
            CacheEntry.dispatch(ByteJsonReader.readKey((byte) 5), ev);
        }
    }

    LoadAction(ChunkHolder item) {
        this.item = item;
    }

    static WorldEntry pollPooled(byte dummy) {
        try {
            // While the scaled cursor is below the scaled world count, the compound assignment
            // advances the cursor and the element just before its new scaled value is returned;
            // once they meet, null signals the end.
            if (WorldEntry.cursor * 116227959 < WorldEntry.worldCount * -1879435535) {
                // Callers must pass a dummy above 1 to receive an element.
                if (dummy <= 1) {
                    throw new IllegalStateException();
                }
                return WorldEntry.worlds[(WorldEntry.cursor += 1808861767) * 116227959 - 1];
            }
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "du.ap(" + ')');
        }
    }
}
