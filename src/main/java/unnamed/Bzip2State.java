/*
 * Holds the fixed-size buffers and per-group tables of a block decoder; the constructor allocates
 * them once so later work reuses them, and the position, bit and run counters start at zero. Two
 * static helpers sit alongside: one forwards a label lookup to LabelDecoder, the other tests a
 * TextEditor's activity and scaled tick count.
 */
package unnamed;

// Work buffers and tables, allocated once in the constructor
public final class Bzip2State {

   final int GROUP_COUNT = 6;
   final int GROUP_SIZE = 16;
   final int ALPHA_SIZE_LIMIT = 258;
   final int BLOCK_SIZE_LIMIT = 50;
   final int BUFFER_SIZE = 4096;
   /**
    * Sizes both inputBuffer and selectorBuffer.
    */
   final int MAX_INPUT_SIZE = 18002;
   int selectorLimit;
   int blockLength;
   int outPos;
   int readPos;
   int bitBuffer;
   int bitCount;
   int blockCount;
   int blockIndex;
   int runIndex;
   int mtfIndex;
   int groupIndex;
   int count;
   int origPointer;
   int runCount;
   int runLength;
   int[] groupSizes;
   byte[] inputBuffer;
   byte[] selectorBuffer;
   byte[] outputBuffer;
   byte[] blockData;
   byte currentByte;
   byte[] mtfBuffer;
   boolean[] inUse;
   boolean[] inUseGroups;
   int[] groupMap;
   byte[][] lengths;
   int[][] perm;
   int[][] base;
   int[][] limit;
   /**
    * Static and not allocated by the constructor, so it stays null here.
    */
   static int[] crcTable;
   int[] unzftab;
   int[] cumulativeCounts;
   byte[] seqToUnseqMap;

   public static String decodeLabel(LabelGroup group, int index, String fallback) {
      return LabelDecoder.decode(group.source, index, fallback, 82340852);
   }

   public static boolean canContinue(TextEditor editor) {
      if(editor == null) {
         editor.update();
      }

      // The remainder keeps the sign of the product, so a negative result also passes the under-30
      // test.
      return editor.isActive((byte)36) && -347335307 * editor.ticks % 531407381 < 30;
   }

   Bzip2State() {
      // Initialize all arrays to their required sizes
      this.inputBuffer = new byte[MAX_INPUT_SIZE];
      this.selectorBuffer = new byte[MAX_INPUT_SIZE];
      this.readPos = 0;
      this.outPos = 0;
      this.unzftab = new int[256];
      // Holds 257 entries, one more than unzftab.
      this.cumulativeCounts = new int[257];
      this.inUse = new boolean[256];
      this.inUseGroups = new boolean[GROUP_SIZE];
      this.seqToUnseqMap = new byte[256];
      this.mtfBuffer = new byte[BUFFER_SIZE];
      this.groupMap = new int[GROUP_SIZE];
      // Each of the six groups gets a 258-entry row here and in perm, base and limit.
      this.lengths = new byte[GROUP_COUNT][ALPHA_SIZE_LIMIT];
      this.perm = new int[GROUP_COUNT][ALPHA_SIZE_LIMIT];
      this.base = new int[GROUP_COUNT][ALPHA_SIZE_LIMIT];
      this.limit = new int[GROUP_COUNT][ALPHA_SIZE_LIMIT];
      this.groupSizes = new int[GROUP_COUNT];
   }
}
