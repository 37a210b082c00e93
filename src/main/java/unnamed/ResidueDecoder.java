/*
 * Decodes Vorbis residue vectors. The constructor reads one residue header from a BitReader, and
 * the decode methods then read classification codewords and vector-codebook entries to fill an
 * output array. Classbook codewords give each partition a class, and cascades maps each class and
 * pass to a codebook, or to -1 to skip that pass. Decoding runs eight passes and sums every pass's
 * vectors into the target. The three decode methods use the same header fields and produce the
 * same result.
 */
package unnamed;

// Decoder for Vorbis residue data.
public class ResidueDecoder {
    int begin;
    int end;
    /**
     * 0 selects interleaved placement of vector entries; any other value writes them in order.
     */
    int type;
    /**
     * Stored as the coded value plus 1, so it is never zero and never divides by zero.
     */
    int partitionSize;
    int classifications;
    int classbookIndex;
    /**
     * Holds classifications * 8 entries, indexed by class * 8 + pass; -1 means no book for that
     * pass.
     */
    int[] cascades;

    void decodeResidue(float[] target, int targetLen, boolean skip, BitReader reader, VectorCodec[] codecs) {
        // Zeroes target[0..targetLen) first, so a skipped channel yields silence. Only the range
        // from begin to begin + numPartitions * partitionSize is then written.
        for (int i = 0; i < targetLen; i++)
            target[i] = 0.0F;

        if (skip) return;

        int dims = codecs[this.classbookIndex].dimensions;
        // Integer division drops any tail of end - begin shorter than one partition.
        int numPartitions = (this.end - this.begin) / this.partitionSize;
        int[] classes = new int[numPartitions];

        // classes is filled during pass 0 and reused by passes 1 to 7, so pass 0 must run first.
        for (int pass = 0; pass < 8; pass++) {
            int partIdx = 0;
            while (partIdx < numPartitions) {
                if (pass == 0) {
                    // One codeword packs dims class numbers in base classifications, most
                    // significant first. With classifications 4, dims 2 and codeword 9, the
                    // classes are 2, then 1.
                    int rawClassNum = codecs[this.classbookIndex].decodeClass(reader);

                    for (int d = dims - 1; d >= 0; d--) {
                        // Classes that would land past numPartitions in the last codeword are
                        // dropped.
                        if (partIdx + d < numPartitions) {
                            classes[partIdx + d] = rawClassNum % this.classifications;
                        }
                        rawClassNum /= this.classifications;
                    }
                }

                // Each codeword covers up to dims partitions; the break stops early at the last
                // partition.
                for (int d = 0; d < dims; d++) {
                    int classNum = classes[partIdx];
                    int bookIdx = cascades[classNum * 8 + pass];

                    if (bookIdx >= 0) {
                        int baseOffset = this.begin + partIdx * this.partitionSize;
                        VectorCodec cb = codecs[bookIdx];

                        // Type 0 interleaves vector entries across the partition; other types write them in order.
                        if (this.type == 0) {
                            // Example: partitionSize 8 and book dimensions 2 give step 4, so
                            // vector i writes offsets i and i + 4.
                            int step = this.partitionSize / cb.dimensions;
                            for (int i = 0; i < step; i++) {
                                float[] vec = cb.decodeVector(reader);
                                for (int j = 0; j < cb.dimensions; j++) {
                                    target[baseOffset + i + j * step] += vec[j];
                                }
                            }
                        } else {
                            // Vector entries go to consecutive offsets until the partition is
                            // filled.
                            int pos = 0;
                            while (pos < this.partitionSize) {
                                float[] vec = cb.decodeVector(reader);
                                for (int j = 0; j < cb.dimensions; j++)
                                    target[baseOffset + pos++] += vec[j];
                            }
                        }
                    }

                    if (++partIdx >= numPartitions)
                        break;
                }
            }
        }
    }

    ResidueDecoder(BitReader reader) {
        // Fields follow the residue header order and widths: type 16 bits, begin and end 24,
        // partition size 24 plus 1, classifications 6 plus 1, classbook 8.
        this.type = reader.readBitsChecked(16, -1008479519);
        this.begin = reader.readBitsChecked(24, -1008479519);
        this.end = reader.readBitsChecked(24, -1008479519);
        this.partitionSize = reader.readBitsChecked(24, -1008479519) + 1;
        this.classifications = reader.readBitsChecked(6, -1008479519) + 1;
        this.classbookIndex = reader.readBitsChecked(8, -1008479519);

        int[] temp = new int[this.classifications];
        for (int i = 0; i < this.classifications; i++) {
            int highBits = 0;
            // Each class's pass bitmap is 3 low bits, then a flag bit which, when set, adds 5 high
            // bits.
            int lowBits = reader.readBitsChecked(3, -1008479519);

            if ((BitReader.readSingleBitStatic(reader, (byte) 58) != 0 ? true : false) != false)
                highBits = reader.readBitsChecked(5, -1008479519);

            temp[i] = highBits << 3 | lowBits;
        }

        this.cascades = new int[this.classifications * 8];
        for (int i = 0; i < this.classifications * 8; i++) {
            // Bit (i & 7) of class (i >> 3)'s bitmap decides whether pass i & 7 reads an 8-bit
            // book index. A bitmap of 5 gives books for passes 0 and 2 only.
            this.cascades[i] = (temp[i >> 3] & 1 << (i & 7)) != 0 ? reader.readBitsChecked(8, -1008479519) : -1;
        }
    }

