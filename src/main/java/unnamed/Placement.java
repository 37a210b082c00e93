/*
 * Bundles a position, a rotation vector and a scale vector: it builds them at construction and
 * hands them back through release and recycle on reset. The rotation is taken from the shared
 * Vector3 pool when the pool has entries, and the scale starts at (1,1,1). toString, hashCode and
 * every equals-style method read only these three members, so x, y, spriteId and frame play no
 * part in equality or hashing.
 */
package unnamed;

public class Placement {

	public Position position;
	public Vector3 rotation;
	public Vector3 scale;
	int x;
	int y;
	int spriteId;
	int frame;
	static Owner owner;

	/**
	 * Hands the members back through init. The fields are not reassigned, so they still refer to
	 * the same objects afterwards.
	 */
	public void reset() {
		Placement.init(this, -1262570789);
	}

	public String describe() {
		return new StringBuilder().append("[").append(this.position.toString()).append("|").append(this.rotation.toString()).append("|").append(this.scale.toString()).append("]").toString();
	}

	public static void resetAll(Placement placement) {
		// Does the same hand-back as init, without its exception wrapping.
		placement.position.release((byte) 51);
		placement.rotation.recycle((byte) 32);
		placement.scale.recycle((byte) 56);
	}

	@Override
	public String toString() {
		try {
            return new StringBuilder().append("[").append(this.position.toString()).append("|").append(this.rotation.toString()).append("|").append(this.scale.toString()).append("]").toString();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rp.toString(").append(')').toString());
        }
    }

    @Override
    public int hashCode() {
        try {
            int prime = 31;
            int result = 1;
            // Folds the three members' hash codes with factor 31; equals compares the same three,
            // so equal placements hash alike. With hashes 1, 2 and 3: 31+1=32, 32·31+2=994,
            // 994·31+3=30817.
            result = 31 * result + this.position.hashCode();
            result = 31 * result + this.rotation.hashCode();
            result = 31 * result + this.scale.hashCode();
            return result;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rp.hashCode(").append(')').toString());
        }
    }
    
	public boolean matches(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (object instanceof Placement) {
            Placement other = (Placement) object;
            // Position is compared with equals and the two vectors with Vector3.equal; && stops at
            // the first mismatch.
            return this.position.equals(other.position) && Vector3.equal(this.rotation, other.rotation, (byte) -81) && Vector3.equal(this.scale, other.scale, (byte) 34);
        }
        return false;
    }
	
	public static void init(Placement placement, int i) {
		if (placement == null) {
			placement.initSlots(i);
			return;
		}
		try {
            // Releases the position, then recycles rotation and scale, in that order.
            placement.position.release((byte) 29);
            placement.rotation.recycle((byte) 96);
            placement.scale.recycle((byte) 124);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rp.al(").append(')').toString());
        }
    }

	public boolean sameAs(Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof Placement)) {
            return false;
        }
        Placement other = (Placement) object;
        return this.position.equals(other.position) && Vector3.equal(this.rotation, other.rotation, (byte) -32) && Vector3.equal(this.scale, other.scale, (byte) -58);
    }
	
	public static void clearIfNull(Placement placement) {
		if (placement == null) {
			placement.resetState();
		}
		placement.position.release((byte) 33);
		placement.rotation.recycle((byte) 63);
		placement.scale.recycle((byte) 80);
	}

    public boolean isEqualTo(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof Placement) {
            Placement other = (Placement) obj;
            return this.position.equals(other.position) && Vector3.equal(this.rotation, other.rotation, (byte) 17) && Vector3.equal(this.scale, other.scale, (byte) -103);
        }
        return false;
    }

    public boolean equalsIgnoringFlags(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof Placement) {
            Placement other = (Placement) obj;
            return this.position.equals(other.position) && Vector3.equal(this.rotation, other.rotation, (byte) -19) && Vector3.equal(this.scale, other.scale, (byte) -30);
        }
        return false;
    }
    
	public static int getCount(WorldMapArea area) {
		// Returns the area's position count through a fixed multiplier.
		return -1574111320 * area.position.count;
	}

	@Override
	public boolean equals(Object object) {
		try {
            if (object == null) {
                return false;
            }
            if (object == this) {
                return true;
            }
            // instanceof also accepts subclasses of Placement, so a subclass instance with equal
            // members compares equal.
            if (!(object instanceof Placement)) {
                return false;
            }
            Placement other = (Placement) object;
            return this.position.equals(other.position) && Vector3.equal(this.rotation, other.rotation, (byte) -61) && Vector3.equal(this.scale, other.scale, (byte) -52);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rp.equals(").append(')').toString());
        }
    }

    public int computeHash() {
        int prime = 31;
        int result = 1;
        result = 31 * result + this.position.hashCode();
        result = 31 * result + this.rotation.hashCode();
        result = 31 * result + this.scale.hashCode();
        return result;
    }
    
	public Placement() {
		this.position = PositionFactory.create(834407628);
		Vector3 vector;
		// reuse a pooled vector when one is free
		synchronized (Vector3.POOL) {
			// The pool size is read and decremented inside the lock so that two threads cannot
			// take the same entry; an empty pool falls back to a new Vector3.
			if (1522300705 * Vector3.poolSize == 0) {
				vector = new Vector3();
			} else {
				// The size is decremented first, then the entry at the new index is zeroed and
				// taken, so a pooled rotation never keeps its old contents.
				Vector3.zeroOut(Vector3.POOL[(Vector3.poolSize -= 751684833) * 1522300705], (byte) -112);
				vector = Vector3.POOL[1522300705 * Vector3.poolSize];
			}
		}
		this.rotation = vector;
		this.scale = ClientPreferences.createPoint(1.0F, 1.0F, 1.0F, 1998995038);
	}

	/**
	 * Matches init but recycles scale before rotation, with no null check.
	 */
	public void initSlots(int i) {
		try {
            this.position.release((byte) 29);
            this.scale.recycle((byte) 96);
            this.rotation.recycle((byte) 124);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rp.al(").append(')').toString());
        }
    }

	public static String describeOf(Placement placement) {
		return placement == null ? placement.describe() : new StringBuilder().append("[").append(placement.position.toString()).append("|").append(placement.rotation.toString()).append("|").append(placement.scale.toString()).append("]").toString();
	}

	public void resetState() {
        Placement.init(this, -1262570789);
    }
	
}
