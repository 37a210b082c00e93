/*
 * ScoreComparator orders ScoreEntry objects by the read-back record.totalQuantity, smallest first,
 * as a raw Comparator. Every comparison entry point except compareScores and compareRaw funnels
 * into compareChecked, whose guard argument only decides whether it may throw. The class also
 * carries unrelated static helpers: one fills map tiles area by area, one writes a fixed sequence
 * of configuration values into an outgoing packet, and small clamp, lookup and state checks.
 * Equality is Object identity through super.equals.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

final class ScoreComparator implements Comparator {

   public static final int DEFAULT_SIZE = 64;

   /**
    * flags is ignored, and the result always lies in 128..383. Example: 50 gives 128, 400 gives
    * 383 and 200 stays 200.
    */
   static final int clampRange(int value, int flags) {
      try {
         return Math.min(Math.max(value, 128), 383);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pl.ib(").append(')').toString());
      }
   }

   /**
    * Same ordering as compareChecked without any guard. Example: read-back quantities 5 and 9 give
    * -1, 9 and 5 give 1, and 7 and 7 give 0.
    */
   int compareScores(ScoreEntry a, ScoreEntry b) {
      return 1226304121 * a.record.totalQuantity < 1226304121 * b.record.totalQuantity?-1:(1226304121 * a.record.totalQuantity == 1226304121 * b.record.totalQuantity?0:1);
   }

   @Override
   public int compare(Object a, Object b) {
      try {
         // A non-ScoreEntry argument fails the cast with ClassCastException, which is a
         // RuntimeException and so comes out wrapped with the tag pl.compare().
         return this.compareChecked((ScoreEntry)a, (ScoreEntry)b, -1993453542);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pl.compare(").append(')').toString());
      }
   }

   /**
    * Orders by record.totalQuantity ascending, with 0 on a tie. Every caller here passes a value below
    * -1743770673, so the guards never throw.
    */
   int compareChecked(ScoreEntry a, ScoreEntry b, int guard) {
      try {
         int result;
         if(1226304121 * a.record.totalQuantity < 1226304121 * b.record.totalQuantity) {
            if(guard >= -1743770673) {
               throw new IllegalStateException();
            }

            result = -1;
         } else if(a.record.totalQuantity * 1226304121 == b.record.totalQuantity * 1226304121) {
            if(guard >= -1743770673) {
               throw new IllegalStateException();
            }

            result = 0;
         } else {
            result = 1;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pl.al(").append(')').toString());
      }
   }

   /**
    * compareAsc, compareDesc and compareOther differ only in the guard they pass. All three give
    * the same ascending order, whatever their names say.
    */
   public int compareAsc(Object a, Object b) {
      return compareChecked((ScoreEntry)a, (ScoreEntry)b, -1888643618);
   }

   public int compareDesc(Object a, Object b) {
      return compareChecked((ScoreEntry)a, (ScoreEntry)b, -1822031449);
   }

   public boolean equalsBase(Object obj) {
      return super.equals(obj);
   }

   public boolean equalsDefault(Object obj) {
      return super.equals(obj);
   }

   public static boolean equalsStatic(ScoreComparator comparator, Object obj) {
      if (comparator == null) {
         return comparator.equalsInherited(obj);
      }
      return comparator.equalsSuper(obj);
   }

   /**
    * Makes two passes over map.entities. The first calls fillTile and fillTileAlt for every tile
    * each area covers. The second calls fillTileBitmaps for the same tiles. Only the first pass
    * receives style, and only the second receives images.
    */
   public static void fillLayers(TileMap map, EntryFactory factory, TileImage[] images, TileStyle style) {
      if(map == null) {
         map.reset();
      }

      Iterator iterator = map.entities.iterator();

      ArrayTypeChecker area;
      int x;
      int y;
      while(iterator.hasNext()) {
         area = (ArrayTypeChecker)iterator.next();

         // x runs over eight columns for each unit between the two bounds, inclusive. If the first
         // bound is 2 and the second is 3, x runs from 16 through 31. The upper bound is
         // recomputed on every test of the loop condition. y follows the same pattern with
         // getTile.
         for(x = ArrayTypeChecker.boundOf(area, (short)-9967) * 8; x < ArrayTypeChecker.boundOf(area, (short)-5860) * 8 + 8; ++x) {
            for(y = area.getTile(708859645) * 8; y < area.getTile(35582494) * 8 + 8; ++y) {
               map.fillTile(x, y, area, factory, style, 1625141697);
               map.fillTileAlt(x, y, area, factory, -71954726);
            }
         }
      }

      // The second pass starts only after the first pass has finished for every area. Each
      // fillTileBitmaps call therefore comes after all fillTile and fillTileAlt calls for the
      // whole map.
      iterator = map.entities.iterator();

      while(iterator.hasNext()) {
         area = (ArrayTypeChecker)iterator.next();

         for(x = ArrayTypeChecker.boundOf(area, (short)-6230) * 8; x < ArrayTypeChecker.boundOf(area, (short)20648) * 8 + 8; ++x) {
            for(y = area.getTile(-1706200157) * 8; y < area.getTile(-814326901) * 8 + 8; ++y) {
               map.fillTileBitmaps(x, y, area, factory, images, -921306901);
            }
         }
      }

   }

   /**
    * Writes 23 values in a fixed order, each an entry.value from its holder multiplied by
    * -1375450129, through four different writers. The byte layout depends on both the order and
    * the writer used for each slot. var1 is unused, and a RuntimeException is wrapped with the tag
    * pl.hj().
    */
   static void writeConfig(OutgoingPacket packet, byte var1) {
      try {
         packet.buffer.writeEntry(-1375450129 * FirstEntryHolder.entry.value, (byte)75);
         packet.buffer.writeShortExt(-1375450129 * SecondEntryHolder.entry.value, 58864697);
         packet.buffer.writeShortExt(-1375450129 * ThirdEntryHolder.entry.value, -258516972);
         packet.buffer.writeShortExt(-1375450129 * FourthEntryHolder.entry.value, -1837332318);
         packet.buffer.writeEntry(-1375450129 * FifthEntryHolder.entry.value, (byte)32);
         packet.buffer.writeEntryAlt(-1375450129 * SixthEntryHolder.entry.value, 1760108130);
         packet.buffer.writeEntry(-1375450129 * SeventhEntryHolder.entry.value, (byte)122);
         packet.buffer.writeShortExt(-1375450129 * EighthEntryHolder.entry.value, -1007383496);
         // this slot is always sent as zero
         packet.buffer.writeShortExt(0, -1115899235);
         packet.buffer.writeShortExt(-1375450129 * TenthEntryHolder.entry.value, 900300924);
         packet.buffer.writeEntryAlt(-1375450129 * EleventhEntryHolder.entry.value, -746127362);
         packet.buffer.writeEntry(-1375450129 * TwelfthEntryHolder.entry.value, (byte)107);
         packet.buffer.writeEntryAlt(-1375450129 * PairedEntryHolder.entry.value, 1496502729);
         packet.buffer.writeShortExt(-1375450129 * FourteenthEntryHolder.entry.value, 323090050);
         packet.buffer.writeEntry(-1375450129 * FifteenthEntryHolder.entry.value, (byte)126);
         packet.buffer.writeEntry(-1375450129 * SixteenthEntryHolder.entry.value, (byte)18);
         packet.buffer.writeEntryAlt(-1375450129 * SeventeenthEntryHolder.entry.value, -1287165814);
         // PairedEntryHolder supplies two slots: entry, written earlier, and laterEntry, written
         // here.
         packet.buffer.writeEntryAlt(-1375450129 * PairedEntryHolder.laterEntry.value, 793684478);
         Buffer.writeId(packet.buffer, -1375450129 * NineteenthEntryHolder.entry.value, 109228456);
         packet.buffer.writeShortExt(-1375450129 * TwentiethEntryHolder.entry.value, -344494521);
         Buffer.writeId(packet.buffer, -1375450129 * TwentyFirstEntryHolder.entry.value, -1901361641);
         packet.buffer.writeEntry(-1375450129 * TwentySecondEntryHolder.entry.value, (byte)47);
         Buffer.writeId(packet.buffer, -1375450129 * TwentyThirdEntryHolder.entry.value, 823009852);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pl.hj(").append(')').toString());
      }
   }

   /**
    * Same result as compareScores.
    */
   int compareRaw(ScoreEntry a, ScoreEntry b) {
      return 1226304121 * a.record.totalQuantity < 1226304121 * b.record.totalQuantity?-1:(1226304121 * a.record.totalQuantity == 1226304121 * b.record.totalQuantity?0:1);
   }

   public static void setMode(TextEditor editor, int mode) {
      editor.controller.setMode(mode, -1536527679);
   }

   /**
    * Returns the Integer stored under key, or -1 when the lookup yields null or anything other
    * than an Integer. A stored -1 therefore looks the same as a missing key.
    */
   public static int getIntValue(ValueTable table, int key) {
      Object value = table.values.get(key);
      return value instanceof Integer?((Integer)value).intValue():-1;
   }

   @Override
   public boolean equals(Object obj) {
      try {
         // Object.equals, so a comparator equals only itself.
         return super.equals(obj);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pl.equals(").append(')').toString());
      }
   }

   public int compareOther(Object a, Object b) {
      return compareChecked((ScoreEntry)a, (ScoreEntry)b, -1991563121);
   }

   /**
    * Returns true once client.stage reads back as 2 or more. In that case any flags other than
    * -404162649 throws, wrapped with the tag pl.pr(). Below stage 2, flags is ignored and the
    * result is false.
    */
   public static boolean isActive(int flags) {
      try {
         boolean active;
         if (-834774859 * client.stage >= 2) {
            if (flags != -404162649) {
               throw new IllegalStateException();
            }
            active = true;
         } else {
            active = false;
         }

         return active;
      } catch (RuntimeException err) {
         throw ErrorWrapper.wrap(err, new StringBuilder().append("pl.pr(").append(')').toString());
      }
   }

   public static boolean equalsOther(ScoreComparator comparator, Object obj) {
      if (comparator == null) {
         comparator.compare(obj, obj);
      }

      return comparator.equalsSuper(obj);
   }

   /**
    * equalsBase, equalsDefault, equalsInherited and equalsSuper all return Object identity
    * equality, like equals.
    */
   public boolean equalsInherited(Object obj) {
      return super.equals(obj);
   }

   private boolean equalsSuper(Object o) {
      return super.equals(o);
   }

}
