/*
 * Shared static script stacks. intStack and intArgs are the same array as intValues, and objects
 * is the same array as stringValues. intValues and stringValues are not final, so reassigning
 * either would leave its final aliases on the old array.
 */
package unnamed;

/**
 * The script stacks: ints, and strings with the other objects (arrays) a script handles.
 */
public class ConstantTable {
   static int[] intValues = new int[1000];
   static final int[] intStack = intValues;
   static final int[] intArgs = intValues;
   static Object[] stringValues = new Object[1000];
   static final Object[] objects = stringValues;
   static ChunkHolder primaryComponent;
   // the screen under the tooltip, drawn back in simple mode
   static Asset overlay;
}
