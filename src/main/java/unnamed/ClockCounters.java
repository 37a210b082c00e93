/*
 * Holds the script int stack pointer as a single shared static value.
 */
package unnamed;

/**
 * The int stack pointer, stored multiplied by -286155393.
 */
public class ClockCounters {
   static int stackPointer;
}
