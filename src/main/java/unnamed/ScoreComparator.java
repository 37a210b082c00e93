package unnamed;

import java.util.Comparator;
import java.util.Iterator;

final class ScoreComparator implements Comparator {

   public static final int DEFAULT_SIZE = 64;

   /**
    * Clamps to 128..383. For example, 50 becomes 128, 400 becomes 383 and 200 is unchanged.
    */
   static final int clampRange(int value, int flags) {
      try {
         return Math.min(Math.max(value, 128), 383);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pl.ib(").append(')').toString());
      }
   }

   int compareScores(ScoreEntry a, ScoreEntry b) {
      return 1226304121 * a.record.totalQuantity < 1226304121 * b.record.totalQuantity?-1:(1226304121 * a.record.totalQuantity == 1226304121 * b.record.totalQuantity?0:1);
   }

   /**
    * Raw Comparator, so both arguments must be ScoreEntry. Any other type throws
    * ClassCastException, which is then wrapped.
    */
   @Override
   public int compare(Object a, Object b) {
      try {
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

   public int compareAsc(Object a, Object b) {
      return compareChecked((ScoreEntry)a, (ScoreEntry)b, -1888643618);
   }

   /**
    * Despite the name, this orders ascending, exactly like compareAsc.
    */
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
    * The bitmap pass starts only after every entity has finished the first pass, so it sees the
    * tiles of all of them.
    */
   public static void fillLayers(TileMap var0, EntryFactory var1, TileImage[] var2, TileStyle var3) {
      if(var0 == null) {
         var0.reset();
      }

      Iterator var4 = var0.entities.iterator();

      ArrayTypeChecker var5;
      int var6;
      int var7;
      while(var4.hasNext()) {
         var5 = (ArrayTypeChecker)var4.next();

         // Covers boundOf*8 up to, but not including, the next bound*8+8. If both calls return 3,
         // that is cells 24..31.
         for(var6 = ArrayTypeChecker.boundOf(var5, (short)-9967) * 8; var6 < ArrayTypeChecker.boundOf(var5, (short)-5860) * 8 + 8; ++var6) {
            for(var7 = var5.getTile(708859645) * 8; var7 < var5.getTile(35582494) * 8 + 8; ++var7) {
               var0.fillTile(var6, var7, var5, var1, var3, 1625141697);
               var0.fillTileAlt(var6, var7, var5, var1, -71954726);
            }
         }
      }

      var4 = var0.entities.iterator();

      while(var4.hasNext()) {
         var5 = (ArrayTypeChecker)var4.next();

         for(var6 = ArrayTypeChecker.boundOf(var5, (short)-6230) * 8; var6 < ArrayTypeChecker.boundOf(var5, (short)20648) * 8 + 8; ++var6) {
            for(var7 = var5.getTile(-1706200157) * 8; var7 < var5.getTile(-814326901) * 8 + 8; ++var7) {
               var0.fillTileBitmaps(var6, var7, var5, var1, var2, -921306901);
            }
         }
      }

   }

   /**
    * The field order and the writer chosen for each field fix the message layout. Reordering lines
    * or swapping writer methods changes it.
    */
   static void writeConfig(OutgoingPacket var0, byte var1) {
      try {
         var0.buffer.writeEntry(-1375450129 * FirstEntryHolder.entry.value, (byte)75);
         var0.buffer.writeShortExt(-1375450129 * SecondEntryHolder.entry.value, 58864697);
         var0.buffer.writeShortExt(-1375450129 * ThirdEntryHolder.entry.value, -258516972);
         var0.buffer.writeShortExt(-1375450129 * FourthEntryHolder.entry.value, -1837332318);
         var0.buffer.writeEntry(-1375450129 * FifthEntryHolder.entry.value, (byte)32);
         var0.buffer.writeEntryAlt(-1375450129 * SixthEntryHolder.entry.value, 1760108130);
         var0.buffer.writeEntry(-1375450129 * SeventhEntryHolder.entry.value, (byte)122);
         var0.buffer.writeShortExt(-1375450129 * EighthEntryHolder.entry.value, -1007383496);
         // this slot is always sent as zero
         var0.buffer.writeShortExt(0, -1115899235);
         var0.buffer.writeShortExt(-1375450129 * TenthEntryHolder.entry.value, 900300924);
         var0.buffer.writeEntryAlt(-1375450129 * EleventhEntryHolder.entry.value, -746127362);
         var0.buffer.writeEntry(-1375450129 * TwelfthEntryHolder.entry.value, (byte)107);
         var0.buffer.writeEntryAlt(-1375450129 * PairedEntryHolder.entry.value, 1496502729);
         var0.buffer.writeShortExt(-1375450129 * FourteenthEntryHolder.entry.value, 323090050);
         var0.buffer.writeEntry(-1375450129 * FifteenthEntryHolder.entry.value, (byte)126);
         var0.buffer.writeEntry(-1375450129 * SixteenthEntryHolder.entry.value, (byte)18);
         var0.buffer.writeEntryAlt(-1375450129 * SeventeenthEntryHolder.entry.value, -1287165814);
         // PairedEntryHolder contributes two fields: entry, written earlier, and laterEntry,
         // written here.
         var0.buffer.writeEntryAlt(-1375450129 * PairedEntryHolder.laterEntry.value, 793684478);
         Buffer.writeId(var0.buffer, -1375450129 * NineteenthEntryHolder.entry.value, 109228456);
         var0.buffer.writeShortExt(-1375450129 * TwentiethEntryHolder.entry.value, -344494521);
         Buffer.writeId(var0.buffer, -1375450129 * TwentyFirstEntryHolder.entry.value, -1901361641);
         var0.buffer.writeEntry(-1375450129 * TwentySecondEntryHolder.entry.value, (byte)47);
         Buffer.writeId(var0.buffer, -1375450129 * TwentyThirdEntryHolder.entry.value, 823009852);
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, new StringBuilder().append("pl.hj(").append(')').toString());
      }
   }

   int compareRaw(ScoreEntry a, ScoreEntry b) {
      return 1226304121 * a.record.totalQuantity < 1226304121 * b.record.totalQuantity?-1:(1226304121 * a.record.totalQuantity == 1226304121 * b.record.totalQuantity?0:1);
   }

   public static void setMode(TextEditor var0, int var1) {
      var0.controller.setMode(var1, -1536527679);
   }

   public static int getIntValue(ValueTable var0, int var1) {
      Object var2 = var0.values.get(var1);
      // A missing value, null or a non-Integer value all yield -1.
      return var2 instanceof Integer?((Integer)var2).intValue():-1;
   }

   /**
    * Object equality, so a comparator equals only itself.
    */
   @Override
   public boolean equals(Object obj) {
      try {
         return super.equals(obj);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pl.equals(").append(')').toString());
      }
   }

   public int compareOther(Object a, Object b) {
      return compareChecked((ScoreEntry)a, (ScoreEntry)b, -1991563121);
   }

   /**
    * Throws when the stage check passes with any flags other than -404162649, so callers must pass
    * exactly that value.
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

   public boolean equalsInherited(Object obj) {
      return super.equals(obj);
   }

   private boolean equalsSuper(Object o) {
      return super.equals(o);
   }

}
