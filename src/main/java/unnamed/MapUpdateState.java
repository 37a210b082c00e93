/*
 * Holds a mode and 12 slot values. Every setter marks the state modified; isModified reports that
 * flag and commit clears it.
 */
package unnamed;

/**
 * The appearance a model component shows: the body type (mode) and the slot values.
 */
public class MapUpdateState {
   int mode;
   /**
    * states holds the current values; setPair also writes savedStates, which none of the other
    * setters here touch.
    */
   int[] states = new int[12];
   int[] savedStates = new int[12];
   boolean modified;
   int key;

   void setValue(int value, int guard) {
      this.mode = value * 2121051605;
      this.modified = true;
   }

   /**
    * slot must be between 0 and 11, or the array access throws.
    */
   void setValueFor(int slot, int value, int guard) {
      this.states[slot] = value;
      this.modified = true;
   }

   static void setPair(MapUpdateState state, int slot, int value, int guard) {
      state.states[slot] = value;
      state.savedStates[slot] = value;
      state.modified = true;
   }

   int currentValue(int guard) {
      return this.key * 989799293;
   }

   boolean isModified(short guard) {
      return this.modified;
   }

   void commit(byte guard) {
      this.modified = false;
   }
}
