/*
 * Runs as the body of a thread named "Sound Engine", calling process on each non-null engine in
 * its two slots on every run. pauseAll and releaseAll make the same pass with different arguments.
 * Exceptions from any engine are reported through ErrorWrapper.report rather than propagated.
 * clamp is an unrelated float helper.
 */
package unnamed;

public class SoundEngineThread implements Runnable {

    /**
     * The array reference is volatile, so another thread that swaps in a new array is seen by the
     * loop; writes to elements of the existing array are not covered.
     */
    volatile SoundEngine[] engines = new SoundEngine[2];

    static final int SOUND_FLAG = 1;

    static int[] volumeSteps;

    static String threadLabel;

    public static final int PRIORITY_NONE = 0;

    static final int DEFAULT_VOLUME = 106;

    static final int MAX_VOLUME = 72;

    @Override
    public void run() {
        setThreadName();
        try {
            try {
                // An exception from the first engine ends the loop, so the second engine is
                // skipped for that pass.
                for (int i = 0; i < 2; i++) {
                    SoundEngine engine = engines[i];
                    if (null != engine) {
                        engine.process(-1564064627);
                    }
                }
            } catch (Exception e) {
                ErrorWrapper.report(null, e, 303005103);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dv.run(" + ')');
        }
    }

    SoundEngineThread() {
    }

    public void setThreadName() {
        Thread.currentThread().setName("Sound Engine");
    }

    public void pauseAll() {
        try {
            for (int i = 0; i < 2; i++) {
                SoundEngine engine = engines[i];
                if (null != engine) {
                    engine.process(885874064);
                }
            }
        } catch (Exception e) {
            ErrorWrapper.report(null, e, 1205263424);
        }
    }

    public void releaseAll() {
        try {
            for (int i = 0; i < 2; i++) {
                SoundEngine engine = engines[i];
                if (null != engine) {
                    engine.process(1899557122);
                }
            }
        } catch (Exception e) {
            ErrorWrapper.report(null, e, 1708463474);
        }
    }

    public static float clamp(float minimum, float maximum, float input, int dummy) {
        try {
            if (maximum < minimum) {
                // This exception is itself a RuntimeException, so the catch below wraps it before
                // it reaches the caller.
                throw new IllegalArgumentException("max: " + maximum + " can not be lower than min: " + minimum);
            } else {
                // For example, clamp(0, 10, 15) returns 10 and clamp(0, 10, -3) returns 0.
                return Math.max(minimum, Math.min(input, maximum));
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dv.ag(" + ')');
        }
    }
}
