/*
 * Builds a new, uninitialized SessionHandle every time create is called.
 */
package unnamed;

public class SessionFactory {

    static SessionHandle create(int guard) {
        return new SessionHandle();
    }
}
