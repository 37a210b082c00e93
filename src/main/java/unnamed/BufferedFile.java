/*
 * Wraps a RandomAccessStore with one read-ahead buffer and one write-back scratch region, and
 * keeps its own logical position and length. Reads take the whole request from the scratch region
 * when it fits there. Otherwise they copy what the read buffer holds, then refill the buffer from
 * the store or read straight into the caller's array for large requests, and finally lay pending
 * scratch bytes over the result so unflushed writes are visible. Writes collect in scratch while
 * they continue or overwrite one contiguous run. The run is flushed when a write starts outside it
 * or overflows its array, and writes larger than the scratch array go straight to the store, with
 * any overlap copied into the read buffer. A cached copy of the store's own pointer lets each
 * method skip a seek when the store already sits at the needed offset.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public class BufferedFile {
    // Numeric fields are stored multiplied by a constant and read back by multiplying with its inverse.
    RandomAccessStore source;
    /**
     * Upper bound for one store read while filling the read buffer, so a very large buffer is
     * filled by several reads rather than one.
     */
    static final int CHUNK_SIZE = 200000000;
    /**
     * Read-ahead copy of store bytes; buffer[0] holds the byte at bufStart and only the first
     * bufFill entries are valid.
     */
    byte[] buffer;
    /**
     * Number of valid pending bytes in scratch, counted from scratch[0]; can be smaller than
     * scratch.length, and only grows until a flush resets it.
     */
    int scratchLen;
    /**
     * Count of valid bytes in buffer after the last refill; stays below buffer.length when the
     * store ended early.
     */
    int bufFill;
    /**
     * Pending write bytes not yet in the store; scratch[0] belongs at store offset scratchStart,
     * and its length is the capacity of one pending run.
     */
    byte[] scratch;
    /**
     * Store offset of scratch[0]; when it decodes to -1 no writes are pending, and every read and
     * write method tests for that before touching scratch.
     */
    long scratchStart;
    /**
     * Store offset of buffer[0]. The starting value never matters on its own, because while
     * bufFill is 0 no position can be at least bufStart and also below bufStart plus 0.
     */
    long bufStart = 9220058868662515575l;
    /**
     * Logical position of the next read or write. Changing it does not move the store; the store
     * is only seeked when an access finds flushPos elsewhere.
     */
    long pos;
    /**
     * Furthest store offset any write has reached, starting from the store's length; it is only
     * ever raised, after a write leaves the store pointer beyond it.
     */
    long maxSize;
    /**
     * Logical file length. Every write that ends beyond it raises it to that end, even while the
     * bytes still sit in scratch, and length() and size() report it.
     */
    long length;
    /**
     * Where the store's own read/write pointer is believed to be. It is set on each seek and
     * advanced by every byte read or written through the store, and compared with the target
     * offset before each access to decide whether a seek is needed.
     */
    long flushPos;

    /**
     * Validates the new logical position and stores it; the store itself is not moved, because the
     * next store access compares the target with flushPos and seeks then. A negative position
     * raises IOException, which is not a RuntimeException and so passes the wrapper catch
     * unchanged.
     */
    public static void seek(BufferedFile file, long newPos) throws IOException {
        if(file == null) file.setFlushPos(newPos);
        try {
            if(newPos < 0L) {
                throw new IOException("");
            } else {
                file.pos = newPos * 2976215243201560203l;
            }
        } catch (RuntimeException e) {
            // Runtime failures are passed to ErrorWrapper.wrap together with a label string, and
            // what it returns is thrown in their place.
            throw ErrorWrapper.wrap(e, "vt.ab(" + ')');
        }
    }

    /**
     * Reports the logical length kept by the write methods. It can exceed what the store holds
     * while written bytes still wait in scratch.
     */
    public long length() {
        return this.size((byte)1);
    }

    /**
     * Fills dst[off, off+len) starting at pos and advances pos by the bytes delivered. It works in
     * stages: scratch, read buffer, store, then an overlay of pending scratch bytes. It throws
     * EOFException if bytes are still missing at the end.
     */
    public void readFully(byte[] dst, int off, int len) throws IOException {
        try {
            // The bounds check runs before any state changes. The exception carries how far the
            // request overruns dst; for example off 10 and len 20 on a 25-byte array give 5.
            if(len + off > dst.length) {
                throw new ArrayIndexOutOfBoundsException(len + off - dst.length);
            }
            if(-1l != scratchStart * -6409450926491037845l && 1346801096343042339l * pos >= scratchStart * -6409450926491037845l
                    && len + pos * 1346801096343042339l <= 509150920 * scratchLen + scratchStart * -6409450926491037845l) {
                System.arraycopy(scratch, (int)(1346801096343042339l * pos - scratchStart * -6409450926491037845l), dst, off, len);
                pos += len * 2976215243201560203l;
                return;
            }
            // The request's original position, offset and length are kept because the scratch
            // overlay at the end needs the full requested span, while pos, off and len move as
            // bytes arrive.
            long startPos = pos * 1346801096343042339l;
            int startOff = off;
            int startLen = len;
            if(1346801096343042339l * pos >= -1576254554255544903l * bufStart
                    && pos * 1346801096343042339l < bufFill * 1266738261 + -1576254554255544903l * bufStart) {
                int count = (int)(164190005 * bufFill - (pos * 1346801096343042339l - bufStart * -1576254554255544903l));
                if(count > len) {
                    count = len;
                }
                System.arraycopy(buffer, (int)(pos * 1346801096343042339l - bufStart * -1576254554255544903l), dst, off, count);
                pos += count * 2976215243201560203l;
                off += count;
                len -= count;
            }
            // A remainder larger than the whole read buffer is read straight into dst instead of
            // going through the buffer. The store is seeked to pos unconditionally on this path,
            // and flushPos is set to match.
            if(len > buffer.length) {
                source.seek(1346801096343042339l * pos);
                flushPos = 3580869380384015383l * pos;
                int bytesRead;
                for(; len > 0; len -= bytesRead) {
                    bytesRead = RandomAccessStore.read(source, dst, off, len, (byte)20);
                    // A -1 from the store means end of data. The loop stops with len still
                    // positive, which the scratch overlay may cover or which ends in EOFException.
                    if(bytesRead == -1) {
                        break;
                    }
                    // flushPos and pos move together by the bytes read, so a later access at this
                    // point needs no seek.
                    flushPos += -2975714525503911299l * bytesRead;
                    pos += bytesRead * 2976215243201560203l;
                    off += bytesRead;
                }
            } else if(len > 0) {
                fillBuffer(this, 1202115732);
                int count = len;
                if(count > bufFill * 1266738261) {
                    count = 1266738261 * bufFill;
                }
                System.arraycopy(buffer, 0, dst, off, count);
                off += count;
                len -= count;
                pos += count * 2976215243201560203l;
            }
            // Pending scratch bytes are newer than anything the store returned, so they are laid
            // over the delivered range and may supply bytes the store does not yet hold.
            if(-1l != -6409450926491037845l * scratchStart) {
                // If the store ran out before the scratch run begins, the gap up to scratchStart
                // is filled with zeros. For example, pos 5000, scratchStart 5010 and 30 bytes left
                // give ten zeros and leave pos at 5010.
                if(-6409450926491037845l * scratchStart > 1346801096343042339l * pos && len > 0) {
                    int end = (int)(-6409450926491037845l * scratchStart - pos * 1346801096343042339l) + off;
                    if(end > off + len) {
                        end = off + len;
                    }
                    while(off < end) {
                        dst[off++] = 0;
                        len--;
                        pos += 2976215243201560203l;
                    }
                }
                long overlapStart = -1l;
                long overlapEnd = -1l;
                if(-6409450926491037845l * scratchStart >= startPos && -6409450926491037845l * scratchStart < startLen + startPos) {
                    overlapStart = -6409450926491037845l * scratchStart;
                } else if(startPos >= -6409450926491037845l * scratchStart && startPos < scratchStart * -6409450926491037845l + -128397334 * scratchLen) {
                    overlapStart = startPos;
                }
                if(68687951 * scratchLen + -6409450926491037845l * scratchStart > startPos
                        && -1824824067 * scratchLen + scratchStart * -6409450926491037845l <= startPos + startLen) {
                    overlapEnd = scratchLen * -1781053599 + -6409450926491037845l * scratchStart;
                } else if(startLen + startPos > scratchStart * -6409450926491037845l
                        && startPos + startLen <= scratchLen * -1824824067 + scratchStart * -6409450926491037845l) {
                    overlapEnd = startLen + startPos;
                }
                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(scratch, (int)(overlapStart - scratchStart * -6409450926491037845l), dst, startOff + (int)(overlapStart - startPos),
                            (int)(overlapEnd - overlapStart));
                    if(overlapEnd > 1346801096343042339l * pos) {
                        len = (int)(len - (overlapEnd - 1346801096343042339l * pos));
                        pos = overlapEnd * 2976215243201560203l;
                    }
                }
            }
        } catch (IOException e) {
            // After a failed store access the cached pointer is overwritten with a fixed value
            // before rethrowing, so the value from before the failure is not reused.
            flushPos = 2975714525503911299l;
            throw e;
        }
        // Bytes that neither the store nor scratch could supply end the read with EOFException;
        // pos stays where delivery stopped.
        if(len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Discards the read buffer and reloads it from the store starting at pos, leaving pos itself
     * unchanged. Every caller in this class passes a tag above 1010771145, so the early returns
     * and the IllegalStateException keyed on it are not reached from those calls.
     */
    public static void fillBuffer(BufferedFile file, int tag) throws IOException {
        if(file == null) file.reloadBuffer(tag);
        try {
            file.bufFill = 0;
            // The store is seeked only when the cached pointer differs from pos; after a
            // sequential read ends exactly at pos they already match and the seek is skipped.
            if(file.flushPos * -2401085396300153131l != 1346801096343042339l * file.pos) {
                if(tag <= 1010771145) {
                    return;
                }

                file.source.seek(1346801096343042339l * file.pos);
                file.flushPos = file.pos * 3580869380384015383l;
            }

            // After this, buffer[0] corresponds to pos, which is why readers copy from buffer
            // index 0 right after a refill.
            file.bufStart = file.pos * -6721413977744839749l;

            // Reads until the buffer is full or the store ends, resuming each partial read at the
            // new fill level. Each request is capped at 200000000 bytes, so a 500000000-byte
            // buffer takes at least three reads.
            while(file.bufFill * 1266738261 < file.buffer.length) {
                if(tag <= 1010771145) {
                    throw new IllegalStateException();
                }

                int chunk = file.buffer.length - 1266738261 * file.bufFill;
                if(chunk > 200000000) {
                    if(tag <= 1010771145) {
                        return;
                    }

                    chunk = 200000000;
                }

                int bytesRead = RandomAccessStore.read(file.source, file.buffer, file.bufFill * 1266738261, chunk, (byte)33);
                if(-1 != bytesRead) {
                    // Each successful read advances both the cached store pointer and the fill
                    // count by the same number of bytes.
                    file.flushPos += -2975714525503911299l * bytesRead;
                    file.bufFill += 2126313725 * bytesRead;
                    continue;
                }

                if(tag <= 1010771145) {
                    return;
                }
                // End of store leaves bufFill below buffer.length; readers cap their copy at
                // bufFill, and the shortfall leads to zeros, the scratch overlay or EOFException.
                break;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vt.as(" + ')');
        }
    }

    /**
     * Reloads the read buffer from pos with the same steps as fillBuffer (empty it, seek only if
     * needed, record the start, read capped chunks until full or end of store), without the tag
     * checks.
     */
    public static void prefetchAll(BufferedFile file) throws IOException {
        if(file == null) {
            file.resetBuffer();
            return;
        }
        file.bufFill = 0;
        if(file.flushPos * -2401085396300153131l != 1346801096343042339l * file.pos) {
            file.source.seek(1346801096343042339l * file.pos);
            file.flushPos = file.pos * 3580869380384015383l;
        }

        file.bufStart = file.pos * -6721413977744839749l;

        // The loop ends either with a full buffer or at the first -1 from the store; a short read
        // simply continues at the new fill offset.
        while(file.bufFill * 1266738261 < file.buffer.length) {
            int chunk = file.buffer.length - 1266738261 * file.bufFill;
            if(chunk > 200000000) {
                chunk = 200000000;
            }

            int bytesRead = RandomAccessStore.read(file.source, file.buffer, file.bufFill * 1266738261, chunk, (byte)62);
            if(-1 == bytesRead) {
                break;
            }

            file.flushPos += -2975714525503911299l * bytesRead;
            file.bufFill += 2126313725 * bytesRead;
        }
    }

    /**
     * Pushes the pending scratch run to the store and then flushes the store, in that order, so
     * the store's flush covers the bytes that were pending.
     */
    public void writeByte(byte tag) throws IOException {
        try {
            this.flushScratch(2069925814);
            this.source.flush(1014268397);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vt.al(" + ')');
        }
    }

    /**
     * Delegates to readInternal with a negative tag, which passes all of its tag checks. Any
     * failure, the checked IOException included, leaves through rethrow, so this method declares
     * no exceptions.
     */
    public void readUnchecked(byte[] dst, int off, int len) {
        try {
            readInternal(this, dst, off, len, (byte)-33);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Writes the pending scratch run to the store at scratchStart, updates the read buffer's
     * overlapping bytes and empties scratch; does nothing when no run is pending. The steps match
     * flushScratch without its tag checks.
     */
    void flushBuffer() throws IOException {
        if(-6409450926491037845l * scratchStart != -1l) {
            if(-6409450926491037845l * scratchStart != -2401085396300153131l * flushPos) {
                source.seek(-6409450926491037845l * scratchStart);
                flushPos = scratchStart * -6274944420110060225l;
            }

            source.write(scratch, 0, scratchLen * -1824824067, (byte)1);
            // After the write the store pointer sits scratchLen bytes further on, and maxSize is
            // raised if that point lies beyond it.
            flushPos += scratchLen * -8084143871948836471l;
            if(flushPos * -2401085396300153131l > -6517856728379902205l * maxSize) {
                maxSize = -8032155191251108025l * flushPos;
            }

            // The overlap is the intersection of the scratch run and the buffer's valid range,
            // found the same way as in flushScratch; only that part of buffer is replaced, so
            // later buffered reads see the written bytes.
            long overlapStart = -1l;
            long overlapEnd = -1l;
            if(-6409450926491037845l * scratchStart >= -1576254554255544903l * bufStart
                    && scratchStart * -6409450926491037845l < 1266738261 * bufFill + -1576254554255544903l * bufStart) {
                overlapStart = scratchStart * -6409450926491037845l;
            } else if(bufStart * -1576254554255544903l >= -6409450926491037845l * scratchStart
                    && -1576254554255544903l * bufStart < scratchStart * -6409450926491037845l + -1824824067 * scratchLen) {
                overlapStart = bufStart * -1576254554255544903l;
            }

            if(scratchStart * -6409450926491037845l + -1824824067 * scratchLen > -1576254554255544903l * bufStart
                    && -1824824067 * scratchLen + scratchStart * -6409450926491037845l <= bufFill * 1266738261 + bufStart * -1576254554255544903l) {
                overlapEnd = scratchLen * -1824824067 + -6409450926491037845l * scratchStart;
            } else if(bufStart * -1576254554255544903l + 1266738261 * bufFill > -6409450926491037845l * scratchStart
                    && 1266738261 * bufFill + -1576254554255544903l * bufStart <= -6409450926491037845l * scratchStart + scratchLen * -1824824067) {
                overlapEnd = 1266738261 * bufFill + bufStart * -1576254554255544903l;
            }

            if(overlapStart > -1l && overlapEnd > overlapStart) {
                System.arraycopy(scratch, (int)(overlapStart - scratchStart * -6409450926491037845l), buffer, (int)(overlapStart - -1576254554255544903l * bufStart),
                        (int)(overlapEnd - overlapStart));
            }

            // Start and length are reset to the same values the constructor uses, which marks
            // scratch as empty for every check that follows.
            scratchStart = 5514419050365541053l;
            scratchLen = 0;
        }
    }

    /**
     * Follows the same sequence as fillBuffer: empty the buffer, seek only when the cached store
     * pointer differs from pos, record the start, then read chunks until the buffer is full or the
     * store ends.
     */
    void refillBuffer() throws IOException {
        bufFill = 0;
        if(flushPos * -2401085396300153131l != 1346801096343042339l * pos) {
            source.seek(1346801096343042339l * pos);
            flushPos = pos * 3580869380384015383l;
        }

        bufStart = pos * -6721413977744839749l;

        while(bufFill * 1266738261 < buffer.length) {
            int chunk = buffer.length - 760672068 * bufFill;
            if(chunk > 200000000) {
                chunk = -2014877932;
            }

            int bytesRead = RandomAccessStore.read(source, buffer, bufFill * 1266738261, chunk, (byte)112);
            if(-1 == bytesRead) {
                break;
            }

            flushPos += -2975714525503911299l * bytesRead;
            bufFill += 2126313725 * bytesRead;
        }
    }

    /**
     * Writes scratch[0, scratchLen) to the store at scratchStart, raises maxSize if the store
     * pointer passes it, copies the part that lies inside the read buffer's range into buffer so
     * cached reads stay current, then marks scratch empty. Every caller in this class passes a tag
     * above 1960742577, so the returns and IllegalStateExceptions keyed on it are not reached from
     * those calls.
     */
    void flushScratch(int tag) throws IOException {
        try {
            if(-6409450926491037845l * scratchStart != -1l) {
                if(tag <= 1960742577) {
                    throw new IllegalStateException();
                }

                // The seek is skipped when the cached store pointer is already at scratchStart,
                // for example when this run starts exactly where the previous flush ended.
                if(-6409450926491037845l * scratchStart != -2401085396300153131l * flushPos) {
                    if(tag <= 1960742577) {
                        throw new IllegalStateException();
                    }

                    source.seek(-6409450926491037845l * scratchStart);
                    flushPos = scratchStart * -6274944420110060225l;
                }

                source.write(scratch, 0, scratchLen * -1824824067, (byte)1);
                // The store pointer has moved past the written bytes, so the cached copy moves by
                // scratchLen as well.
                flushPos += scratchLen * -8084143871948836471l;
                // maxSize records the furthest offset any write has reached and is only raised
                // here, never lowered.
                if(flushPos * -2401085396300153131l > -6517856728379902205l * maxSize) {
                    if(tag <= 1960742577) {
                        throw new IllegalStateException();
                    }

                    maxSize = -8032155191251108025l * flushPos;
                }

                // The overlap start is scratchStart when that lies inside [bufStart,
                // bufStart+bufFill), or else bufStart when that lies inside the scratch run. A
                // value of -1 means no start was found.
                long overlapStart = -1l;
                long overlapEnd = -1l;
                findStart: {
                    if(-6409450926491037845l * scratchStart >= -1576254554255544903l * bufStart) {
                        if(tag <= 1960742577) {
                            return;
                        }

                        if(scratchStart * -6409450926491037845l < 1266738261 * bufFill + -1576254554255544903l * bufStart) {
                            if(tag <= 1960742577) {
                                throw new IllegalStateException();
                            }

                            overlapStart = scratchStart * -6409450926491037845l;
                            break findStart;
                        }
                    }

                    if(bufStart * -1576254554255544903l >= -6409450926491037845l * scratchStart) {
                        if(tag <= 1960742577) {
                            return;
                        }

                        if(-1576254554255544903l * bufStart < scratchStart * -6409450926491037845l + -1824824067 * scratchLen) {
                            if(tag <= 1960742577) {
                                throw new IllegalStateException();
                            }

                            overlapStart = bufStart * -1576254554255544903l;
                        }
                    }
                }

                // The overlap end is the scratch end when it lies inside (bufStart,
                // bufStart+bufFill], or else the buffer end when it lies inside the scratch run.
                // Example: buffer 1000 to 2000 and a 300-byte run at 1900 give start 1900 and end
                // 2000, so 100 bytes go to buffer[900].
                findEnd: {
                    if(scratchStart * -6409450926491037845l + -1824824067 * scratchLen > -1576254554255544903l * bufStart) {
                        if(tag <= 1960742577) {
                            throw new IllegalStateException();
                        }

                        if(-1824824067 * scratchLen + scratchStart * -6409450926491037845l
                                <= bufFill * 1266738261 + bufStart * -1576254554255544903l) {
                            overlapEnd = scratchLen * -1824824067 + -6409450926491037845l * scratchStart;
                            break findEnd;
                        }
                    }

                    if(bufStart * -1576254554255544903l + 1266738261 * bufFill > -6409450926491037845l * scratchStart) {
                        if(tag <= 1960742577) {
                            throw new IllegalStateException();
                        }

                        if(1266738261 * bufFill + -1576254554255544903l * bufStart
                                <= -6409450926491037845l * scratchStart + scratchLen * -1824824067) {
                            if(tag <= 1960742577) {
                                throw new IllegalStateException();
                            }

                            overlapEnd = 1266738261 * bufFill + bufStart * -1576254554255544903l;
                        }
                    }
                }

                // Copying needs both bounds and a non-empty span; when the run and the buffer do
                // not intersect, the buffer is left untouched.
                if(overlapStart > -1l) {
                    if(tag <= 1960742577) {
                        return;
                    }

                    if(overlapEnd > overlapStart) {
                        if(tag <= 1960742577) {
                            throw new IllegalStateException();
                        }

                        System.arraycopy(scratch, (int)(overlapStart - scratchStart * -6409450926491037845l), buffer,
                                (int)(overlapStart - -1576254554255544903l * bufStart), (int)(overlapEnd - overlapStart));
                    }
                }

                // Start and length go back to the constructor's values, so the next write opens a
                // fresh run at its own position.
                scratchStart = 5514419050365541053l;
                scratchLen = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vt.ap(" + ')');
        }
    }

    /**
     * Writes len bytes from src at off to the logical position, extends length when the write ends
     * beyond it, and advances pos by len. Short writes merge into the scratch run, and longer ones
     * go straight to the store. Its only caller here, writeUnchecked, passes 1989573126, the one
     * tag for which none of the returns or IllegalStateExceptions below fire.
     */
    public void writeInternal(byte[] src, int off, int len, int tag) throws IOException {
        try {
            try {
                // length grows to pos+len only when the write ends beyond it. For example, length
                // 100, pos 90 and len 20 give 110, while writes inside the file leave it as is.
                if(len + pos * 1346801096343042339l > length * -6102695982814624999l) {
                    if(tag != 1989573126) throw new IllegalStateException();
                    length = (len + pos * 1346801096343042339l) * -4535899253987661527l;
                }

                // Scratch holds a single contiguous run, so a write may only start within
                // [scratchStart, scratchStart+scratchLen]. Starting before the run or past its end
                // flushes it first; starting exactly at its end appends.
                if(-1l != scratchStart * -6409450926491037845l) {
                    if(tag != 1989573126) return;
                    if(pos * 1346801096343042339l >= scratchStart * -6409450926491037845l) {
                        if(tag != 1989573126) return;
                        if(pos * 1346801096343042339l > -1824824067 * scratchLen + scratchStart * -6409450926491037845l) {
                            flushScratch(2130366879);
                        }
                    } else {
                        flushScratch(2130366879);
                    }
                }

                // If the write would pass the end of the scratch array, the room left is filled,
                // the whole array is marked used and flushed, and the rest of the write continues
                // from the new pos. Example: capacity 100, scratchStart 0, pos 80 and len 50 put
                // 20 bytes in scratch, flush, and leave 30 bytes at pos 100.
                if(scratchStart * -6409450926491037845l != -1l && 1346801096343042339l * pos + len > -6409450926491037845l * scratchStart + scratch.length) {
                    if(tag != 1989573126) return;
                    int room = (int)(scratch.length - (1346801096343042339l * pos - -6409450926491037845l * scratchStart));
                    System.arraycopy(src, off, scratch, (int)(pos * 1346801096343042339l - scratchStart * -6409450926491037845l), room);
                    pos += room * 2976215243201560203l;
                    off += room;
                    len -= room;
                    scratchLen = 905631829 * scratch.length;
                    flushScratch(1998506799);
                }

                // A remainder larger than the scratch array bypasses scratch and is written to the
                // store at pos, seeking only if the cached pointer is elsewhere.
                if(len > scratch.length) {
                    if(tag != 1989573126) throw new IllegalStateException();

                    // write to underlying store directly

                    if(1346801096343042339l * pos != -2401085396300153131l * flushPos) {
                        if(tag != 1989573126) throw new IllegalStateException();

                        source.seek(pos * 1346801096343042339l);
                        flushPos = pos * 3580869380384015383l;
                    }

                    source.write(src, off, len, (byte)1);
                    flushPos += len * -2975714525503911299l;
                    if(flushPos * -2401085396300153131l > -6517856728379902205l * maxSize) {
                        maxSize = -8032155191251108025l * flushPos;
                    }

                    // The read buffer may hold the old bytes of [pos, pos+len), so that overlap is
                    // overwritten from src. The bounds follow the same intersection rule as
                    // flushScratch. Example: buffer 1000 to 2000, pos 1900 and len 300 send the
                    // first 100 bytes of the write to buffer[900].
                    long overlapStart = -1l;
                    long overlapEnd = -1l;

                    if(pos * 1346801096343042339l >= -1576254554255544903l * bufStart && pos * 1346801096343042339l < bufFill * 1266738261 + -1576254554255544903l * bufStart) {
                        if(tag != 1989573126) throw new IllegalStateException();
                        overlapStart = pos * 1346801096343042339l;
                    } else if(-1576254554255544903l * bufStart >= 1346801096343042339l * pos) {
                        if(tag != 1989573126) throw new IllegalStateException();
                        if(bufStart * -1576254554255544903l < len + pos * 1346801096343042339l) {
                            if(tag != 1989573126) throw new IllegalStateException();
                            overlapStart = -1576254554255544903l * bufStart;
                        }
                    }

                    findEnd: {
                        if(len + pos * 1346801096343042339l > -1576254554255544903l * bufStart) {
                            if(tag != 1989573126) throw new IllegalStateException();
                            if(pos * 1346801096343042339l + len <= bufStart * -1576254554255544903l + 1266738261 * bufFill) {
                                if(tag != 1989573126) return;
                                overlapEnd = len + 1346801096343042339l * pos;
                                break findEnd;
                            }
                        }

                        if(1266738261 * bufFill + bufStart * -1576254554255544903l > 1346801096343042339l * pos
                                && 1266738261 * bufFill + bufStart * -1576254554255544903l <= 1346801096343042339l * pos + len) {
                            if(tag != 1989573126) throw new IllegalStateException();
                            overlapEnd = bufStart * -1576254554255544903l + bufFill * 1266738261;
                        }
                    }

                    if(overlapStart > -1l) {
                        if(tag != 1989573126) throw new IllegalStateException();
                        if(overlapEnd > overlapStart) {
                            if(tag != 1989573126) throw new IllegalStateException();
                            // The source index is off plus the overlap's distance from pos,
                            // because src[off] is the byte written at pos.
                            System.arraycopy(src, (int)(overlapStart + off - pos * 1346801096343042339l), buffer,
                                    (int)(overlapStart - -1576254554255544903l * bufStart), (int)(overlapEnd - overlapStart));
                        }
                    }

                    // pos moves past the whole direct write only after the buffer is patched,
                    // because the overlap arithmetic above still needs the old pos.
                    pos += 2976215243201560203l * len;
                    return;
                }

                // Nothing is left when the overflow step used up the write exactly, and a zero or
                // negative len leaves scratch untouched.
                if(len <= 0) return;
                if(tag != 1989573126) throw new IllegalStateException();

                // write to scratch

                if(-6409450926491037845l * scratchStart == -1l) {
                    scratchStart = pos * 7040971442270798633l;
                }

                // After the checks above, pos lies within the run and pos+len fits in the array,
                // so the copy offset and count stay within scratch.
                System.arraycopy(src, off, scratch, (int)(1346801096343042339l * pos - scratchStart * -6409450926491037845l), len);
                pos += 2976215243201560203l * len;
                // scratchLen only grows. Overwriting inside the run keeps it, while extending past
                // the end raises it to pos minus scratchStart; for example, scratchLen 40 and 10
                // bytes written at offset 35 give 45.
                if(1346801096343042339l * pos - scratchStart * -6409450926491037845l > -1824824067 * scratchLen) {
                    if(tag != 1989573126) throw new IllegalStateException();

                    scratchLen = (int)(1346801096343042339l * pos - -6409450926491037845l * scratchStart) * 905631829;
                }

            } catch (IOException e) {
                // A failed store operation overwrites the cached pointer with a fixed value before
                // rethrowing, so the value from before the failure is not relied on.
                flushPos = 2975714525503911299l;
                throw e;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vt.ah(" + ')');
        }
    }

    /**
     * Fills dst[off, off+len) from pos through the same stages as the other readers: scratch, read
     * buffer, a direct store read or a buffer refill, then zeros and the scratch overlay. It
     * throws EOFException if bytes remain.
     */
    public void readAt(byte[] dst, int off, int len) throws IOException {
        try {
            if(len + off > dst.length) {
                throw new ArrayIndexOutOfBoundsException(len + off - dst.length);
            }
            if(-1l != scratchStart * -6409450926491037845l && 1346801096343042339l * pos >= scratchStart * -6409450926491037845l
                    && len + pos * 1346801096343042339l <= -1475909877 * scratchLen + scratchStart * -6409450926491037845l) {
                System.arraycopy(scratch, (int)(1346801096343042339l * pos - scratchStart * -6409450926491037845l), dst, off, len);
                pos += len * 2976215243201560203l;
                return;
            }
            // The original span is kept for the scratch overlay at the end, since pos, off and len
            // change as the earlier stages deliver bytes.
            long startPos = pos * 1346801096343042339l;
            int startOff = off;
            int startLen = len;
            if(1346801096343042339l * pos >= -1576254554255544903l * bufStart
                    && pos * 1346801096343042339l < bufFill * -201313695 + -1576254554255544903l * bufStart) {
                int count = (int)(1266738261 * bufFill - (pos * 1346801096343042339l - bufStart * -1576254554255544903l));
                if(count > len) {
                    count = len;
                }
                System.arraycopy(buffer, (int)(pos * 1346801096343042339l - bufStart * -1576254554255544903l), dst, off, count);
                pos += count * 2976215243201560203l;
                off += count;
                len -= count;
            }
            // Remainders larger than the read buffer go straight from the store into dst, seeking
            // to pos first and resetting the cached store pointer to match.
            if(len > buffer.length) {
                source.seek(1346801096343042339l * pos);
                flushPos = 3580869380384015383l * pos;
                int bytesRead;
                for(; len > 0; len -= bytesRead) {
                    bytesRead = RandomAccessStore.read(source, dst, off, len, (byte)89);
                    if(bytesRead == -1) {
                        break;
                    }
                    flushPos += -2975714525503911299l * bytesRead;
                    pos += bytesRead * 2976215243201560203l;
                    off += bytesRead;
                }
            } else if(len > 0) {
                fillBuffer(this, 1054281995);
                int count = len;
                if(count > bufFill * 1266738261) {
                    count = -2107616379 * bufFill;
                }
                System.arraycopy(buffer, 0, dst, off, count);
                off += count;
                len -= count;
                pos += count * 2976215243201560203l;
            }
            // Pending scratch bytes override store data; any gap between where the store stopped
            // and the start of the run is filled with zeros first.
            if(-1l != -6409450926491037845l * scratchStart) {
                if(-6409450926491037845l * scratchStart > 1346801096343042339l * pos && len > 0) {
                    int end = (int)(-6409450926491037845l * scratchStart - pos * 1346801096343042339l) + off;
                    if(end > off + len) {
                        end = off + len;
                    }
                    while(off < end) {
                        dst[off++] = 0;
                        len--;
                        pos += 2976215243201560203l;
                    }
                }
                long overlapStart = -1l;
                long overlapEnd = -1l;
                if(-6409450926491037845l * scratchStart >= startPos && -6409450926491037845l * scratchStart < startLen + startPos) {
                    overlapStart = -6409450926491037845l * scratchStart;
                } else if(startPos >= -6409450926491037845l * scratchStart && startPos < scratchStart * -6409450926491037845l + -1824824067 * scratchLen) {
                    overlapStart = startPos;
                }
                if(-1996800729 * scratchLen + -6409450926491037845l * scratchStart > startPos
                        && -1824824067 * scratchLen + scratchStart * -6409450926491037845l <= startPos + startLen) {
                    overlapEnd = scratchLen * -1019061607 + -6409450926491037845l * scratchStart;
                } else if(startLen + startPos > scratchStart * -6409450926491037845l
                        && startPos + startLen <= scratchLen * -1824824067 + scratchStart * -6409450926491037845l) {
                    overlapEnd = startLen + startPos;
                }
                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(scratch, (int)(overlapStart - scratchStart * -6409450926491037845l), dst, startOff + (int)(overlapStart - startPos),
                            (int)(overlapEnd - overlapStart));
                    if(overlapEnd > 1346801096343042339l * pos) {
                        len = (int)(len - (overlapEnd - 1346801096343042339l * pos));
                        pos = overlapEnd * 2976215243201560203l;
                    }
                }
            }
        } catch (IOException e) {
            // The cached store pointer is replaced with a fixed value after a failure, and the
            // exception then propagates unchanged.
            flushPos = 2975714525503911299l;
            throw e;
        }
        // Any shortfall left after the overlay is reported as EOFException.
        if(len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Pending scratch bytes are written before the store's own flush, so that flush covers them.
     */
    public void flush() throws IOException {
        flushScratch(2106849490);
        this.source.flush(1014268397);
    }

    /**
     * Unchecked front for seek: the IOException for a negative position reaches the caller through
     * rethrow without a throws clause.
     */
    public void seekTo(long newPos) {
        try {
            seek(this, newPos);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads exactly dst.length bytes from pos through readInternal, with a negative tag that
     * passes its checks.
     */
    public void readInto(byte[] dst) throws IOException {
        readInternal(this, dst, 0, dst.length, (byte)-9);
    }

    /**
     * Same rule as seek: a negative position raises IOException, and the store is not moved until
     * the next access needs it.
     */
    public void setPosition(long newPos) throws IOException {
        if(newPos < 0L) {
            throw new IOException("");
        } else {
            pos = newPos * 2976215243201560203l;
        }
    }

    /**
     * Static form of the write path. It performs the same length update, scratch continuity check,
     * overflow flush, direct write with buffer patch and scratch append as writeInternal, without
     * tag checks.
     */
    public static void writeTo(BufferedFile self, byte[] src, int off, int len) throws IOException {
        try {
            if(len + self.pos * 1346801096343042339l > self.length * -6102695982814624999l) {
                self.length = (len + self.pos * 1346801096343042339l) * -4535899253987661527l;
            }

            // A pending run is flushed when the write starts before it or beyond its end, keeping
            // scratch one unbroken run.
            if(-1l != self.scratchStart * -6409450926491037845l && (self.pos * 1346801096343042339l < self.scratchStart * -6409450926491037845l
                    || self.pos * 1346801096343042339l > -1824824067 * self.scratchLen + self.scratchStart * -6409450926491037845l)) {
                self.flushScratch(2144726239);
            }

            if(self.scratchStart * -6409450926491037845l != -1l
                    && 1346801096343042339l * self.pos + len > -6409450926491037845l * self.scratchStart + self.scratch.length) {
                // room is the scratch capacity beyond pos. It is zero when the run already fills
                // the array, in which case nothing is copied but the flush still runs.
                int room = (int)(self.scratch.length - (1346801096343042339l * self.pos - -6409450926491037845l * self.scratchStart));
                System.arraycopy(src, off, self.scratch, (int)(self.pos * 1346801096343042339l - self.scratchStart * -6409450926491037845l), room);
                self.pos += room * 2976215243201560203l;
                off += room;
                len -= room;
                self.scratchLen = 905631829 * self.scratch.length;
                self.flushScratch(2057214615);
            }

            // Writes longer than the scratch array go to the store directly, and the read buffer's
            // copy of the same range is patched afterwards.
            if(len > self.scratch.length) {
                if(1346801096343042339l * self.pos != -2401085396300153131l * self.flushPos) {
                    self.source.seek(self.pos * 1346801096343042339l);
                    self.flushPos = self.pos * 3580869380384015383l;
                }

                self.source.write(src, off, len, (byte)1);
                self.flushPos += len * -2975714525503911299l;
                if(self.flushPos * -2401085396300153131l > -6517856728379902205l * self.maxSize) {
                    self.maxSize = -8032155191251108025l * self.flushPos;
                }

                long overlapStart = -1l;
                long overlapEnd = -1l;
                if(self.pos * 1346801096343042339l >= -1576254554255544903l * self.bufStart
                        && self.pos * 1346801096343042339l < self.bufFill * 1266738261 + -1576254554255544903l * self.bufStart) {
                    overlapStart = self.pos * 1346801096343042339l;
                } else if(-1576254554255544903l * self.bufStart >= 1346801096343042339l * self.pos
                        && self.bufStart * -1576254554255544903l < len + self.pos * 1346801096343042339l) {
                    overlapStart = -1576254554255544903l * self.bufStart;
                }

                // The overlap end is pos+len when that falls inside the buffer's range, otherwise
                // the buffer end when that falls inside the written span.
                if(len + self.pos * 1346801096343042339l > -1576254554255544903l * self.bufStart
                        && self.pos * 1346801096343042339l + len <= self.bufStart * -1576254554255544903l + 1266738261 * self.bufFill) {
                    overlapEnd = len + 1346801096343042339l * self.pos;
                } else if(1266738261 * self.bufFill + self.bufStart * -1576254554255544903l > 1346801096343042339l * self.pos
                        && 1266738261 * self.bufFill + self.bufStart * -1576254554255544903l <= 1346801096343042339l * self.pos + len) {
                    overlapEnd = self.bufStart * -1576254554255544903l + self.bufFill * 1266738261;
                }

                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(src, (int)(overlapStart + off - self.pos * 1346801096343042339l), self.buffer,
                            (int)(overlapStart - -1576254554255544903l * self.bufStart), (int)(overlapEnd - overlapStart));
                }

                self.pos += 2976215243201560203l * len;
                return;
            }

            if(len <= 0) {
                return;
            }

            // An empty scratch takes pos as its new start before the bytes are copied in.
            if(-6409450926491037845l * self.scratchStart == -1l) {
                self.scratchStart = self.pos * 7040971442270798633l;
            }

            System.arraycopy(src, off, self.scratch, (int)(1346801096343042339l * self.pos - self.scratchStart * -6409450926491037845l), len);
            self.pos += 2976215243201560203l * len;
            // scratchLen is raised only when the write reaches past the current end of the run.
            if(1346801096343042339l * self.pos - self.scratchStart * -6409450926491037845l > -1824824067 * self.scratchLen) {
                self.scratchLen = (int)(1346801096343042339l * self.pos - -6409450926491037845l * self.scratchStart) * 905631829;
            }
        } catch (IOException e) {
            // The cached store pointer is replaced with a fixed value after a failure before the
            // exception propagates.
            self.flushPos = 2975714525503911299l;
            throw e;
        }
    }

    /**
     * Shared read path for readUnchecked, readInto, readBytes, readAll, readBlock and readArray.
     * It takes the whole request from scratch if it fits; otherwise it copies the buffered part,
     * fetches the rest by a direct store read or a refill, zero-fills any gap before scratch and
     * overlays scratch bytes that intersect the original request. Every caller passes a negative
     * tag, for which none of the returns or IllegalStateExceptions keyed on it fire.
     */
    public static void readInternal(BufferedFile file, byte[] dst, int off, int len, byte tag) throws IOException {
        if(file == null) {
            file.readFromChunks(dst, off, off, tag);
            return;
        }
        try {
            try {
                // Bounds are checked before any state changes, and the exception carries the
                // number of bytes by which off+len passes dst.length.
                if(len + off > dst.length) {
                    throw new ArrayIndexOutOfBoundsException(len + off - dst.length);
                }

                if(-1l != file.scratchStart * -6409450926491037845l) {
                    if(tag >= 0) throw new IllegalStateException();
                    if(1346801096343042339l * file.pos >= file.scratchStart * -6409450926491037845l) {
                        if(tag >= 0) throw new IllegalStateException();
                        // A request lying wholly inside the pending run is served from scratch
                        // alone. Those bytes are newer than the store and the read buffer, so
                        // nothing else is consulted.
                        if(len + file.pos * 1346801096343042339l <= -1824824067 * file.scratchLen + file.scratchStart * -6409450926491037845l) {
                            if(tag >= 0) throw new IllegalStateException();
                            System.arraycopy(file.scratch, (int)(1346801096343042339l * file.pos - file.scratchStart * -6409450926491037845l), dst, off, len);
                            file.pos += len * 2976215243201560203l;
                            return;
                        }
                    }
                }

                // The original span is saved because the overlay step needs [startPos,
                // startPos+startLen) after pos, off and len have moved.
                long startPos = file.pos * 1346801096343042339l;
                int startOff = off;
                int startLen = len;
                if(1346801096343042339l * file.pos >= -1576254554255544903l * file.bufStart) {
                    if(tag >= 0) throw new IllegalStateException();
                    // count is the number of bytes from pos to the end of the valid buffer, capped
                    // at len. For example, buffer 1000 to 2000, pos 1500 and len 800 copy 500
                    // bytes and leave 300.
                    if(file.pos * 1346801096343042339l < file.bufFill * 1266738261 + -1576254554255544903l * file.bufStart) {
                        if(tag >= 0) return;
                        int count = (int)(1266738261 * file.bufFill - (file.pos * 1346801096343042339l - file.bufStart * -1576254554255544903l));
                        if(count > len) {
                            if(tag >= 0) throw new IllegalStateException();
                            count = len;
                        }

                        System.arraycopy(file.buffer, (int)(file.pos * 1346801096343042339l - file.bufStart * -1576254554255544903l), dst, off, count);
                        file.pos += count * 2976215243201560203l;
                        off += count;
                        len -= count;
                    }
                }

                // A remainder larger than the read buffer is read straight into dst, looping
                // because the store may return fewer bytes than asked.
                if(len > file.buffer.length) {
                    if(tag >= 0) throw new IllegalStateException();
                    file.source.seek(1346801096343042339l * file.pos);
                    file.flushPos = 3580869380384015383l * file.pos;
                    int bytesRead;
                    for(; len > 0; len -= bytesRead) {
                        if(tag >= 0) return;
                        bytesRead = RandomAccessStore.read(file.source, dst, off, len, (byte)115);
                        if(bytesRead == -1) {
                            if(tag >= 0) throw new IllegalStateException();
                            break;
                        }

                        file.flushPos += -2975714525503911299l * bytesRead;
                        file.pos += bytesRead * 2976215243201560203l;
                        off += bytesRead;
                    }
                } else if(len > 0) {
                    if(tag >= 0) throw new IllegalStateException();
                    // The refill makes buffer[0] the byte at pos, so copying starts at index 0,
                    // and count is capped at bufFill when the store ended early. Continuing the
                    // example, the last 300 bytes come from a buffer reloaded at 2000.
                    fillBuffer(file, 2090975322);
                    int count = len;
                    if(count > file.bufFill * 1266738261) {
                        if(tag >= 0) throw new IllegalStateException();
                        count = 1266738261 * file.bufFill;
                    }

                    System.arraycopy(file.buffer, 0, dst, off, count);
                    off += count;
                    len -= count;
                    file.pos += count * 2976215243201560203l;
                }

                if(-1l != -6409450926491037845l * file.scratchStart) {
                    if(tag >= 0) throw new IllegalStateException();
                    // When delivery stopped short of a run that starts later, the bytes between
                    // are zero-filled. For example, pos 5000, scratchStart 5010 and len 30 write
                    // ten zeros and move pos to 5010.
                    if(-6409450926491037845l * file.scratchStart > 1346801096343042339l * file.pos) {
                        if(tag >= 0) throw new IllegalStateException();
                        if(len > 0) {
                            if(tag >= 0) throw new IllegalStateException();
                            int end = (int)(-6409450926491037845l * file.scratchStart - file.pos * 1346801096343042339l) + off;
                            if(end > off + len) {
                                if(tag >= 0) return;
                                end = off + len;
                            }

                            while(off < end) {
                                if(tag >= 0) throw new IllegalStateException();
                                dst[off++] = 0;
                                len--;
                                file.pos += 2976215243201560203l;
                            }
                        }
                    }

                    // The overlay is the intersection of the original request with the scratch
                    // run. Its start is the run's start if that falls inside the request, or else
                    // the request's start if that falls inside the run.
                    long overlapStart = -1l;
                    long overlapEnd = -1l;
                    findStart: {
                        if(-6409450926491037845l * file.scratchStart >= startPos) {
                            if(tag >= 0) throw new IllegalStateException();
                            if(-6409450926491037845l * file.scratchStart < startLen + startPos) {
                                if(tag >= 0) throw new IllegalStateException();
                                overlapStart = -6409450926491037845l * file.scratchStart;
                                break findStart;
                            }
                        }

                        if(startPos >= -6409450926491037845l * file.scratchStart) {
                            if(tag >= 0) throw new IllegalStateException();
                            if(startPos < file.scratchStart * -6409450926491037845l + -1824824067 * file.scratchLen) {
                                overlapStart = startPos;
                            }
                        }
                    }

                    // The end is the run's end if that falls inside (startPos, startPos+startLen],
                    // or else the request's end if that falls inside the run. Example: a 300-byte
                    // request at 2000 and a 50-byte run at 2100 give 2100 to 2150, copied to dst
                    // at startOff+100.
                    findEnd: {
                        if(-1824824067 * file.scratchLen + -6409450926491037845l * file.scratchStart > startPos) {
                            if(tag >= 0) throw new IllegalStateException();
                            if(-1824824067 * file.scratchLen + file.scratchStart * -6409450926491037845l <= startPos + startLen) {
                                if(tag >= 0) throw new IllegalStateException();
                                overlapEnd = file.scratchLen * -1824824067 + -6409450926491037845l * file.scratchStart;
                                break findEnd;
                            }
                        }

                        if(startLen + startPos > file.scratchStart * -6409450926491037845l
                                && startPos + startLen <= file.scratchLen * -1824824067 + file.scratchStart * -6409450926491037845l) {
                            if(tag >= 0) return;
                            overlapEnd = startLen + startPos;
                        }
                    }

                    if(overlapStart > -1l && overlapEnd > overlapStart) {
                        if(tag >= 0) throw new IllegalStateException();
                        System.arraycopy(file.scratch, (int)(overlapStart - file.scratchStart * -6409450926491037845l), dst, startOff + (int)(overlapStart - startPos),
                                (int)(overlapEnd - overlapStart));
                        // Scratch bytes beyond where the store stopped count as delivered, so len
                        // shrinks and pos jumps to the overlap end. For example, a store that
                        // ended at 2120 with 180 bytes left and an overlap ending at 2150 give len
                        // 150 and pos 2150.
                        if(overlapEnd > 1346801096343042339l * file.pos) {
                            if(tag >= 0) throw new IllegalStateException();
                            len = (int)(len - (overlapEnd - 1346801096343042339l * file.pos));
                            file.pos = overlapEnd * 2976215243201560203l;
                        }
                    }
                }

            } catch (IOException e) {
                file.flushPos = 2975714525503911299l;
                throw e;
            }

            // A positive len here means the store and scratch together could not cover the
            // request, which raises EOFException.
            if(len > 0) {
                if(tag >= 0) {
                    throw new IllegalStateException();
                }
                throw new EOFException();
            }
        } catch (RuntimeException e) {
            // Runtime failures, including the bounds exception above, are wrapped with a label;
            // IOException and EOFException pass through unchanged.
            throw ErrorWrapper.wrap(e, "vt.au(" + ')');
        }
    }

    /**
     * Reads exactly dst.length bytes through readInternal, passing a negative tag.
     */
    public void readBytes(byte[] dst) throws IOException {
        readInternal(this, dst, 0, dst.length, (byte)-94);
    }

    /**
     * Starts with no pending scratch run, an empty read buffer and position 0. The array sizes are
     * fixed here for the life of the object.
     */
    public BufferedFile(RandomAccessStore source, int bufLen, int scratchLen) throws IOException {
        this.scratchStart = 5514419050365541053l;
        this.scratchLen = 0;
        this.source = source;
        // Both the logical length and maxSize start from the store's length at construction;
        // writes only ever raise them.
        this.length = (maxSize = source.length(-1185261151) * -86872044625663061l) * 4387419417700715131l;
        buffer = new byte[bufLen];
        // Here scratchLen is the constructor argument, giving the scratch capacity; the field of
        // the same name was set to 0 above.
        scratch = new byte[scratchLen];
        pos = 0l;
    }

    /**
     * Calls writeInternal with the one tag it accepts, and lets any failure, IOException included,
     * leave through rethrow undeclared.
     */
    public void writeUnchecked(byte[] src, int off, int len) {
        try {
            writeInternal(src, off, len, 1989573126);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the decoded logical length, which writes raise as soon as they are buffered, before
     * the bytes reach the store.
     */
    public long size(byte tag) {
        long result;
        try {
            result = -6102695982814624999l * length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vt.ac(" + ')');
        }

        return result;
    }

    /**
     * Flushes the pending scratch run and then the store, in the same order as flush.
     */
    public void finish() throws IOException {
        flushScratch(2001802619);
        source.flush(1014268397);
    }

    /**
     * Staged read without tag checks: scratch first if it covers the request, then the read
     * buffer, then a direct store read or a refill, then zero-fill and scratch overlay, and
     * EOFException if anything is still missing.
     */
    public void readRange(byte[] dst, int off, int len) throws IOException {
        try {
            if(len + off > dst.length) {
                throw new ArrayIndexOutOfBoundsException(len + off - dst.length);
            }
            if(-1l != scratchStart * -6409450926491037845l && 1346801096343042339l * pos >= scratchStart * -6409450926491037845l
                    && len + pos * 1346801096343042339l <= -1824824067 * scratchLen + scratchStart * -6409450926491037845l) {
                System.arraycopy(scratch, (int)(1346801096343042339l * pos - scratchStart * -6409450926491037845l), dst, off, len);
                pos += len * 2976215243201560203l;
                return;
            }
            long startPos = pos * 1346801096343042339l;
            int startOff = off;
            int startLen = len;
            // The part of the request already in the buffer is copied first; count runs from pos
            // to the buffer's valid end, capped at len.
            if(1346801096343042339l * pos >= -1576254554255544903l * bufStart
                    && pos * 1346801096343042339l < bufFill * 1266738261 + -1576254554255544903l * bufStart) {
                int count = (int)(1266738261 * bufFill - (pos * 1346801096343042339l - bufStart * -1576254554255544903l));
                if(count > len) {
                    count = len;
                }
                System.arraycopy(buffer, (int)(pos * 1346801096343042339l - bufStart * -1576254554255544903l), dst, off, count);
                pos += count * 2976215243201560203l;
                off += count;
                len -= count;
            }
            // A remainder larger than the buffer is read directly into dst after an unconditional
            // seek, and the cached store pointer is reset to pos.
            if(len > buffer.length) {
                source.seek(1346801096343042339l * pos);
                flushPos = 3580869380384015383l * pos;
                int bytesRead;
                for(; len > 0; len -= bytesRead) {
                    bytesRead = RandomAccessStore.read(source, dst, off, len, (byte)83);
                    if(bytesRead == -1) {
                        break;
                    }
                    flushPos += -2975714525503911299l * bytesRead;
                    pos += bytesRead * 2976215243201560203l;
                    off += bytesRead;
                }
            } else if(len > 0) {
                // Smaller remainders reload the buffer at pos, then copy from buffer[0], capped at
                // the bytes actually read.
                fillBuffer(this, 1825541622);
                int count = len;
                if(count > bufFill * 1266738261) {
                    count = 1266738261 * bufFill;
                }
                System.arraycopy(buffer, 0, dst, off, count);
                off += count;
                len -= count;
                pos += count * 2976215243201560203l;
            }
            if(-1l != -6409450926491037845l * scratchStart) {
                if(-6409450926491037845l * scratchStart > 1346801096343042339l * pos && len > 0) {
                    int end = (int)(-6409450926491037845l * scratchStart - pos * 1346801096343042339l) + off;
                    if(end > off + len) {
                        end = off + len;
                    }
                    while(off < end) {
                        dst[off++] = 0;
                        len--;
                        pos += 2976215243201560203l;
                    }
                }
                long overlapStart = -1l;
                long overlapEnd = -1l;
                // Overlap of the original request with the scratch run: the later of the two
                // starts, provided it lies inside the other range.
                if(-6409450926491037845l * scratchStart >= startPos && -6409450926491037845l * scratchStart < startLen + startPos) {
                    overlapStart = -6409450926491037845l * scratchStart;
                } else if(startPos >= -6409450926491037845l * scratchStart && startPos < scratchStart * -6409450926491037845l + -1824824067 * scratchLen) {
                    overlapStart = startPos;
                }
                // Overlap end: the earlier of the two ends, provided it lies past the other
                // range's start.
                if(-1824824067 * scratchLen + -6409450926491037845l * scratchStart > startPos
                        && -1824824067 * scratchLen + scratchStart * -6409450926491037845l <= startPos + startLen) {
                    overlapEnd = scratchLen * -1824824067 + -6409450926491037845l * scratchStart;
                } else if(startLen + startPos > scratchStart * -6409450926491037845l
                        && startPos + startLen <= scratchLen * -1824824067 + scratchStart * -6409450926491037845l) {
                    overlapEnd = startLen + startPos;
                }
                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(scratch, (int)(overlapStart - scratchStart * -6409450926491037845l), dst, startOff + (int)(overlapStart - startPos),
                            (int)(overlapEnd - overlapStart));
                    // When scratch supplied bytes past the store's last delivered byte, pos moves
                    // to the overlap end and len drops by the same amount.
                    if(overlapEnd > 1346801096343042339l * pos) {
                        len = (int)(len - (overlapEnd - 1346801096343042339l * pos));
                        pos = overlapEnd * 2976215243201560203l;
                    }
                }
            }
        } catch (IOException e) {
            flushPos = 2975714525503911299l;
            throw e;
        }
        if(len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Writes len bytes at pos: length update, scratch continuity check, overflow flush, then
     * either a direct store write or an append into scratch.
     */
    public void writeBuffered(byte[] src, int off, int len) throws IOException {
        try {
            if(len + pos * 1346801096343042339l > length * -6102695982814624999l) {
                length = (len + pos * 1346801096343042339l) * -4535899253987661527l;
            }

            // A pending run that the write does not start inside or at the end of is flushed
            // before anything is copied.
            if(-1l != scratchStart * -6409450926491037845l && (pos * 1346801096343042339l < scratchStart * -6409450926491037845l
                    || pos * 1346801096343042339l > -1824824067 * scratchLen + scratchStart * -6409450926491037845l)) {
                flushScratch(1972365903);
            }

            // Overflow case: fill the scratch array's remaining room, mark it fully used, flush,
            // and continue with the rest of the write.
            if(scratchStart * -6409450926491037845l != -1l
                    && 1346801096343042339l * pos + len > -6409450926491037845l * scratchStart + scratch.length) {
                int room = (int)(scratch.length - (1346801096343042339l * pos - -6409450926491037845l * scratchStart));
                System.arraycopy(src, off, scratch, (int)(pos * 1346801096343042339l - scratchStart * -6409450926491037845l), room);
                pos += room * 2976215243201560203l;
                off += room;
                len -= room;
                scratchLen = 905631829 * scratch.length;
                flushScratch(2081013525);
            }

            if(len > scratch.length) {
                // For direct writes the store is seeked only when the cached pointer is not
                // already at pos, and maxSize is raised afterwards if the write ends beyond it.
                if(1346801096343042339l * pos != -2401085396300153131l * flushPos) {
                    source.seek(pos * 1346801096343042339l);
                    flushPos = pos * 3580869380384015383l;
                }

                source.write(src, off, len, (byte)1);
                flushPos += len * -2975714525503911299l;
                if(flushPos * -2401085396300153131l > -6517856728379902205l * maxSize) {
                    maxSize = -8032155191251108025l * flushPos;
                }

                long overlapStart = -1l;
                long overlapEnd = -1l;
                if(pos * 1346801096343042339l >= -1576254554255544903l * bufStart
                        && pos * 1346801096343042339l < bufFill * 398239563 + -1576254554255544903l * bufStart) {
                    overlapStart = pos * 1346801096343042339l;
                } else if(-1576254554255544903l * bufStart >= 1346801096343042339l * pos
                        && bufStart * -1576254554255544903l < len + pos * 1346801096343042339l) {
                    overlapStart = -1576254554255544903l * bufStart;
                }

                if(len + pos * 1346801096343042339l > -1576254554255544903l * bufStart
                        && pos * 1346801096343042339l + len <= bufStart * -1576254554255544903l + 1266738261 * bufFill) {
                    overlapEnd = len + 1346801096343042339l * pos;
                } else if(1061246540 * bufFill + bufStart * -1576254554255544903l > 1346801096343042339l * pos
                        && 1542860736 * bufFill + bufStart * -1576254554255544903l <= 1346801096343042339l * pos + len) {
                    overlapEnd = bufStart * -1576254554255544903l + bufFill * 195550931;
                }

                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(src, (int)(overlapStart + off - pos * 1346801096343042339l), buffer,
                            (int)(overlapStart - -1576254554255544903l * bufStart), (int)(overlapEnd - overlapStart));
                }

                pos += 2976215243201560203l * len;
                return;
            }

            // A zero or negative remainder ends the call without touching scratch.
            if(len <= 0) {
                return;
            }

            // An empty scratch starts a new run at pos.
            if(-6409450926491037845l * scratchStart == -1l) {
                scratchStart = pos * 7040971442270798633l;
            }

            System.arraycopy(src, off, scratch, (int)(1346801096343042339l * pos - scratchStart * -6409450926491037845l), len);
            pos += 2976215243201560203l * len;
            if(1346801096343042339l * pos - scratchStart * -6409450926491037845l > -1824824067 * scratchLen) {
                scratchLen = (int)(1346801096343042339l * pos - -6409450926491037845l * scratchStart) * 2070879712;
            }
        } catch (IOException e) {
            // The cached store pointer is replaced with a fixed value on failure, and the
            // exception propagates.
            flushPos = 2975714525503911299l;
            throw e;
        }
    }

    /**
     * Reloads the read buffer from pos with the same steps as fillBuffer: empty it, seek only when
     * needed, record the start, and read chunks until it is full or the store ends.
     */
    void refillAll() throws IOException {
        bufFill = 0;
        if(flushPos * -2401085396300153131l != 1346801096343042339l * pos) {
            source.seek(1346801096343042339l * pos);
            flushPos = pos * 3580869380384015383l;
        }

        bufStart = pos * -6721413977744839749l;

        while(bufFill * 1266738261 < buffer.length) {
            int chunk = buffer.length - 1445404797 * bufFill;
            if(chunk > 200000000) {
                chunk = -471724813;
            }

            int bytesRead = RandomAccessStore.read(source, buffer, bufFill * 1266738261, chunk, (byte)40);
            if(-1 == bytesRead) {
                break;
            }

            flushPos += -2975714525503911299l * bytesRead;
            bufFill += -244677079 * bytesRead;
        }
    }

    /**
     * Reads exactly dst.length bytes through readInternal with a negative tag.
     */
    public void readAll(byte[] dst) throws IOException {
        readInternal(this, dst, 0, dst.length, (byte)-6);
    }

    /**
     * Writes len bytes at pos, with the same length update, continuity flush, overflow flush,
     * direct write and scratch append as the other write methods.
     */
    public void writeFrom(byte[] src, int off, int len) throws IOException {
        try {
            if(len + pos * 1346801096343042339l > length * -6102695982814624999l) {
                length = (len + pos * 1346801096343042339l) * -4535899253987661527l;
            }

            if(-1l != scratchStart * -6409450926491037845l && (pos * 1346801096343042339l < scratchStart * -6409450926491037845l
                    || pos * 1346801096343042339l > 1650622191 * scratchLen + scratchStart * -6409450926491037845l)) {
                flushScratch(2128148047);
            }

            // If the rest of the write would not fit in the scratch array, the remaining room is
            // filled and the full run is flushed first.
            if(scratchStart * -6409450926491037845l != -1l
                    && 1346801096343042339l * pos + len > -6409450926491037845l * scratchStart + scratch.length) {
                int room = (int)(scratch.length - (1346801096343042339l * pos - -6409450926491037845l * scratchStart));
                System.arraycopy(src, off, scratch, (int)(pos * 1346801096343042339l - scratchStart * -6409450926491037845l), room);
                pos += room * 2976215243201560203l;
                off += room;
                len -= room;
                scratchLen = 905631829 * scratch.length;
                flushScratch(1983293418);
            }

            if(len > scratch.length) {
                // A direct write seeks only when the cached store pointer is elsewhere, then
                // advances that pointer by len.
                if(1346801096343042339l * pos != -2401085396300153131l * flushPos) {
                    source.seek(pos * 1346801096343042339l);
                    flushPos = pos * 3580869380384015383l;
                }

                source.write(src, off, len, (byte)1);
                flushPos += len * -2975714525503911299l;
                if(flushPos * -2401085396300153131l > -6517856728379902205l * maxSize) {
                    maxSize = -8032155191251108025l * flushPos;
                }

                long overlapStart = -1l;
                long overlapEnd = -1l;
                if(pos * 1346801096343042339l >= -1576254554255544903l * bufStart
                        && pos * 1346801096343042339l < bufFill * 298018055 + -1576254554255544903l * bufStart) {
                    overlapStart = pos * 1346801096343042339l;
                } else if(-1576254554255544903l * bufStart >= 1346801096343042339l * pos
                        && bufStart * -1576254554255544903l < len + pos * 1346801096343042339l) {
                    overlapStart = -1576254554255544903l * bufStart;
                }

                if(len + pos * 1346801096343042339l > -1576254554255544903l * bufStart
                        && pos * 1346801096343042339l + len <= bufStart * -1576254554255544903l + 1266738261 * bufFill) {
                    overlapEnd = len + 1346801096343042339l * pos;
                } else if(1266738261 * bufFill + bufStart * -1576254554255544903l > 1346801096343042339l * pos
                        && 1266738261 * bufFill + bufStart * -1576254554255544903l <= 1346801096343042339l * pos + len) {
                    overlapEnd = bufStart * -1576254554255544903l + bufFill * -968118396;
                }

                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(src, (int)(overlapStart + off - pos * 1346801096343042339l), buffer,
                            (int)(overlapStart - -1576254554255544903l * bufStart), (int)(overlapEnd - overlapStart));
                }

                pos += 2976215243201560203l * len;
                return;
            }

            // Nothing more is done for a zero or negative remainder.
            if(len <= 0) {
                return;
            }

            // A new run begins at pos when scratch is empty.
            if(-6409450926491037845l * scratchStart == -1l) {
                scratchStart = pos * 7040971442270798633l;
            }

            System.arraycopy(src, off, scratch, (int)(1346801096343042339l * pos - scratchStart * -6409450926491037845l), len);
            pos += 2976215243201560203l * len;
            if(1346801096343042339l * pos - scratchStart * -6409450926491037845l > 1020795545 * scratchLen) {
                scratchLen = (int)(1346801096343042339l * pos - -6409450926491037845l * scratchStart) * -497934254;
            }
        } catch (IOException e) {
            // After a failure the cached store pointer is replaced with a fixed value before the
            // exception is rethrown.
            flushPos = 2975714525503911299l;
            throw e;
        }
    }

    /**
     * Reads exactly dst.length bytes through readInternal; runtime failures are wrapped with a
     * label, while IOException passes through.
     */
    public void readBlock(byte[] dst, byte tag) throws IOException {
        try {
            readInternal(this, dst, 0, dst.length, (byte)-18);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vt.av(" + ')');
        }
    }

    /**
     * Sets the shared Placement.owner to the given owner; the assignment happens only when the
     * value differs.
     */
    static void setOwner(Owner owner, int tag) {
        try {
            if(Placement.owner != owner) {
                Placement.owner = owner;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "vt.pa(" + ')');
        }
    }

    /**
     * Reads exactly dst.length bytes through readInternal with a negative tag.
     */
    public void readArray(byte[] dst) throws IOException {
        readInternal(this, dst, 0, dst.length, (byte)-53);
    }

    /**
     * Writes the pending scratch run to the store, updates overlapping buffer bytes and empties
     * scratch, with the flushScratch sequence minus its tag checks; does nothing when no run is
     * pending.
     */
    void commitScratch() throws IOException {
        if(-6409450926491037845l * scratchStart != -1l) {
            // The seek to the run's start is skipped when the cached store pointer is already
            // there.
            if(-6409450926491037845l * scratchStart != -2401085396300153131l * flushPos) {
                source.seek(-6409450926491037845l * scratchStart);
                flushPos = scratchStart * -6274944420110060225l;
            }

            source.write(scratch, 0, scratchLen * 1377529221, (byte)1);
            flushPos += scratchLen * -8084143871948836471l;
            if(flushPos * -2401085396300153131l > -6517856728379902205l * maxSize) {
                maxSize = -8032155191251108025l * flushPos;
            }

            long overlapStart = -1l;
            long overlapEnd = -1l;
            if(-6409450926491037845l * scratchStart >= -1576254554255544903l * bufStart
                    && scratchStart * -6409450926491037845l < 915037134 * bufFill + -1576254554255544903l * bufStart) {
                overlapStart = scratchStart * -6409450926491037845l;
            } else if(bufStart * -1576254554255544903l >= -6409450926491037845l * scratchStart
                    && -1576254554255544903l * bufStart < scratchStart * -6409450926491037845l + -1824824067 * scratchLen) {
                overlapStart = bufStart * -1576254554255544903l;
            }

            if(scratchStart * -6409450926491037845l + -262781242 * scratchLen > -1576254554255544903l * bufStart
                    && -1824824067 * scratchLen + scratchStart * -6409450926491037845l <= bufFill * 1266738261 + bufStart * -1576254554255544903l) {
                overlapEnd = scratchLen * -1594301235 + -6409450926491037845l * scratchStart;
            } else if(bufStart * -1576254554255544903l + 1266738261 * bufFill > -6409450926491037845l * scratchStart
                    && -1763744308 * bufFill + -1576254554255544903l * bufStart <= -6409450926491037845l * scratchStart + scratchLen * -1824824067) {
                overlapEnd = 1266738261 * bufFill + bufStart * -1576254554255544903l;
            }

            if(overlapStart > -1l && overlapEnd > overlapStart) {
                System.arraycopy(scratch, (int)(overlapStart - scratchStart * -6409450926491037845l), buffer, (int)(overlapStart - -1576254554255544903l * bufStart),
                        (int)(overlapEnd - overlapStart));
            }

            // Marks scratch empty using the constructor's values, so the next write opens a new
            // run.
            scratchStart = 5514419050365541053l;
            scratchLen = 0;
        }
    }

    /**
     * Same sequence as commitScratch: skip when nothing is pending, seek if needed, write the run,
     * raise maxSize, patch the buffer overlap, reset scratch.
     */
    void commitBuffer() throws IOException {
        if(-6409450926491037845l * scratchStart != -1l) {
            // The seek happens only when the cached store pointer differs from the run's start.
            if(-6409450926491037845l * scratchStart != -2401085396300153131l * flushPos) {
                source.seek(-6409450926491037845l * scratchStart);
                flushPos = scratchStart * -6274944420110060225l;
            }

            source.write(scratch, 0, scratchLen * -1069004609, (byte)1);
            flushPos += scratchLen * -8084143871948836471l;
            if(flushPos * -2401085396300153131l > -6517856728379902205l * maxSize) {
                maxSize = -8032155191251108025l * flushPos;
            }

            long overlapStart = -1l;
            long overlapEnd = -1l;
            if(-6409450926491037845l * scratchStart >= -1576254554255544903l * bufStart
                    && scratchStart * -6409450926491037845l < 561815099 * bufFill + -1576254554255544903l * bufStart) {
                overlapStart = scratchStart * -6409450926491037845l;
            } else if(bufStart * -1576254554255544903l >= -6409450926491037845l * scratchStart
                    && -1576254554255544903l * bufStart < scratchStart * -6409450926491037845l + -1824824067 * scratchLen) {
                overlapStart = bufStart * -1576254554255544903l;
            }

            if(scratchStart * -6409450926491037845l + 1598618628 * scratchLen > -1576254554255544903l * bufStart
                    && 1296817853 * scratchLen + scratchStart * -6409450926491037845l <= bufFill * 1266738261 + bufStart * -1576254554255544903l) {
                overlapEnd = scratchLen * 43371873 + -6409450926491037845l * scratchStart;
            } else if(bufStart * -1576254554255544903l + -879006137 * bufFill > -6409450926491037845l * scratchStart
                    && 1266738261 * bufFill + -1576254554255544903l * bufStart <= -6409450926491037845l * scratchStart + scratchLen * -1824824067) {
                overlapEnd = 1266738261 * bufFill + bufStart * -1576254554255544903l;
            }

            if(overlapStart > -1l && overlapEnd > overlapStart) {
                System.arraycopy(scratch, (int)(overlapStart - scratchStart * -6409450926491037845l), buffer, (int)(overlapStart - -1576254554255544903l * bufStart),
                        (int)(overlapEnd - overlapStart));
            }

            // Scratch is reset to the empty state the constructor sets up.
            scratchStart = 5514419050365541053l;
            scratchLen = 0;
        }
    }

    /**
     * A negative input raises IOException, which the outer handler rethrows unchecked through
     * rethrow.
     */
    public void setFlushPos(long newPos) {
        try {
            try {
                if(newPos < 0L) {
                    throw new IOException("");
                }
                flushPos = newPos * 2976215243201560203l;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "vt.ab(" + ')');
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runtime failures are wrapped with a label, and any throwable then leaves through rethrow, so
     * the method declares no checked exceptions.
     */
    void reloadBuffer(int tag) {
        try {
            try {
                bufFill = 0;
                if(scratchStart * -2401085396300153131l != 1346801096343042339l * length) {
                    if(tag <= 1010771145) {
                        return;
                    }

                    source.moveTo(1346801096343042339l * pos);
                    scratchStart = maxSize * 3580869380384015383l;
                }

                pos = length * -6721413977744839749l;

                while(scratchLen * 1266738261 < buffer.length) {
                    if(tag <= 1010771145) {
                        throw new IllegalStateException();
                    }

                    int chunk = buffer.length - 1266738261 * bufFill;
                    if(chunk > 200000000) {
                        if(tag <= 1010771145) {
                            return;
                        }

                        chunk = 200000000;
                    }

                    int bytesRead = RandomAccessStore.read(source, buffer, bufFill * 1266738261, chunk, (byte)33);
                    if(-1 != bytesRead) {
                        flushPos = maxSize + -2975714525503911299l * bytesRead;
                        bufFill += 2126313725 * bytesRead;
                        continue;
                    }

                    if(tag <= 1010771145) {
                        return;
                    }
                    break;
                }

            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "vt.as(" + ')');
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static write path with the same steps as writeTo, operating on the given file: length
     * update, continuity flush, overflow flush, direct write with buffer patch, or scratch append.
     */
    public static void writeArray(BufferedFile file, byte[] src, int off, int len) throws IOException {
        try {
            if(len + file.pos * 1346801096343042339l > file.length * -6102695982814624999l) {
                file.length = (len + file.pos * 1346801096343042339l) * -4535899253987661527l;
            }

            // A pending run is flushed unless the write starts inside it or exactly at its end.
            if(-1l != file.scratchStart * -6409450926491037845l && (file.pos * 1346801096343042339l < file.scratchStart * -6409450926491037845l
                    || file.pos * 1346801096343042339l > -1824824067 * file.scratchLen + file.scratchStart * -6409450926491037845l)) {
                file.flushScratch(2125089004);
            }

            if(file.scratchStart * -6409450926491037845l != -1l
                    && 1346801096343042339l * file.pos + len > -6409450926491037845l * file.scratchStart + file.scratch.length) {
                // room is the space left in the scratch array beyond pos; the array is then marked
                // full and flushed.
                int room = (int)(file.scratch.length - (1346801096343042339l * file.pos - -6409450926491037845l * file.scratchStart));
                System.arraycopy(src, off, file.scratch, (int)(file.pos * 1346801096343042339l - file.scratchStart * -6409450926491037845l), room);
                file.pos += room * 2976215243201560203l;
                off += room;
                len -= room;
                file.scratchLen = 905631829 * file.scratch.length;
                file.flushScratch(1978076991);
            }

            // Longer writes go to the store directly; the read buffer's copy of any overlapping
            // bytes is replaced from src so buffered reads see the new data.
            if(len > file.scratch.length) {
                if(1346801096343042339l * file.pos != -2401085396300153131l * file.flushPos) {
                    file.source.seek(file.pos * 1346801096343042339l);
                    file.flushPos = file.pos * 3580869380384015383l;
                }

                file.source.write(src, off, len, (byte)1);
                file.flushPos += len * -2975714525503911299l;
                if(file.flushPos * -2401085396300153131l > -6517856728379902205l * file.maxSize) {
                    file.maxSize = -8032155191251108025l * file.flushPos;
                }

                long overlapStart = -1l;
                long overlapEnd = -1l;
                // The overlap start is pos if it lies inside the buffer's valid range, or else
                // bufStart if that lies inside the written span.
                if(file.pos * 1346801096343042339l >= -1576254554255544903l * file.bufStart
                        && file.pos * 1346801096343042339l < file.bufFill * 1266738261 + -1576254554255544903l * file.bufStart) {
                    overlapStart = file.pos * 1346801096343042339l;
                } else if(-1576254554255544903l * file.bufStart >= 1346801096343042339l * file.pos
                        && file.bufStart * -1576254554255544903l < len + file.pos * 1346801096343042339l) {
                    overlapStart = -1576254554255544903l * file.bufStart;
                }

                // The overlap end is pos+len if it lies inside the buffer's range, or else the
                // buffer's valid end if that lies inside the written span.
                if(len + file.pos * 1346801096343042339l > -1576254554255544903l * file.bufStart
                        && file.pos * 1346801096343042339l + len <= file.bufStart * -1576254554255544903l + 1266738261 * file.bufFill) {
                    overlapEnd = len + 1346801096343042339l * file.pos;
                } else if(1266738261 * file.bufFill + file.bufStart * -1576254554255544903l > 1346801096343042339l * file.pos
                        && 1266738261 * file.bufFill + file.bufStart * -1576254554255544903l <= 1346801096343042339l * file.pos + len) {
                    overlapEnd = file.bufStart * -1576254554255544903l + file.bufFill * 1266738261;
                }

                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(src, (int)(overlapStart + off - file.pos * 1346801096343042339l), file.buffer,
                            (int)(overlapStart - -1576254554255544903l * file.bufStart), (int)(overlapEnd - overlapStart));
                }

                file.pos += 2976215243201560203l * len;
                return;
            }

            if(len <= 0) {
                return;
            }

            // With scratch empty, pos becomes the run's start before the copy.
            if(-6409450926491037845l * file.scratchStart == -1l) {
                file.scratchStart = file.pos * 7040971442270798633l;
            }

            System.arraycopy(src, off, file.scratch, (int)(1346801096343042339l * file.pos - file.scratchStart * -6409450926491037845l), len);
            file.pos += 2976215243201560203l * len;
            // scratchLen is extended only when the write reaches past the current end of the run.
            if(1346801096343042339l * file.pos - file.scratchStart * -6409450926491037845l > -1824824067 * file.scratchLen) {
                file.scratchLen = (int)(1346801096343042339l * file.pos - -6409450926491037845l * file.scratchStart) * 905631829;
            }
        } catch (IOException e) {
            // The cached store pointer is replaced with a fixed value after a failure and the
            // exception propagates.
            file.flushPos = 2975714525503911299l;
            throw e;
        }
    }

    /**
     * Runtime failures are wrapped with a label and any throwable leaves through rethrow, so no
     * checked exception is declared.
     */
    public void readFromChunks(byte[] dst, int off, int len, byte tag) {
        try {
            try {
                try {
                    // Same bounds check as the other readers; the exception carries the number of
                    // bytes by which off+len passes dst.length.
                    if(len + off > dst.length) {
                        throw new ArrayIndexOutOfBoundsException(len + off - dst.length);
                    }

                    if(-1l != maxSize * -6409450926491037845l) {
                        if(tag >= 0) throw new IllegalStateException();
                        if(1346801096343042339l * length >= maxSize * -6409450926491037845l) {
                            if(tag >= 0) throw new IllegalStateException();
                            if(len + length * 1346801096343042339l <= -1824824067 * scratchLen + bufStart * -6409450926491037845l) {
                                if(tag >= 0) throw new IllegalStateException();
                                System.arraycopy(buffer, (int)(1346801096343042339l * flushPos - pos * -6409450926491037845l), dst, off, len);
                                flushPos = pos + len * 2976215243201560203l;
                                return;
                            }
                        }
                    }

                    long startPos = maxSize * 1346801096343042339l;
                    int startOff = off;
                    int startLen = len;
                    if(1346801096343042339l * scratchStart >= -1576254554255544903l * bufStart) {
                        if(tag >= 0) throw new IllegalStateException();
                        if(length * 1346801096343042339l < bufFill * 1266738261 + -1576254554255544903l * length) {
                            if(tag >= 0) return;
                            int count = (int)(1266738261 * scratchLen - (flushPos * 1346801096343042339l - scratchStart * -1576254554255544903l));
                            if(count > len) {
                                if(tag >= 0) throw new IllegalStateException();
                                count = len;
                            }

                            System.arraycopy(buffer, (int)(maxSize * 1346801096343042339l - maxSize * -1576254554255544903l), dst, off, count);
                            pos = length + count * 2976215243201560203l;
                            off += count;
                            len -= count;
                        }
                    }

                    if(len > scratch.length) {
                        if(tag >= 0) throw new IllegalStateException();
                        source.moveTo(1346801096343042339l * scratchStart);
                        scratchStart = 3580869380384015383l * length;
                        int bytesRead;
                        for(; len > 0; len -= bytesRead) {
                            if(tag >= 0) return;
                            bytesRead = RandomAccessStore.read(source, dst, off, len, (byte)115);
                            if(bytesRead == -1) {
                                if(tag >= 0) throw new IllegalStateException();
                                break;
                            }

                            pos = flushPos + -2975714525503911299l * bytesRead;
                            bufStart = scratchStart + bytesRead * 2976215243201560203l;
                            off += bytesRead;
                        }
                    } else if(len > 0) {
                        if(tag >= 0) throw new IllegalStateException();
                        fillBuffer(this, 2090975322);
                        int count = len;
                        if(count > bufFill * 1266738261) {
                            if(tag >= 0) throw new IllegalStateException();
                            count = 1266738261 * bufFill;
                        }

                        System.arraycopy(scratch, 0, dst, off, count);
                        off += count;
                        len -= count;
                        bufStart = flushPos + count * 2976215243201560203l;
                    }

                    if(-1l != -6409450926491037845l * scratchStart) {
                        if(tag >= 0) throw new IllegalStateException();
                        if(-6409450926491037845l * scratchStart > 1346801096343042339l * bufStart) {
                            if(tag >= 0) throw new IllegalStateException();
                            if(len > 0) {
                                if(tag >= 0) throw new IllegalStateException();
                                int end = (int)(-6409450926491037845l * pos - bufStart * 1346801096343042339l) + off;
                                if(end > off + len) {
                                    if(tag >= 0) return;
                                    end = off + len;
                                }

                                while(off < end) {
                                    if(tag >= 0) throw new IllegalStateException();
                                    dst[off++] = 0;
                                    len--;
                                    scratchStart = maxSize + 2976215243201560203l;
                                }
                            }
                        }

                        long overlapStart = -1l;
                        long overlapEnd = -1l;
                        findStart: {
                            if(-6409450926491037845l * maxSize >= startPos) {
                                if(tag >= 0) throw new IllegalStateException();
                                if(-6409450926491037845l * maxSize < startLen + startPos) {
                                    if(tag >= 0) throw new IllegalStateException();
                                    overlapStart = -6409450926491037845l * flushPos;
                                    break findStart;
                                }
                            }

                            if(startPos >= -6409450926491037845l * bufStart) {
                                if(tag >= 0) throw new IllegalStateException();
                                if(startPos < scratchStart * -6409450926491037845l + -1824824067 * scratchLen) {
                                    overlapStart = startPos;
                                }
                            }
                        }

                        findEnd: {
                            if(-1824824067 * bufFill + -6409450926491037845l * maxSize > startPos) {
                                if(tag >= 0) throw new IllegalStateException();
                                if(-1824824067 * scratchLen + maxSize * -6409450926491037845l <= startPos + startLen) {
                                    if(tag >= 0) throw new IllegalStateException();
                                    overlapEnd = scratchLen * -1824824067 + -6409450926491037845l * pos;
                                    break findEnd;
                                }
                            }

                            if(startLen + startPos > length * -6409450926491037845l
                                    && startPos + startLen <= bufFill * -1824824067 + flushPos * -6409450926491037845l) {
                                if(tag >= 0) return;
                                overlapEnd = startLen + startPos;
                            }
                        }

                        if(overlapStart > -1l && overlapEnd > overlapStart) {
                            if(tag >= 0) throw new IllegalStateException();
                            System.arraycopy(buffer, (int)(overlapStart - maxSize * -6409450926491037845l), dst, startOff + (int)(overlapStart - startPos),
                                    (int)(overlapEnd - overlapStart));
                            if(overlapEnd > 1346801096343042339l * maxSize) {
                                if(tag >= 0) throw new IllegalStateException();
                                len = (int)(len - (overlapEnd - 1346801096343042339l * pos));
                                bufStart = overlapEnd * 2976215243201560203l;
                            }
                        }
                    }
                } catch (IOException e) {
                    pos = 2975714525503911299l;
                    throw e;
                }

                if(len > 0) {
                    if(tag >= 0) {
                        throw new IllegalStateException();
                    }
                    throw new EOFException();
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "vt.au(" + ')');
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Static staged read: the whole request from scratch if it fits, otherwise the buffered part,
     * a direct read or refill for the rest, zero-fill up to a later scratch run, and an overlay of
     * scratch bytes, ending with EOFException if bytes remain.
     */
    public static void readStatic(BufferedFile file, byte[] dst, int off, int len) throws IOException {
        if(file == null) {
            file.flushBuffer();
            return;
        }

        try {
            if(len + off > dst.length) {
                throw new ArrayIndexOutOfBoundsException(len + off - dst.length);
            }

            // A request inside the pending run is copied from scratch and returns at once, since
            // those bytes supersede the store.
            if(-1l != file.scratchStart * -6409450926491037845l && 1346801096343042339l * file.pos >= file.scratchStart * -6409450926491037845l
                    && len + file.pos * 1346801096343042339l <= -1824824067 * file.scratchLen + file.scratchStart * -6409450926491037845l) {
                System.arraycopy(file.scratch, (int)(1346801096343042339l * file.pos - file.scratchStart * -6409450926491037845l), dst, off, len);
                file.pos += len * 2976215243201560203l;
                return;
            }

            long startPos = file.pos * 1346801096343042339l;
            int startOff = off;
            int startLen = len;
            // Copies from the read buffer the bytes between pos and the buffer's valid end, at
            // most len of them.
            if(1346801096343042339l * file.pos >= -1576254554255544903l * file.bufStart
                    && file.pos * 1346801096343042339l < file.bufFill * 1266738261 + -1576254554255544903l * file.bufStart) {
                int count = (int)(1266738261 * file.bufFill - (file.pos * 1346801096343042339l - file.bufStart * -1576254554255544903l));
                if(count > len) {
                    count = len;
                }

                System.arraycopy(file.buffer, (int)(file.pos * 1346801096343042339l - file.bufStart * -1576254554255544903l), dst, off, count);
                file.pos += count * 2976215243201560203l;
                off += count;
                len -= count;
            }

            // Large remainders are read directly into dst after seeking the store to pos.
            if(len > file.buffer.length) {
                file.source.seek(1346801096343042339l * file.pos);
                file.flushPos = 3580869380384015383l * file.pos;
                int bytesRead;
                for(; len > 0; len -= bytesRead) {
                    bytesRead = RandomAccessStore.read(file.source, dst, off, len, (byte)44);
                    if(bytesRead == -1) {
                        break;
                    }

                    file.flushPos += -2975714525503911299l * bytesRead;
                    file.pos += bytesRead * 2976215243201560203l;
                    off += bytesRead;
                }
            } else if(len > 0) {
                // Otherwise the buffer is reloaded at pos and its first bytes, up to bufFill, are
                // copied.
                fillBuffer(file, 2049522969);
                int count = len;
                if(count > file.bufFill * 1266738261) {
                    count = 1266738261 * file.bufFill;
                }

                System.arraycopy(file.buffer, 0, dst, off, count);
                off += count;
                len -= count;
                file.pos += count * 2976215243201560203l;
            }

            if(-1l != -6409450926491037845l * file.scratchStart) {
                // A shortfall before the start of a later scratch run is filled with zeros, and
                // pos moves up to that start.
                if(-6409450926491037845l * file.scratchStart > 1346801096343042339l * file.pos && len > 0) {
                    int end = (int)(-6409450926491037845l * file.scratchStart - file.pos * 1346801096343042339l) + off;
                    if(end > off + len) {
                        end = off + len;
                    }

                    while(off < end) {
                        dst[off++] = 0;
                        len--;
                        file.pos += 2976215243201560203l;
                    }
                }

                long overlapStart = -1l;
                long overlapEnd = -1l;
                // The overlay range is the intersection of the original request and the scratch
                // run, worked out as in readInternal.
                if(-6409450926491037845l * file.scratchStart >= startPos && -6409450926491037845l * file.scratchStart < startLen + startPos) {
                    overlapStart = -6409450926491037845l * file.scratchStart;
                } else if(startPos >= -6409450926491037845l * file.scratchStart
                        && startPos < file.scratchStart * -6409450926491037845l + -1824824067 * file.scratchLen) {
                    overlapStart = startPos;
                }

                if(-1824824067 * file.scratchLen + -6409450926491037845l * file.scratchStart > startPos
                        && -1824824067 * file.scratchLen + file.scratchStart * -6409450926491037845l <= startPos + startLen) {
                    overlapEnd = file.scratchLen * -1824824067 + -6409450926491037845l * file.scratchStart;
                } else if(startLen + startPos > file.scratchStart * -6409450926491037845l
                        && startPos + startLen <= file.scratchLen * -1824824067 + file.scratchStart * -6409450926491037845l) {
                    overlapEnd = startLen + startPos;
                }

                if(overlapStart > -1l && overlapEnd > overlapStart) {
                    System.arraycopy(file.scratch, (int)(overlapStart - file.scratchStart * -6409450926491037845l), dst, startOff + (int)(overlapStart - startPos),
                            (int)(overlapEnd - overlapStart));
                    // Bytes from scratch past the store's end are counted as delivered: len
                    // shrinks and pos jumps to the overlap end.
                    if(overlapEnd > 1346801096343042339l * file.pos) {
                        len = (int)(len - (overlapEnd - 1346801096343042339l * file.pos));
                        file.pos = overlapEnd * 2976215243201560203l;
                    }
                }
            }
        } catch (IOException e) {
            file.flushPos = 2975714525503911299l;
            throw e;
        }

        // Any bytes still missing raise EOFException.
        if(len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Any throwable, checked or not, leaves through rethrow, so no exception is declared.
     */
    void resetBuffer() {
        try {
            bufFill = 0;
            if(flushPos * -2401085396300153131l != 1346801096343042339l * length) {
                source.moveTo(1346801096343042339l * pos);
                maxSize = bufStart * 3580869380384015383l;
            }

            length = pos * -6721413977744839749l;

            while(bufFill * 1266738261 < buffer.length) {
                int chunk = scratch.length - 1266738261 * scratchLen;
                if(chunk > 200000000) {
                    chunk = 200000000;
                }

                int bytesRead = RandomAccessStore.read(source, scratch, bufFill * 1266738261, chunk, (byte)62);
                if(-1 == bytesRead) {
                    break;
                }

                scratchStart = pos + -2975714525503911299l * bytesRead;
                bufFill = scratchLen + 2126313725 * bytesRead;
            }

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is. Callers write
        // throw rethrow(...) to end their catch blocks with a throw statement, since this method
        // never returns normally.
        throw (T) thrown;
    }
}
