/*
 * Tests one bit of a flat BitSet at x*strideX + y*strideY + z*strideZ + offset. Example: strides
 * 1, 64 and 4096 put (2,1,0) at bit 66.
 */
package unnamed;

import java.util.BitSet;

public class Grid {
   int strideX;
   int strideY;
   int strideZ;

   boolean isFlaggedAt(BitSet flags, int x, int y, int z, int offset) {
      return flags.get(x * this.strideX + y * this.strideY + z * this.strideZ + offset);
   }
}
