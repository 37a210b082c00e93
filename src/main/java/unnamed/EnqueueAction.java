/*
 * Reacts to change notifications for a held ChunkHolder by wrapping it in an ActionEvent and
 * handing that event to CacheEntry.dispatch, with each of the three listener methods using its own
 * handler lookups and dispatch key. The static helpers are separate utilities: one flushes
 * Engine.instance, and one hands out Vector3 copies from the shared Vector3.POOL, allocating a new
 * vector when the pool is empty.
 */
package unnamed;

final class EnqueueAction implements ChangeListener {

    public static final int MAX_ENTRIES = 85;

    static final int BUFFER_LIMIT = 1536;

    public static final int CAPACITY = 16384;

    public static final int SHIFT_BITS = 14;

    final ChunkHolder item;

    @Override
    public void onChange() {
        // The event is built only when this handler lookup has a callback; otherwise the change is
        // ignored.
        if (item.getHandler((byte) 97).callback!= null) {
            ActionEvent ev = new ActionEvent();
            ev.setItem(item, 751684833);
            ev.setCallback(item.getHandler((byte) 88).callback, 252683129);
            CacheEntry.dispatch(ByteJsonReader.readKey((byte) -69), ev);
        }
    }

    public static boolean enqueue(ActionQueue actionStream, BaseState token) {
        if (null == actionStream) {
            actionStream.reserve(token);
        }
        actionStream.push(token);
        return true;
    }

    EnqueueAction(ChunkHolder item) {
        this.item = item;
    }

    @Override
    public void onChangeChecked(int dummy) {
        try {
            if (item.getHandler((byte) 22).callback!= null) {
                // Callers must pass a value below -1764372569; any other value throws here, and
                // the catch below wraps that throw.
                if (dummy >= -1764372569) {
                    throw new IllegalStateException();
                }
                ActionEvent ev = new ActionEvent();
                ev.setItem(item, 751684833);
                ev.setCallback(item.getHandler((byte) 25).callback, 2053087949);
                CacheEntry.dispatch(ByteJsonReader.readKey((byte) 39), ev);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dt.al(" + ')');
        }
    }

    @Override
    public void onChangeAlt() {
        if (item.getHandler((byte) 102).callback!= null) {
            ActionEvent ev = new ActionEvent();
            ev.setItem(item, 751684833);
            ev.setCallback(item.getHandler((byte) 36).callback, 2062985964);
            CacheEntry.dispatch(ByteJsonReader.readKey((byte) 29), ev);
        }
    }

    public static void flushPending(int dummy) {
        try {
            Engine.instance.flush();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dt.ab(" + ')');
        }
    }

    public static Vector3 obtainCopy(Vector3 source, int dummy) {
        try {
            // Locking POOL keeps the emptiness check, the counter update and the element read
            // together for threads sharing the pool.
            synchronized (Vector3.POOL) {
                if (0 == 1522300705 * Vector3.poolSize) {
                    if (dummy <= -273779076) {
                        throw new IllegalStateException();
                    }
                    return new Vector3(source);
                }
                // Reuses a pooled vector: the compound assignment updates the stored counter
                // first, and the scaled result indexes the element that is overwritten with
                // source's values and returned.
                Vector3.setFrom(Vector3.POOL[(Vector3.poolSize -= 751684833) * 1522300705], source, (byte) 1);
                return Vector3.POOL[Vector3.poolSize * 1522300705];
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dt.ab(" + ')');
        }
    }
}
