/*
 * Declares three change notification methods, one of them taking an int.
 */
package unnamed;

/**
 * Told when a component changes.
 */
interface ChangeListener {
   void onChange();

   void onChangeChecked(int guard);

   void onChangeAlt();
}
