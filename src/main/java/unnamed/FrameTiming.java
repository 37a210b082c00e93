/*
 * One static int for the partial tick, zero until assigned.
 */
package unnamed;

public class FrameTiming {
   static int partialTick;
}
