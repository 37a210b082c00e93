/*
 * Reads unsigned bit fields from a byte array, taking bits from the low end of each byte first and
 * building the result from bit 0 upward. A caller first points the reader at an array and start
 * index, which also clears the bit offset. After that, every read shares bytePos and bitOffset, so
 * each read continues where the previous one stopped. The reverse variants step to the previous
 * byte instead of the next.
 */
package unnamed;

import java.awt.FontMetrics;

// Reads bit fields from a byte array; the position fields are stored multiplied by fixed constants.
public class BitReader {
   static FontMetrics fontMetrics;
   int bitOffset;
   byte[] data;
   int bytePos = 0;
   static String label;

   /**
    * Points the reader at data from byte start with no bits consumed; runtime failures are
    * rethrown through ErrorWrapper.wrap.
    */
   void reset(byte[] data, int start, short guard) {
      try {
         this.data = data;
         this.bytePos = start * 1766501309;
         this.bitOffset = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eh.ac(" + ')');
      }
   }

   BitReader() {
      this.bitOffset = 0;
      this.data = null;
   }

   /**
    * Accepts a character only if it is not an ISO control character and is alphanumeric per
    * CharTests or listed in CharTables.allowedSymbols or CharTables.allowedExtras. A guard of 2
    * makes every path that would accept throw IllegalStateException instead.
    */
   static final boolean isValidChar(char c, byte guard) {
      try {
         if(Character.isISOControl(c)) {
            return false;
         } else if(CharTests.isAlphanumeric(c, -1193872926)) {
            if(guard == 2) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            // Symbols are checked before extras and the first match returns at once, so a
            // character listed in both tables is still accepted once.
            char[] symbols = CharTables.allowedSymbols;

            for(int i = 0; i < symbols.length; ++i) {
               if(guard == 2) {
                  throw new IllegalStateException();
               }

               char symbol = symbols[i];
               if(c == symbol) {
                  if(guard == 2) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }

            char[] extras = CharTables.allowedExtras;

            for(int j = 0; j < extras.length; ++j) {
               if(guard == 2) {
                  throw new IllegalStateException();
               }

               char extra = extras[j];
               if(c == extra) {
                  return true;
               }
            }

            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eh.al(" + ')');
      }
   }

   /**
    * Reads count bits moving forward, one byte remainder per loop pass. With bitOffset 3 and count
    * 7, the loop takes the upper 5 bits of the current byte into result bits 0–4, moves to the
    * next byte and clears the offset. The tail then takes that byte's low 2 bits into bits 5–6 and
    * leaves the offset at 2. A count of 0 returns 0 without moving.
    */
   int readBits(int count) {
      int value = 0;

      int shift;
      int chunk;
      for(shift = 0; count >= 8 - this.bitOffset * 580461485; count -= chunk) {
         chunk = 8 - this.bitOffset * 580461485;
         // The mask (1 << chunk) - 1 also strips the sign bits that shifting a negative byte
         // brings in.
         value += (this.data[this.bytePos * -725260395] >> this.bitOffset * 580461485 & (1 << chunk) - 1) << shift;
         this.bitOffset = 0;
         this.bytePos += 1766501309;
         shift += chunk;
      }

      // When count ends exactly on a byte boundary, the loop has already moved to the next byte,
      // so this step is skipped and the offset stays 0.
      if(count > 0) {
         value += (this.data[-725260395 * this.bytePos] >> this.bitOffset * 580461485 & (1 << count) - 1) << shift;
         this.bitOffset += count * 38811685;
      }

      return value;
   }

   /**
    * Same bit order as readBits, but each exhausted byte moves the position to the previous byte,
    * so a multi-byte field is gathered from the start index downward.
    */
   int readBitsReverse(int count) {
      int value = 0;

      int shift;
      int chunk;
      for(shift = 0; count >= 8 - this.bitOffset * 580461485; count -= chunk) {
         chunk = 8 - this.bitOffset * 580461485;
         value += (this.data[this.bytePos * -725260395] >> this.bitOffset * 580461485 & (1 << chunk) - 1) << shift;
         this.bitOffset = 0;
         this.bytePos -= 1766501309;
         shift += chunk;
      }

      if(count > 0) {
         value += (this.data[-725260395 * this.bytePos] >> this.bitOffset * 580461485 & (1 << count) - 1) << shift;
         this.bitOffset += count * 38811685;
      }

      return value;
   }

   /**
    * Behaves exactly like readBitsReverse, stepping back one byte after each exhausted byte.
    */
   int readBitsAlt(int count) {
      int value = 0;

      int shift;
      int chunk;
      for(shift = 0; count >= 8 - this.bitOffset * 580461485; count -= chunk) {
         chunk = 8 - this.bitOffset * 580461485;
         value += (this.data[this.bytePos * -725260395] >> this.bitOffset * 580461485 & (1 << chunk) - 1) << shift;
         this.bitOffset = 0;
         this.bytePos -= 1766501309;
         shift += chunk;
      }

      if(count > 0) {
         value += (this.data[-725260395 * this.bytePos] >> this.bitOffset * 580461485 & (1 << count) - 1) << shift;
         this.bitOffset += count * 38811685;
      }

      return value;
   }

   /**
    * Same reset as reset without the error wrapping; loadData and initBuffer do the same.
    */
   void setData(byte[] data, int start) {
      this.data = data;
      this.bytePos = start * 1766501309;
      this.bitOffset = 0;
   }

   /**
    * Forward read like readBits. When a partial byte remains, guard must equal -1008479519 or an
    * IllegalStateException is raised, which the catch rewraps through ErrorWrapper.wrap.
    */
   int readBitsChecked(int count, int guard) {
      try {
         int value = 0;

         int shift;
         int chunk;
         for(shift = 0; count >= 8 - this.bitOffset * 580461485; count -= chunk) {
            chunk = 8 - this.bitOffset * 580461485;
            value += (this.data[this.bytePos * -725260395] >> this.bitOffset * 580461485 & (1 << chunk) - 1) << shift;
            this.bitOffset = 0;
            this.bytePos += 1766501309;
            shift += chunk;
         }

         if(count > 0) {
            if(guard != -1008479519) {
               throw new IllegalStateException();
            }

            value += (this.data[-725260395 * this.bytePos] >> this.bitOffset * 580461485 & (1 << count) - 1) << shift;
            this.bitOffset += count * 38811685;
         }

         return value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eh.al(" + ')');
      }
   }

   public static int readSingleBitStatic(BitReader reader, byte guard) {
      if(reader == null) {
         return reader.readSingleBit(guard);
      } else {
         try {
            int bit = reader.data[reader.bytePos * -725260395] >> reader.bitOffset * 580461485 & 1;
            reader.bitOffset += 38811685;
            reader.bytePos += (reader.bitOffset * 580461485 >> 3) * 1766501309;
            reader.bitOffset = (reader.bitOffset * 580461485 & 7) * 38811685;
            return bit;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "eh.ab(" + ')');
         }
      }
   }

   void loadData(byte[] data, int start) {
      this.data = data;
      this.bytePos = start * 1766501309;
      this.bitOffset = 0;
   }

   /**
    * Returns at once when ViewState.hidden is set. Otherwise it turns the screen point's offset
    * from the view origin into a near point at depth 50 and a far point at the Perspective.scale()
    * depth. It rotates each by the A pair and then the B pair, and passes the six truncated
    * coordinates to FriendManager.setBounds.
    */
   public static final void drawTriangle(float cosA, float sinA, float cosB, float sinB, int x, int y, int zoom, byte guard) {
      try {
         if(ViewState.hidden) {
            return;
         }

         float aCos = cosA;
         float aSin = sinA;
         float bCos = cosB;
         float bSin = sinB;
         float depth = 50.0F;
         float far = Perspective.scale();
         // Offsets are scaled by depth over zoom, e.g. an offset of 100 at zoom 500 becomes 10 at
         // depth 50.
         float nearX = (float)(-884646507 * ViewState.originX - x) * depth / (float)zoom;
         float nearY = (float)(ViewState.originY * 334517251 - y) * depth / (float)zoom;
         float farX = far * (float)(-884646507 * ViewState.originX - x) / (float)zoom;
         float farY = far * (float)(ViewState.originY * 334517251 - y) / (float)zoom;
         float rotated = aCos * depth + aSin * nearY;
         float nearRotY = aSin * depth - aCos * nearY;
         float nearZ = rotated;
         rotated = Projector.project(farY, far, sinA, cosA, -2068541835);
         float farRotY = far * sinA - farY * cosA;
         float nearRotX = Rotator.rotate(nearX, nearRotY, sinB, cosB, 263840986);
         float farRotX = Rotator.rotate(farX, farRotY, sinB, cosB, 263840986);
         FriendManager.setBounds((int)nearRotX, (int)nearZ, (int)(nearRotY * sinB + cosB * nearX), (int)farRotX, (int)rotated, (int)(sinB * farRotY + farX * cosB), 1884562858);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eh.ak(" + ')');
      }
   }

   /**
    * Same reset as initBuffer, applied to the given reader.
    */
   public static void setBufferStatic(BitReader reader, byte[] data, int start) {
      if(reader == null) {
         reader.readBitsReverse(start);
      }

      reader.data = data;
      reader.bytePos = start * 1766501309;
      reader.bitOffset = 0;
   }

   void initBuffer(byte[] data, int start) {
      this.data = data;
      this.bytePos = start * 1766501309;
      this.bitOffset = 0;
   }

   /**
    * Returns the bit at the current offset, then advances one bit. The shift by 3 carries into
    * bytePos and the mask by 7 wraps the offset: at offset 7 it reads the top bit, moves bytePos
    * on by one and restarts at 0.
    */
   int readSingleBit(byte guard) {
      try {
         int bit = this.data[this.bytePos * -725260395] >> this.bitOffset * 580461485 & 1;
         this.bitOffset += 38811685;
         this.bytePos += (this.bitOffset * 580461485 >> 3) * 1766501309;
         this.bitOffset = (this.bitOffset * 580461485 & 7) * 38811685;
         return bit;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eh.ab(" + ')');
      }
   }
}
