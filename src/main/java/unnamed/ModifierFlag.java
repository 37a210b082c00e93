package unnamed;

/**
 * A fixed set of flags. Each constant holds a single power of two from 1 to 2^31, so no two
 * constants share a bit.
 */
public class ModifierFlag implements IdProvider {

   // Public static constants for modifier flags
   public static final ModifierFlag FLAG_1 = new ModifierFlag(1);                    // Flag bit 0 (0x1)
   public static final ModifierFlag FLAG_2 = new ModifierFlag(2);                    // Flag bit 1 (0x2)
   public static final ModifierFlag FLAG_4 = new ModifierFlag(4);                    // Flag bit 2 (0x4)
   public static final ModifierFlag FLAG_8 = new ModifierFlag(8);                    // Flag bit 3 (0x8)
   public static final ModifierFlag FLAG_256 = new ModifierFlag(256, true);           // Flag bit 8 (0x100)
   public static final ModifierFlag FLAG_1024 = new ModifierFlag(1024);               // Flag bit 10 (0x400)
   public static final ModifierFlag FLAG_65536 = new ModifierFlag(65536);             // Flag bit 16 (0x10000)
   static final ModifierFlag FLAG_2048 = new ModifierFlag(2048);               // Flag bit 11 (0x800)
   // Flag bit 30
   public static final ModifierFlag FLAG_1073741824 = new ModifierFlag(1073741824, true);

   // Package-private static constants for internal use
   static final ModifierFlag FLAG_16 = new ModifierFlag(16);                          // Flag bit 4 (0x10)
   static final ModifierFlag FLAG_32 = new ModifierFlag(32);                          // Flag bit 5 (0x20)
   static final ModifierFlag FLAG_64 = new ModifierFlag(64, true);                    // Flag bit 6 (0x40)
   static final ModifierFlag FLAG_128 = new ModifierFlag(128);                         // Flag bit 7 (0x80)
   static final ModifierFlag FLAG_512 = new ModifierFlag(512);                         // Flag bit 9 (0x200)
   static final ModifierFlag FLAG_4096 = new ModifierFlag(4096);                       // Flag bit 12 (0x1000)
   static final ModifierFlag FLAG_8192 = new ModifierFlag(8192);                       // Flag bit 13 (0x2000)
   static final ModifierFlag FLAG_16384 = new ModifierFlag(16384);                     // Flag bit 14 (0x4000)
   static final ModifierFlag FLAG_32768 = new ModifierFlag(32768);                     // Flag bit 15 (0x8000)
   static final ModifierFlag FLAG_131072 = new ModifierFlag(131072);                   // Flag bit 17 (0x20000)
   static final ModifierFlag FLAG_262144 = new ModifierFlag(262144);                   // Flag bit 18 (0x40000)
   static final ModifierFlag FLAG_524288 = new ModifierFlag(524288);                   // Flag bit 19 (0x80000)
   static final ModifierFlag FLAG_1048576 = new ModifierFlag(1048576);                 // Flag bit 20 (0x100000)
   static final ModifierFlag FLAG_2097152 = new ModifierFlag(2097152);                 // Flag bit 21 (0x200000)
   static final ModifierFlag FLAG_4194304 = new ModifierFlag(4194304);                 // Flag bit 22 (0x400000)
   static final ModifierFlag FLAG_8388608 = new ModifierFlag(8388608);                 // Flag bit 23 (0x800000)
   static final ModifierFlag FLAG_16777216 = new ModifierFlag(16777216);               // Flag bit 24 (0x1000000)

   public static final ModifierFlag FLAG_33554432 = new ModifierFlag(33554432);        // Flag bit 25 (0x2000000)
   static final ModifierFlag FLAG_67108864 = new ModifierFlag(67108864, true);  // Flag bit 26 (0x4000000)
   public static final ModifierFlag FLAG_134217728 = new ModifierFlag(134217728);      // Flag bit 27 (0x8000000)
   static final ModifierFlag FLAG_268435456 = new ModifierFlag(268435456);      // Flag bit 28 (0x10000000)
   public static final ModifierFlag FLAG_536870912 = new ModifierFlag(536870912, true);  // Flag bit 29 (0x20000000)
   // Minimum possible int value (bit 31)
   static final ModifierFlag FLAG_MIN_VALUE = new ModifierFlag(Integer.MIN_VALUE);

   // Instance field storing the bitmask value (encoded)
   final int flagBits;

   // Refreshes the shared record instance
   public static void refreshCache(byte check) {
      try {
         // Ignores check. Any RuntimeException from refresh is wrapped with the same tag as getId,
         // so the tag alone does not tell which one failed.
         Record.instance.refresh();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wt.ab(" + ')');
      }
   }

   // Calls the main constructor with the boolean flag disabled
   ModifierFlag(int bits) {
      this(bits, false);
   }

   // Returns the decoded bitmask value
   @Override
   public int getId(int check) {
      try {
         // All five accessors use the same factor, so getId, value, key, index and id always
         // return the same number.
         return this.flagBits * 1482331875;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wt.ab(" + ')');
      }
   }

   // Returns the decoded bitmask value
   @Override
   public int value() {
      return this.flagBits * 1482331875;
   }

   // Returns the decoded bitmask value (same as value)
   @Override
   public int key() {
      return this.flagBits * 1482331875;
   }

   // Main constructor; the boolean argument is not stored
   ModifierFlag(int bits, boolean special) {
      // The field holds the product, not the bit itself; read it only through the accessors.
      this.flagBits = bits * -1734254901;               // Store the bitmask in encoded form
   }

   // Returns the decoded bitmask value
   @Override
   public int index() {
      return this.flagBits * 1482331875;
   }

   // Returns the decoded bitmask value
   @Override
   public int id() {
      return this.flagBits * 1482331875;
   }
}
