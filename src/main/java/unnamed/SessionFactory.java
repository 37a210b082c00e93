package unnamed;

public class SessionFactory {

    static SessionHandle create(int guard) {
        return new SessionHandle();
    }

    static float dot(Vector3 a, Vector3 b, int guard) {
        return Vector3.dot(a, b);
    }
}
