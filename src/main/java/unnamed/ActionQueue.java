/*
 * A node deque of states: push appends a state at the tail, and reserve leaves the deque
 * unchanged.
 */
package unnamed;

public class ActionQueue extends NodeDeque {

   void push(BaseState state) {
      this.addLast(state);
   }

   void reserve(BaseState state) {
   }
}
