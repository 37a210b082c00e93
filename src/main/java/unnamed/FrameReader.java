/*
 * Reads a bit-packed frame header from a BitReader into a count, an optional offset and parallel
 * xs/ys arrays, and also provides a static rotation of a Matrix3x4 about its vertical axis.
 */
package unnamed;

public class FrameReader {
    int[] xs;
    int offset;
    int count;
    int[] ys;

    public static void rotateMatrix(Matrix3x4 m, float angle) {
        if (m == null) {
            m.rotateAgain(angle);
        } else {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // The originals are saved because each pair is overwritten in place, and the second
            // line of each pair needs the value from before the first line changed it.
            float m00 = m.m00;
            float m01 = m.m01;
            float m02 = m.m02;
            float m03 = m.translateX;
            // Each column's x and z components, and the translation, are rotated by the same
            // angle; with an angle of 0 (cos 1, sin 0) the matrix stays the same.
            m.m00 = m00 * cos + sin * m.m20;
            m.m20 = -(m00 * sin) + m.m20 * cos;
            m.m01 = m01 * cos + sin * m.m21;
            m.m21 = -(m01 * sin) + m.m21 * cos;
            m.m02 = m02 * cos + sin * m.m22;
            m.m22 = -(m02 * sin) + m.m22 * cos;
            m.translateX = m03 * cos + sin * m.translateZ;
            m.translateZ = -(m03 * sin) + m.translateZ * cos;
        }
    }

    FrameReader(BitReader reader) {
        // These 16 bits are read only to move past them, and the value is dropped.
        reader.readBitsChecked(16, -1008479519);
        this.count = 1;
        // With the flag bit clear there is a single entry; with it set, a 4-bit field plus one
        // gives 1 to 16 entries.
        if (BitReader.readSingleBitStatic(reader, (byte) 16) != 0) {
            this.count = reader.readBitsChecked(4, -1008479519) + 1;
        }

        if (BitReader.readSingleBitStatic(reader, (byte) 47) != 0) {
            reader.readBitsChecked(8, -1008479519);
        }

        reader.readBitsChecked(2, -1008479519);
        // The offset field is in the stream only when there are several entries; otherwise offset
        // stays 0.
        if (this.count > 1) {
            this.offset = reader.readBitsChecked(4, -1008479519);
        }

        this.xs = new int[this.count];
        this.ys = new int[this.count];

        for (int i = 0; i < this.count; ++i) {
            // Each entry has an 8-bit field that is skipped before its x and y bytes.
            reader.readBitsChecked(8, -1008479519);
            this.xs[i] = reader.readBitsChecked(8, -1008479519);
            this.ys[i] = reader.readBitsChecked(8, -1008479519);
        }
    }
}
