/*
 * Pulls one six-bit field out of a flags word.
 */
package unnamed;

public class TargetFlags {

    // The target kinds sit in bits 11 to 16 of a component's flags.
    static int targetMask(int flags, int guard) {
        // Example: flags 129024, which is 63 shifted left by 11, gives 63.
        return flags >> 11 & 63;
    }
}
