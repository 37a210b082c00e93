/*
 * Drives audio output. start opens a 16-bit, mono, signed, little-endian Java Sound line at
 * SoundSystem.sampleRate and places the engine in the shared SoundEngineThread. It then schedules
 * that thread every 10 ms on a daemon executor. Each process call mixes as many samples from
 * SoundSystem.instance as the line will accept and writes them. sortByCost is a separate in-place
 * quicksort over parallel arrays.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class SoundEngine {

    static final SoundEngineThread thread = new SoundEngineThread();

    final SourceDataLine line;

    /**
     * Caps one process call at 4096 samples; bytes holds two bytes for each of them.
     */
    final int[] mixBuffer = new int[4096];

    final byte[] bytes = new byte[8192];

    SoundEngine(SourceDataLine line) {
        this.line = line;
    }

    // Opens the sound device, or the stand-in line where there is none, and runs the engine thread every 10 ms.
    static void start() {
        // Binds CacheHolder.cache, which SoundPackets.load reads sounds from, along with
        // AreaDefinition.archive.
        CacheHolder.cache = client.resourceGroups[Category.CATEGORY_4.id * 1475862597];
        AreaDefinition.archive = client.resourceGroups[Category.CATEGORY_2.id * 1475862597];
        AudioFormat format = new AudioFormat(SoundSystem.sampleRate, 16, 1, true, false);
        SourceDataLine line;
        try {
            line = AudioSystem.getSourceDataLine(format);
            // sampleRate / 5 * 2 bytes is 0.2 s of 16-bit mono: at 22050 Hz that is 4410 * 2 =
            // 8820 bytes.
            line.open(format, SoundSystem.sampleRate / 5 * 2);
        } catch (Exception | LinkageError e) {
            line = new sound.StandInLine(format);
        }
        line.start();
        thread.engines[0] = new SoundEngine(line);
        // The thread is a daemon, so it never keeps the JVM alive.
        Executors.newSingleThreadScheduledExecutor(task -> {
            Thread daemon = new Thread(task);
            daemon.setDaemon(true);
            return daemon;
        }).scheduleAtFixedRate(thread, 0, 10, TimeUnit.MILLISECONDS);
    }

    // Mixes as many samples as the line can take now and writes them as 16-bit little-endian.
    void process(int guard) {
        // available() counts bytes and each sample takes two, so the count is halved: 3000 free
        // bytes mix 1500 samples.
        int count = Math.min(this.line.available() / 2, this.mixBuffer.length);
        if (count <= 0) {
            return;
        }
        SoundSystem.instance.mix(this.mixBuffer, count);
        for (int i = 0; i < count; i++) {
            // Mixed sums can exceed 16 bits, so they are clamped rather than wrapped.
            int sample = Math.max(-32768, Math.min(32767, this.mixBuffer[i]));
            // Low byte first, matching the little-endian format the line was opened with.
            this.bytes[i * 2] = (byte) sample;
            this.bytes[i * 2 + 1] = (byte) (sample >> 8);
        }
        this.line.write(this.bytes, 0, count * 2);
    }

    // Sorts costs[lo..hi] ascending, moving each id with its cost.
    static void sortByCost(float[] costs, int[] ids, int lo, int hi, byte guard) {
        if (lo >= hi) {
            return;
        }
        // A Hoare partition around the middle element's cost; equal costs may be swapped, so the
        // order among ties is not kept.
        float pivot = costs[(lo + hi) >>> 1];
        int left = lo;
        int right = hi;
        while (left <= right) {
            while (costs[left] < pivot) {
                left++;
            }
            while (costs[right] > pivot) {
                right--;
            }
            if (left <= right) {
                float cost = costs[left];
                costs[left] = costs[right];
                costs[right] = cost;
                int id = ids[left];
                ids[left] = ids[right];
                ids[right] = id;
                left++;
                right--;
            }
        }
        // After the loop right is below left, and each side is sorted recursively; empty or
        // one-element ranges return at once.
        sortByCost(costs, ids, lo, right, guard);
        sortByCost(costs, ids, left, hi, guard);
    }
}
