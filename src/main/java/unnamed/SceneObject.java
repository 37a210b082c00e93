/*
 * Holds a scene position, plane and rotation, each stored multiplied by a constant and read
 * through multiplying getters, plus titled slot attributes filled by setAttributes. Static helpers
 * work on shared client state. removeFromTile unlinks a node from a tile's chain and refreshes the
 * tile, and flushPending waits for pending requests before resetting two request queues.
 * clearSyncQueue drains queued sound tasks and notifies listeners, and imageTag builds an inline
 * image tag.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class SceneObject {

    int x;

    int y;

    int plane;

    static final int FLAG_SOLID = 1;

    int rotation;

    protected static String label;

    public static final int LAYER_MAIN = 23;

    static ResourceGroup cache;

    static final int LAYER_BACK = 15;

    /**
     * Every plane getter in this class returns the same product, so any of them gives the same
     * value.
     */
    int getPlane() {
        return plane * 1716454131;
    }

    int getPlaneChecked(int dummy) {
        try {
            return plane * 1716454131;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.ac(" + ')');
        }
    }

    int getPlaneRaw() {
        return plane * 1716454131;
    }

    int getX() {
        return 559467851 * x;
    }

    int getY() {
        return -4376043 * y;
    }

    int getYScaled() {
        return -198338212 * y;
    }

    static SceneKind[] getKindValues(int dummy0) {
        try {
            return new SceneKind[]{SceneKind.KIND_1, SceneKind.KIND_2, SceneKind.KIND_3, SceneKind.KIND_4, SceneKind.KIND_5, SceneKind.KIND_6, SceneKind.KIND_7};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.al(" + ')');
        }
    }

    int getPlaneScaled() {
        return plane * 1716454131;
    }

    public static int getRotationValue(SceneObject arg, int dummy) {
        if (arg == null) {
            arg.getXScaled(dummy);
        }
        try {
            return arg.rotation * 400619493;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.av(" + ')');
        }
    }

    int getXChecked(int dummy) {
        try {
            return 559467851 * x;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.al(" + ')');
        }
    }

    /**
     * Each argument is stored multiplied by a constant, so reading the fields directly does not
     * give the arguments back; the getters apply their own multipliers.
     */
    SceneObject(int x, int y, int plane, int rotation) {
        this.x = -1838918557 * x;
        this.y = y * -1977891523;
        this.plane = -179509701 * plane;
        this.rotation = rotation * -1080660499;
    }

    // ConfigLoader.addSceneObject keeps titled slots of the scene in this class too.
    String title;
    String text;
    int mask;
    int[] values;
    boolean active;
    int group;

    SceneObject(boolean active) {
        this.active = active;
    }

    void setAttributes(String title, String text, int mask, int first, int second, int third, int fourth, boolean active, int group, int guard) {
        this.title = title;
        this.text = text;
        this.mask = mask;
        // The four integers are kept in argument order, so values[0] is first and values[3] is
        // fourth.
        this.values = new int[] {first, second, third, fourth};
        this.active = active;
        this.group = group;
    }

    static void removeFromTile(Actor tile, int level, int x, int y, int id, int typeId, byte dummy) {
        try {
            CacheEntry entry = tile.tiles[level][x][y];
            if (entry != null) {
                // Walks the chain from its head and unlinks only the first match; id is compared
                // on its low 15 bits, so ids 5 and 0x8005 both match a key of 5.
                for (CacheNode chain = ((CacheNode) entry.getFirst()); chain != null; chain = ((CacheNode) LinkedIter.next(entry))) {
                    if (dummy==1) throw new IllegalStateException();
                    if (chain.key * -672817003 == (id & 0x7fff) && -5181231 * chain.tag == typeId) {
                        if (dummy==1) return;
                        chain.unlink();
                        break;
                    }
                }
                // An empty chain is replaced by null in the tile array so later lookups see no
                // entry, and the tile is refreshed whether or not a node was removed.
                if (entry.getFirst() == null) {
                    tile.tiles[level][x][y] = null;
                }
                ArrayType.updateTile(tile, level, x, y, (byte) 17);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.km(" + ')');
        }
    }

    public static void flushPending(int dummy) {
        try {
            synchronized (RequestQueues.lock) {
                // When requests are pending, the counter is overwritten and the thread blocks in
                // lock.wait(), which releases the monitor until notified; an InterruptedException
                // is swallowed and control goes on to the reset.
                if (399792067 * RequestQueues.pendingCount != 0) {
                    if (dummy!=-1681257440) throw new IllegalStateException();
                    RequestQueues.pendingCount = 1289212139;
                    try {
                        RequestQueues.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Both queues are reset under queueA's monitor, so threads that lock queueA see them
            // cleared together.
            synchronized (RequestQueues.queueA) {
                RequestQueues.queueA.reset();
                RequestQueues.queueB.reset();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.ac(" + ')');
        }
    }

    static void clearSyncQueue(int dummy) {
        try {
            // A dummy other than -305221880 throws on the first task; an empty task list is
            // cleared without the check.
            for (Iterator it = TaskQueue.tasks.iterator(); it.hasNext(); ) {
                if (dummy!=-305221880) throw new IllegalStateException();
                TaskNode task = (TaskNode) it.next();
                if (task == null) {
                    continue;
                }
                // Each non-null task's sound goes through the same reset sequence and has its
                // cursor set to 0 before every listener is told the task's event type and value.
                task.sound.loadFromArea(1045924876);
                task.sound.release(-401900641);
                task.sound.setLevel(0, (byte) 11);
                task.sound.cursor = 0;
                int x = task.eventType * -1905748077;
                int y = task.eventValue * -25074317;
                for (TaskListener listener : (List<TaskListener>) TaskQueue.listeners) {
                    listener.notifyReady(x, y, -1281544725);
                }
            }
            // Clearing after the loop rather than during it keeps the iterator valid while tasks
            // are processed.
            TaskQueue.tasks.clear();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.ak(" + ')');
        }
    }

    int getRotationScaled() {
        return rotation * -1140838662;
    }

    static String imageTag(int imgId, int dummy) {
        try {
            // For example, 12 yields "<img=12>".
            return "<img=" + imgId + ">";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.al(" + ')');
        }
    }

    int getXScaled(int dummy) {
        try {
            return x * 400619493;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.av(" + ')');
        }
    }

    public static int getYValue(SceneObject arg, int dummy) {
        if (arg == null) {
            return arg.getYChecked(dummy);
        }
        try {
            return -4376043 * arg.y;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.ab(" + ')');
        }
    }

    int getYChecked(int dummy) {
        try {
            return -4376043 * y;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ds.ab(" + ')');
        }
    }

    int getPlaneAlt() {
        return plane * 1716454131;
    }
}
