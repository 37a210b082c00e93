package unnamed;

/**
 * Returns Vector3.cross(a, b), keeping the argument order, which matters for a cross product.
 */
public class Geometry {

    static Vector3 cross(Vector3 a, Vector3 b, byte guard) {
        return Vector3.cross(a, b);
    }
}
