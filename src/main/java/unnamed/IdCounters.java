/*
 * One static int slot shared by every user of the class, zero until first set.
 */
package unnamed;

/**
 * The string stack pointer, stored multiplied by -1011261633.
 */
public class IdCounters {
   static int stringStackPointer;
}
