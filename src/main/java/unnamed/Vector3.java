/*
 * Mutable three-component float vector with a shared pool of instances guarded by a lock on POOL.
 * obtain, acquire and obtainCopy pop a pooled instance and overwrite its components, and allocate
 * only when the pool is empty. recycle, release and recycleAll push an instance back while the
 * count is below the limit. Most arithmetic methods change the receiver in place, and the static
 * cross, sum and difference helpers run their operation on the vector returned by
 * EnqueueAction.obtainCopy. Helpers that reset client tracking, clear a factory cache and reverse
 * list contents also live here.
 */
package unnamed;

public class Vector3 {
  /**
   * Number of pooled instances. Every pool method reads and updates it through the same constant
   * multiplications, so new pool code must reuse those exact expressions.
   */
  public static int poolSize;
  public static Vector3[] POOL = new Vector3[0];
  public static final int SIZE_HINT = 13;
  /**
   * Shared instances whose fields are public and mutable, so changing one changes it for every
   * user.
   */
  public static final Vector3 UNIT_Y;
  static int poolLimit;
  public static final Vector3 NEG_Z;

  /**
   * Pushes this vector onto the pool when it is below its limit; otherwise the vector is simply
   * dropped. The caller must not use the vector afterwards, because a later obtain may hand the
   * same object to another caller. Recycling one instance twice puts it in two slots, so two later
   * callers would share it.
   */
  public void recycle(byte b) {
    try {
      synchronized (POOL) {
        if (1522300705 * poolSize < -608730641 * poolLimit) {
          // The counter is raised first and the slot just below it is written, so the newest entry
          // sits on top and the next pop returns it.
          POOL[(poolSize += 751684833) * 1522300705 - 1] = this;
          return;
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.as(" + ')');
    }
  }

  boolean equalsVector(final Vector3 vector3) {
    if ((this.x != vector3.x) || (this.y != vector3.y) || (vector3.z != this.z)) return false;
    return true;
  }

  void copyFrom(final Vector3 vector3) {
    assignComponents(this, vector3.x, vector3.y, vector3.z, -1797712320);
  }

  /**
   * Cross product of vector3 and other, computed in the instance that EnqueueAction.obtainCopy
   * returns for vector3.
   */
  public static final Vector3 cross(final Vector3 vector3, final Vector3 other) {
    final Vector3 result = EnqueueAction.obtainCopy(vector3, -37591761);
    result.crossWith(other, 2062519697);
    return result;
  }

  public static final Vector3 crossCopy(final Vector3 vector3, final Vector3 other) {
    final Vector3 result = EnqueueAction.obtainCopy(vector3, -269781656);
    result.crossWith(other, 2008504153);
    return result;
  }

  public final void multiply(float f) {
    x *= f;
    y *= f;
    z *= f;
  }

  public void recycleSelf() {
    recycle((byte) 102);
  }

  /**
   * Writes all three components. Any RuntimeException is rethrown through ErrorWrapper with a tag
   * for this method.
   */
  public static void assignComponents(Vector3 vector3, final float newX, final float newY, final float newZ, int i) {
    if (vector3 == null) vector3.setComponents(newX, newX, newX, i);
    try {
      vector3.x = newX;
      vector3.y = newY;
      vector3.z = newZ;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ah(" + ')');
    }
  }

  /**
   * Dot product, e.g. (1,2,3)·(4,5,6) = 4 + 10 + 18 = 32. The byte argument is not used.
   */
  public final float dotWith(final Vector3 vector3, final byte i) {
    try {
      return vector3.x * x + y * vector3.y + z * vector3.z;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ak(" + ')');
    }
  }

  public static void offset(Vector3 vector3, final float dx, final float dy, final float dz) {
    if (vector3 == null) vector3.normalizeNow();
    vector3.x += dx;
    vector3.y += dy;
    vector3.z += dz;
  }

  public final void addBy(final float dx, final float dy, final float dz, final byte i) {
    try {
      x += dx;
      y += dy;
      z += dz;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.aa(" + ')');
    }
  }

  boolean equalsInternal(final Vector3 vector3, final byte i) {
    try {
      if (z == vector3.y) {
        if (i == 4) throw new IllegalStateException();
        if (y == vector3.x) {
          if (i == 4) throw new IllegalStateException();
          if (vector3.x == z) return true;
          if (i == 4) throw new IllegalStateException();
        }
      }
      return false;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.aj(" + ')');
    }
  }

  /**
   * Scales by the reciprocal of the length, so (3,4,0) becomes (0.6,0.8,0). A zero vector gets f =
   * Infinity, and every component becomes NaN.
   */
  public final void normalizeFast() {
    final float f = 1.0F / lengthOf(this, (byte) -29);
    x *= f;
    y *= f;
    z *= f;
  }

  public static final float dot(final Vector3 vector3, final Vector3 other) {
    return vector3.dotWith(other, (byte) 51);
  }

  public float x;

  public float y;

  final void addTo(final Vector3 vector3, final byte i) {
    try {
      x = x + vector3.x;
      y = y + vector3.y;
      z = z + vector3.z;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ay(" + ')');
    }
  }

  void copyXY(final Vector3 vector3, final byte i) {
    try {
      assignComponents(this, vector3.x, vector3.y, vector3.y, -2125427488);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ap(" + ')');
    }
  }

  void setCopy(final Vector3 vector3) {
    assignComponents(this, vector3.x, vector3.y, vector3.z, -2044377304);
  }

  boolean equalsExact(final Vector3 vector3) {
    if ((this.x != vector3.x) || (this.y != vector3.y) || (vector3.z != this.z)) return false;
    return true;
  }

  public void setComponents(final float first, final float second, final float third, int i) {
    try {
      x = first;
      y = second;
      z = third;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ah(" + ')');
    }
  }

  boolean isEqualTo(final Vector3 vector3) {
    if (this.x != vector3.x || this.y != vector3.y || vector3.z != this.z) return false;
    return true;
  }

  boolean matches(final Vector3 vector3) {
    if (this.x != vector3.x || this.y != vector3.y || vector3.z != this.z) return false;
    return true;
  }

  /**
   * Pops the top pooled vector and copies srcVector into it, or allocates a copy when the pool is
   * empty.
   */
  public static Vector3 obtainCopy(Vector3 srcVector) {
    synchronized (POOL) {
      // The multiplier is odd, so the product is zero exactly when poolSize is zero; this is the
      // empty-pool test.
      if (poolSize * 1522300705 == 0) return new Vector3(srcVector);
      // The counter is lowered before indexing, so the slot read is the one most recently pushed.
      setFrom(POOL[(poolSize -= 751684833) * 1522300705], srcVector, (byte) 1);
      return POOL[poolSize * 1522300705];
    }
  }

  public final void zeroOut() {
    z = 0.0F;
    y = 0.0F;
    x = 0.0F;
  }

  /**
   * Multiplies each component by f; the int argument is not used.
   */
  public final void scale(final float f, int i) {
    try {
      x *= f;
      y *= f;
      z *= f;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ax(" + ')');
    }
  }

  /**
   * Zeroes the tracker count before calling reset(-1), then marks tracking inactive.
   */
  static void resetClient(int i) {
    try {
      client.tracker.count = 0;
      client.tracker.reset(-1);
      client.trackerActive = false;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.lf(" + ')');
    }
  }

  public static void setFrom(Vector3 vector3, final Vector3 source, final byte i) {
    if (vector3 == null) {
      vector3.copyXY(vector3, i);
      return;
    }
    try {
      assignComponents(vector3, source.x, source.y, source.z, -2125427488);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ap(" + ')');
    }
  }

  /**
   * Subtracts component-wise in place, so (5,5,5) minus (1,2,3) leaves (4,3,2).
   */
  public final void subtractTo(final Vector3 vector3, final byte i) {
    try {
      x -= vector3.x;
      y -= vector3.y;
      z -= vector3.z;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ai(" + ')');
    }
  }

  void copyInto(final Vector3 vector3) {
    assignComponents(this, vector3.x, vector3.y, vector3.z, -1455448018);
  }

  public void set(float newX, float newY, float newZ) {
    x = newX;
    y = newY;
    z = newZ;
  }

  public final void normalizeSelf() {
    final float f = 1.0F / lengthOf(this, (byte) -44);
    x *= f;
    y *= f;
    z *= f;
  }

  public void setVector(final float newX, final float newY, final float newZ) {
    x = newX;
    y = newY;
    z = newZ;
  }

  /**
   * Computes vector3 minus other in the instance that EnqueueAction.obtainCopy returns for
   * vector3, using subtractInto.
   */
  public static final Vector3 difference(final Vector3 vector3, final Vector3 other) {
    final Vector3 result = EnqueueAction.obtainCopy(vector3, 958655160);
    subtractInto(result, other, (byte) 106);
    return result;
  }

  /**
   * Same push as recycle, without the exception wrapping. The vector must not be used after it is
   * released.
   */
  public void release() {
    synchronized (POOL) {
      if (poolSize * 1522300705 < -608730641 * poolLimit) POOL[(poolSize += 751684833) * 1522300705 - 1] = this;
    }
  }

  /**
   * In-place cross product this × vector3. All three new components are computed from the old
   * values before assignComponents writes any of them, so the receiver does not corrupt its own
   * result. Example: (1,0,0) × (0,1,0) gives (0,0,1), and passing this itself gives (0,0,0).
   */
  final void crossWith(final Vector3 vector3, int i) {
    try {
      assignComponents(this, vector3.z * y - vector3.y * z, z * vector3.x - vector3.z * x, x * vector3.y - y * vector3.x, -1548733306);
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ar(" + ')');
    }
  }

  final void crossAssign(final Vector3 vector3) {
    assignComponents(this, vector3.z * y - vector3.y * z, z * vector3.x - vector3.z * x, x * vector3.y - y * vector3.x, -1483553770);
  }

  final void addVector(final Vector3 vector3) {
    x += vector3.x;
    y += vector3.y;
    z += vector3.z;
  }

  public final void normalize() {
    final float f = 1.0F / lengthOf(this, (byte) -32);
    x *= f;
    y *= f;
    z *= f;
  }

  public void assign(final float newX, final float newY, final float newZ) {
    x = newX;
    y = newY;
    z = newZ;
  }

  static {
    // Sets NEG_Z to (0,0,-1) and UNIT_Y to (0,1,0). The pool starts empty with 16 slots.
    NEG_Z = new Vector3(0.0F, 0.0F, -1.0F);
    new Vector3(0.0F, 0.0F, 1.0F);
    new Vector3(-1.0F, 0.0F, 0.0F);
    UNIT_Y = new Vector3(0.0F, 1.0F, 0.0F);
    new Vector3(1.0F, 0.0F, 0.0F);
    new Vector3(0.0F, 0.0F, 1.0F);
    new Vector3(1.0F, 1.0F, 1.0F);
    new Vector3(0.0F, 0.0F, 0.0F);
    new Vector3(0.0F, -1.0F, 0.0F);
    new Vector3(0.0F, 1.0F, 0.0F);
    poolLimit = -807612176;
    POOL = new Vector3[16];
    poolSize = 0;
  }

  /**
   * Euclidean length, so (3,4,0) gives 5.
   */
  final float length() {
    return (float) Math.sqrt(z * z + (x * x + y * y));
  }

  final float length2(final byte i) {
    try {
      return (float) Math.sqrt(z * z + (x * x + y * y));
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.at(" + ')');
    }
  }

  /**
   * Same length computation as length(), reading the argument's fields; the byte argument is not
   * used.
   */
  public static float lengthOf(Vector3 vector3, final byte b) {
    if (vector3 == null) return vector3.length2(b);
    try {
      return (float) Math.sqrt(vector3.z * vector3.z + (vector3.x * vector3.x + vector3.y * vector3.y));
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.at(" + ')');
    }
  }

  public static void zeroOut(Vector3 vector3, final byte i) {
    if (vector3 == null) vector3.recycleAll(i);
    try {
      vector3.z = 0.0F;
      vector3.y = 0.0F;
      vector3.x = 0.0F;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.am(" + ')');
    }
  }

  /**
   * Compares each component with exact float equality, so 0.0f and -0.0f count as equal and any
   * NaN component makes the result false. Passing 4 as i throws once the x components match, and
   * the wrapper rethrows that exception.
   */
  public static boolean equal(Vector3 vector3, final Vector3 other, final byte i) {
    if (vector3 == null) vector3.equalsInternal(vector3, i);
    try {
      if (vector3.x == other.x) {
        if (i == 4) throw new IllegalStateException();
        if (vector3.y == other.y) {
          if (i == 4) throw new IllegalStateException();
          if (other.z == vector3.z) return true;
          if (i == 4) throw new IllegalStateException();
        }
      }
      return false;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.aj(" + ')');
    }
  }

  public static void subtractInto(Vector3 vector3, final Vector3 other, final byte i) {
    if (vector3 == null) {
      vector3.subtractTo(vector3, i);
      return;
    }
    try {
      vector3.x -= other.x;
      vector3.y -= other.y;
      vector3.z -= other.z;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ai(" + ')');
    }
  }

  public final void subtractVector(final Vector3 vector3) {
    x -= vector3.x;
    y -= vector3.y;
    z -= vector3.z;
  }

  @Override
  public String toString() {
    try {
      // Formats the components as comma-separated values, so (1,2,3) gives 1.0, 2.0, 3.0.
      return x + ", " + y + ", " + z;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.toString(" + ')');
    }
  }

  public String toText() {
    return x + ", " + y + ", " + z;
  }

  public final float dotVector(final Vector3 vector3) {
    return vector3.x * x + y * vector3.y + z * vector3.z;
  }

  /**
   * Delegates creation to ClientPreferences.createPoint instead of taking a vector from the pool.
   */
  public static Vector3 createVector(final float newX, final float newY, final float newZ) {
    return ClientPreferences.createPoint(newX, newY, newZ, 1998995038);
  }

  public final float dotProduct(final Vector3 vector3) {
    return vector3.x * x + y * vector3.y + z * vector3.z;
  }

  Vector3(final float newX, final float newY, final float newZ) {
    x = newX;
    y = newY;
    z = newZ;
  }

  Vector3(final Vector3 vector3) {
    x = vector3.x;
    y = vector3.y;
    z = vector3.z;
  }

  /**
   * Same pool push as recycle, under the same lock and limit.
   */
  public final void recycleAll(byte i) {
    try {
      synchronized (POOL) {
        if (1522300705 * poolSize < -608730641 * poolLimit) {
          POOL[(poolSize += 751684833) * 1522300705 - 1] = this;
          return;
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.as(" + ')');
    }
  }

  /**
   * For a non-null list with more than one element, calls Preloader.prepare. It then passes the
   * backing array, the size, x and y to the ArrayReverser method that matches the element type.
   * Lists with zero or one element are left unchanged. On any non-null path, i must exceed
   * 1486162915 or an IllegalStateException is thrown.
   */
  public static void renderTile(ObjectList nodeList, final int x, final int y, int i) {
    try {
      if (nodeList != null) {
        if (i <= 1486162915) throw new IllegalStateException();
        if (nodeList.size(1752722429) > 1) {
          Preloader.prepare(nodeList, null, true, (short) 25482);
          // pick the reversal that matches the list's value type
          if (ValueType.INT == nodeList.type) {
            if (i <= 1486162915) throw new IllegalStateException();
            ArrayReverser.reverseInts(ObjectList.intArray(nodeList, 2035358842), nodeList.size(1772075370), x, y);
          } else if (nodeList.type == ValueType.LONG) {
            if (i <= 1486162915) throw new IllegalStateException();
            ArrayReverser.reverseLongs(ObjectList.longArray(nodeList, (byte) 106), nodeList.size(1995384302), x, y);
          } else {
            ArrayReverser.reverseObjects(nodeList.objectArray(-1671068294), nodeList.size(1924924050), x, y);
          }
          return;
        }
        if (i <= 1486162915) throw new IllegalStateException();
      }
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ai(" + ')');
    }
  }

  public float z;

  public Vector3() {
  }

  public String describe() {
    return x + ", " + y + ", " + z;
  }

  public void normalizeNow() {
    normalizeChecked(87820310);
  }

  /**
   * Normalizes through lengthOf; normalizeNow calls it with 87820310, which the body does not use.
   */
  public final void normalizeChecked(int i) {
    try {
      final float f = 1.0F / lengthOf(this, (byte) -66);
      x *= f;
      y *= f;
      z *= f;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ag(" + ')');
    }
  }

  /**
   * Adds the offsets component-wise in place; translate does the same.
   */
  public final void offsetBy(final float dx, final float dy, final float dz) {
    x += dx;
    y += dy;
    z += dz;
  }

  /**
   * Empties the factory's cache; a null factory throws NullPointerException.
   */
  public static void clearCache(final StringArrayFactory factory) {
    factory.cache.clear();
  }

  public final void translate(final float dx, final float dy, final float dz) {
    x += dx;
    y += dy;
    z += dz;
  }

  /**
   * Sum of vector3 and other, formed in the instance that EnqueueAction.obtainCopy returns for
   * vector3, using addInto.
   */
  public static final Vector3 sum(final Vector3 vector3, final Vector3 other) {
    final Vector3 result = EnqueueAction.obtainCopy(vector3, -61978017);
    addInto(result, other, (byte) 107);
    return result;
  }

  public static void addInto(Vector3 vector3, final Vector3 other, final byte i) {
    if (vector3 == null) vector3.addTo(vector3, i);
    try {
      vector3.x += other.x;
      vector3.y += other.y;
      vector3.z += other.z;
    } catch (RuntimeException runtimeexception) {
      throw ErrorWrapper.wrap(runtimeexception, "rm.ay(" + ')');
    }
  }

  /**
   * Takes a vector from the pool through obtainCopy.
   */
  public static Vector3 copyOf(final Vector3 vector3) {
    return obtainCopy(vector3);
  }

  public static void scaleAll(Vector3 vector3, final float f) {
    if (vector3 == null) vector3.toString();
    vector3.x *= f;
    vector3.y *= f;
    vector3.z *= f;
  }

  public static void scaleBy(Vector3 vector3, final float f) {
    if (vector3 == null) vector3.length();
    vector3.x *= f;
    vector3.y *= f;
    vector3.z *= f;
  }

  /**
   * Pops a pooled vector and sets its components, or allocates one when the pool is empty. acquire
   * does the same with a different odd multiplier in its empty test.
   */
  public static Vector3 obtain(final float newX, final float newY, final float newZ) {
    synchronized (POOL) {
      // The multiplier is odd, so the product is zero exactly when poolSize is zero.
      if (0 == -2004963783 * poolSize) return new Vector3(newX, newY, newZ);
      assignComponents(POOL[(poolSize -= 751684833) * 1522300705], newX, newY, newZ, -1380968448);
      return POOL[poolSize * 1522300705];
    }
  }

  public static Vector3 acquire(final float newX, final float newY, final float newZ) {
    synchronized (POOL) {
      if (0 == -228091035 * poolSize) return new Vector3(newX, newY, newZ);
      assignComponents(POOL[(poolSize -= 751684833) * 1522300705], newX, newY, newZ, -1986991236);
      return POOL[poolSize * 1522300705];
    }
  }
}
