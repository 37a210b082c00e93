/*
 * A Transition subclass with no members of its own, so it behaves exactly as Transition does.
 */
package unnamed;

public class DefaultMovementController extends Transition {
}