    void decodeResidueTypeA(float[] target, int targetLen, boolean skip, BitReader reader, VectorCodec[] codecs) {
        // Same steps and output as decodeResidue: zero the target, classify in pass 0, then
        // accumulate eight cascade passes.
        for (int i = 0; i < targetLen; i++)
            target[i] = 0.0F;

        if (skip) return;

        int dims = codecs[this.classbookIndex].dimensions;
        int numPartitions = (this.end - this.begin) / this.partitionSize;
        int[] classes = new int[numPartitions];

        for (int pass = 0; pass < 8; pass++) {
            int partIdx = 0;
            while (partIdx < numPartitions) {
                // As in decodeResidue, classes from pass 0 carry over to the later passes.
                if (pass == 0) {
                    int rawClassNum = codecs[this.classbookIndex].decodeClass(reader);

                    for (int d = dims - 1; d >= 0; d--) {
                        if (partIdx + d < numPartitions) {
                            classes[partIdx + d] = rawClassNum % this.classifications;
                        }
                        rawClassNum /= this.classifications;
                    }
                }

                for (int d = 0; d < dims; d++) {
                    int classNum = classes[partIdx];
                    int bookIdx = cascades[classNum * 8 + pass];

                    if (bookIdx >= 0) {
                        int baseOffset = this.begin + partIdx * this.partitionSize;
                        VectorCodec cb = codecs[bookIdx];

                        if (this.type == 0) {
                            int step = this.partitionSize / cb.dimensions;
                            for (int i = 0; i < step; i++) {
                                float[] vec = cb.decodeVector(reader);
                                for (int j = 0; j < cb.dimensions; j++) {
                                    target[baseOffset + i + j * step] += vec[j];
                                }
                            }
                        } else {
                            int pos = 0;
                            while (pos < this.partitionSize) {
                                float[] vec = cb.decodeVector(reader);
                                for (int j = 0; j < cb.dimensions; j++)
                                    target[baseOffset + pos++] += vec[j];
                            }
                        }
                    }

                    if (++partIdx >= numPartitions)
                        break;
                }
            }
        }
    }

    void decodeResidueTypeB(float[] target, int targetLen, boolean skip, BitReader reader, VectorCodec[] codecs) {
        // Same steps and output as decodeResidue, reading the same header fields.
        for (int i = 0; i < targetLen; i++)
            target[i] = 0.0F;

        if (skip) return;

        int dims = codecs[this.classbookIndex].dimensions;
        int numPartitions = (this.end - this.begin) / this.partitionSize;
        int[] classes = new int[numPartitions];

        for (int pass = 0; pass < 8; pass++) {
            int partIdx = 0;
            while (partIdx < numPartitions) {
                // Class numbers are unpacked most significant first, exactly as in decodeResidue.
                if (pass == 0) {
                    int rawClassNum = codecs[this.classbookIndex].decodeClass(reader);

                    for (int d = dims - 1; d >= 0; d--) {
                        if (partIdx + d < numPartitions) {
                            classes[partIdx + d] = rawClassNum % this.classifications;
                        }
                        rawClassNum /= this.classifications;
                    }
                }

                for (int d = 0; d < dims; d++) {
                    int classNum = classes[partIdx];
                    int bookIdx = cascades[classNum * 8 + pass];

                    if (bookIdx >= 0) {
                        int baseOffset = this.begin + partIdx * this.partitionSize;
                        VectorCodec cb = codecs[bookIdx];

                        if (this.type == 0) {
                            int step = this.partitionSize / cb.dimensions;
                            for (int i = 0; i < step; i++) {
                                float[] vec = cb.decodeVector(reader);
                                for (int j = 0; j < cb.dimensions; j++) {
                                    target[baseOffset + i + j * step] += vec[j];
                                }
                            }
                        } else {
                            int pos = 0;
                            while (pos < this.partitionSize) {
                                float[] vec = cb.decodeVector(reader);
                                for (int j = 0; j < cb.dimensions; j++)
                                    target[baseOffset + pos++] += vec[j];
                            }
                        }
                    }

                    if (++partIdx >= numPartitions)
                        break;
                }
            }
        }
    }
}
