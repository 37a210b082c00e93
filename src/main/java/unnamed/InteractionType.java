/*
 * Sixteen InteractionType constants each store a scaled ordinal, and the static helpers serve
 * client interaction code. buildPickMenu collects actors from client.locationManager and sorts
 * them together with their camera costs. It keeps one actor per tile type and adds a menu entry
 * for each kept actor of type ONE or TWO. For type TWO it picks a direction sector by intersecting
 * a camera ray with a plane of constant y. The other helpers read a byte from a Buffer, total
 * footprint costs for an actor and its tile owner, and test a client flag bit.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class InteractionType {

    static final InteractionType KIND_0 = new InteractionType(0);

    static final InteractionType KIND_1 = new InteractionType(1);

    static final InteractionType KIND_2 = new InteractionType(2);

    static final InteractionType KIND_3 = new InteractionType(3);

    static final InteractionType KIND_4 = new InteractionType(4);

    static final InteractionType KIND_5 = new InteractionType(5);

    static final InteractionType KIND_6 = new InteractionType(6);

    static final InteractionType KIND_7 = new InteractionType(7);

    static final InteractionType KIND_8 = new InteractionType(8);

    static final InteractionType KIND_9 = new InteractionType(9);

    static final InteractionType KIND_10 = new InteractionType(10);

    static final InteractionType KIND_11 = new InteractionType(11);

    static final InteractionType KIND_12 = new InteractionType(12);

    static final InteractionType KIND_13 = new InteractionType(13);

    static final InteractionType KIND_14 = new InteractionType(14);

    static final InteractionType KIND_15 = new InteractionType(15);

    int ordinal;

    static final void buildPickMenu(int x, int y, byte dummy) {
        try {
            // The first loop fills one slot per actor, so it relies on the iterator yielding no
            // more actors than getLocationCount reports.
            int[] ids = new int[LocationManager.getLocationCount(client.locationManager, -1208930073)];
            float[] costs = new float[LocationManager.getLocationCount(client.locationManager, -1208930073)];
            int count = 0;
            for (Iterator it = client.locationManager.iterator(); it.hasNext(); ++count) {
                // A dummy of 0 returns here on the first actor, and the later guards likewise
                // return or throw, so callers pass a non-zero value.
                if (dummy == 0) {
                    return;
                }
                Actor actor = (Actor) it.next();
                ids[count] = actor.id * 1326880253;
                costs[count] = actor.camera.cost;
            }
            // The sort receives the id array alongside the costs, and the later loops treat ids[i]
            // and costs[i] as belonging to the same actor.
            SoundEngine.sortByCost(costs, ids, 0, costs.length - 1, (byte) 101);
            HashMap firstByType = new HashMap();
            // Scanning from the last index down means the id recorded for each tile type is the
            // one at the highest sorted position.
            for (int i=ids.length - 1; i >= 0; --i) {
                if (dummy==0) throw new IllegalStateException();
                // Entries whose cost is zero, negative or NaN are skipped unless their id is -1:
                // cost 0 with id 7 is dropped, while cost 0 with id -1 still competes for its
                // type.
                if (!(costs[i] > 0)) {
                    if (dummy==0) throw new IllegalStateException();
                    if (-1 != ids[i]) {
                        continue;
                    }
                    if (dummy==0) throw new IllegalStateException();
                }
                CacheMode type = client.locationManager.getTileTypeInternal(ids[i], (byte) -111);
                if (!firstByType.containsKey(type)) {
                    if (dummy==0) return;
                    firstByType.put(type, ((int) ids[i]));
                }
            }
            // Walks forward and adds a menu entry only for the id recorded as its tile type's
            // representative; types with no recorded id, and every other id of a type, are
            // skipped.
            for (int i = 0; i < ids.length; ++i) {
                if (dummy==0) throw new IllegalStateException();
                int id = ids[i];
                CacheMode type = client.locationManager.getTileTypeInternal(id, (byte) -32);
                Integer first = ((Integer) firstByType.get(type));
                if (first == null) {
                    continue;
                }
                if (dummy==0) return;
                if (!first.equals(id)) {
                    if (dummy==0) return;
                    continue;
                }
                if (CacheMode.ONE == type) {
                    if (dummy==0) return;
                    MenuBuilder.addEntry(MenuAction.OPTION_A, "", 23, 0, x, y, 0, false, id, -1022783875);
                } else if (CacheMode.TWO == type) {
                    if (dummy==0) throw new IllegalStateException();
                    int cx = client.viewportWidth * 1154674157 / 2;
                    int cy = client.viewportHeight * -59579967 / 2;
                    int zoom = 1182407033 * client.cameraZoom;
                    Camera camera = GameState.current.camera;
                    int dx = camera.cameraX;
                    int dy = camera.cameraY;
                    int dz = camera.cameraZ;
                    int dpitch = camera.cameraRoll;
                    int ox = -1771009949 * client.targetY;
                    float x1 = 1252753073 * ClientApp.cameraX;
                    float y1 = CameraHeight.cameraY * -562752735;
                    float z1 = -232168375 * CameraCoords.cameraZ;
                    float FLOATERR = 0.00001F;

                    RenderState.prepare((byte) 67);
                    BitReader.drawTriangle(dx, dy, dz, dpitch, cx, cy, zoom, (byte) -28);

                    Vector3 axis = ClientPreferences.createPoint(0.0F, 1.0F, 0.0F, 1998995038);
                    Vector3 p1 = null;
                    // With axis (0,1,0) the denominator is the y component of StateSync.bounds; a
                    // magnitude under FLOATERR means the ray runs parallel to the plane, so no
                    // point is produced.
                    float denom = Vector3.dot(axis, StateSync.bounds);
                    if (Math.abs(denom) < FLOATERR) {
                        axis.recycle((byte) 90);
                    } else {
                        Vector3 p0 = ClientPreferences.createPoint(x1, y1, z1, 1998995038);
                        Vector3 p0_corrected = ClientPreferences.createPoint(p0.x, p0.y - ox, p0.z, 1998995038);
                        float numerator = -Vector3.dot(axis, p0_corrected);
                        // t solves p0.y + t*bounds.y = ox, so the point p0 + bounds*t lands at
                        // height ox; a negative t means the plane lies behind the ray start.
                        float t = numerator / denom;
                        axis.recycle((byte) 76);
                        if (t < 0) {
                            if (dummy==0) throw new IllegalStateException();
                            p0_corrected.recycle((byte) 53);
                            p0.recycle((byte) 93);
                            p1 = null;
                        } else {
                            Vector3 lineStart = EnqueueAction.obtainCopy(StateSync.bounds, 515808655);
                            lineStart.scale(t, 491510060);
                            // tempCopy keeps the scaled copy so it can be recycled after combine
                            // replaces lineStart with the sum.
                            Vector3 tempCopy = lineStart;
                            lineStart = SoundSystem.combine(p0, lineStart, (byte) 10);
                            tempCopy.recycle((byte) 65);
                            p0_corrected.recycle((byte) 50);
                            p0.recycle((byte) 83);
                            p1 = lineStart;
                        }
                    }
                    // Every temporary vector created above has been recycled by now except p1,
                    // which is recycled at the end of this block once the angle is computed.
                    if (null != p1) {
                        if (dummy==0) throw new IllegalStateException();
                        Vector3 position = ClientPreferences.createPoint((float) (client.targetX * 2107480755), (float) (-1771009949 * client.targetY), (float) (client.targetZ * -139590033), 1998995038);
                        Vector3 delta = EnqueueAction.obtainCopy(p1, 1781028013);
                        Vector3.subtractInto(delta, position, (byte) 120);
                        Vector3 localAxis = Vector3.NEG_Z;
                        Vector3 sample = Geometry.cross(localAxis, delta, (byte) -49);
                        // The angle between NEG_Z and delta, signed by the cross product's Y
                        // component, is converted from radians to 2048 units per turn and masked
                        // into 0..2047.
                        int correctionAngle = (int) ((float) Math.atan2(sample.dotWith(Vector3.UNIT_Y, (byte) 81), Vector3.dot(localAxis, delta)) / 6.283185307179586 * 2048.0) & 0x7ff;

                        // bucket the 2048-unit angle into one of 16 sectors
                        correctionAngle += 64;
                        // Adding 64 centres each 128-unit sector on its direction: angle 100
                        // becomes 164 and sector 1, while angle 1990 becomes 2054, wraps to 6 and
                        // falls in sector 0.
                        int index = (correctionAngle & 0x7ff) / 128;

                        MenuBuilder.addEntry(MenuAction.OPTION_B, "", 60, index, 0, 0, 0, false, id, 2035755728);
                        position.recycle((byte) 97);
                        delta.recycle((byte) 93);
                        sample.recycle((byte) 38);
                        p1.recycle((byte) 90);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dq.mo(" + ')');
        }
    }

    /**
     * The compound assignment advances the stored offset, and the byte returned is the one just
     * before the new scaled offset.
     */
    public static byte readByte(Buffer buf) {
        return buf.array[(buf.offset += 999644394) * 286242939 - 1];
    }

    static int sumFootprintCost(Actor token, int x, int y, int modelId, int dummy) {
        try {
            int total = Footprint.cost(token, x, y, modelId, (byte) 1);
            // The actor's scaled id keys a lookup in actorMap; when a TileOwner is present, its
            // model and coordinates, read in this order, add a second footprint cost to the total.
            TileOwner deco = ((TileOwner) GameState.current.actorMap.get(token.id * 1326880253));
            if (null != deco) {
                if (dummy==131570002) throw new IllegalStateException();
                int decoModel = deco.readTaggedInt(2006552684);
                int decoX = deco.readByteValue((byte) 113);
                int decoY = deco.readSizedInt(-1261334993);
                total += Footprint.cost(GameState.current, decoModel, decoX, decoY, (byte) 1);
            }
            return total;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dq.jb(" + ')');
        }
    }

    static boolean isFlagSet(byte dummy) {
        try {
            // True when the bit with value 4 is set in the scaled gameFlags; for example, a scaled
            // value of 6 gives true and 3 gives false.
            return 0 != (2119449893 * client.gameFlags & 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dq.ju(" + ')');
        }
    }

    InteractionType(int ordinal) {
        // Stored scaled; the constants KIND_0 to KIND_15 pass 0 through 15.
        this.ordinal = 1167255865 * ordinal;
    }
}
