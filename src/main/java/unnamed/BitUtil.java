package unnamed;

// Static helpers for shifting and masking packed integer values
public class BitUtil {

   // Bit field constants; the masks are stored in encoded form
   static final int SHIFT_A = 4;               // Shift amount used by extractNibble
   static final int MASK_B = (int) (Math.pow(2.0, 8.0) - 1.0) * 149499821;      // Encoded 8-bit mask
   static final int SHIFT_C = 8;
   static final int MASK_D = (int) (Math.pow(2.0, 4.0) - 1.0) * -419245651;     // Encoded 4-bit mask
   static final int SHIFT_E = 43;
   static final int SHIFT_F = 58;

   // Extracts the top bits from an integer (shift by 12, unsigned)
   public static int extractTopBits(int value) {
      // `>>>` fills with zeros, so a negative input still gives a non-negative result; e.g.
      // 0xFFFFF000 >>> 12 is 0xFFFFF (1048575).
      return value >>> 12;
   }

   // Resets the position of the given state to zero
   public static void clearState(AnimationState state) {
      if(state == null) {
         state.reset();
      }

      // Only the position is cleared; the other fields of the state keep their values.
      state.position = 0;
   }

   // Not meant to be instantiated; the constructor always throws
   BitUtil() throws Throwable {
      // Throwing here means no instance can be created, even from inside this package.
      throw new Error();
   }

   // Extracts top bits from an integer (shift by 12, unsigned)
   public static int extractTopBitsA(int value) {
      return value >>> 12;
   }

   // Extracts top bits from an integer (shift by 12, unsigned)
   public static int extractTopBitsB(int value) {
      return value >>> 12;
   }

   // Extracts top bits from an integer (shift by 12, unsigned)
   public static int extractTopBitsC(int value) {
      return value >>> 12;
   }

   // Masks the input value with the MASK_D bit mask and subtracts 1
   public static int maskMinusOne(int value) {
      // `*` binds tighter than `&`, so the constant is scaled before masking; the `- 1` applies to
      // the masked result, so a zero mask result gives -1.
      return (value & MASK_D * -2002782457) - 1;
   }

   // Shifts right by SHIFT_A (4 bits) and masks with MASK_B
   public static int extractNibble(int value) {
      // `>>>` binds tighter than `&`, so the value is shifted first and then masked with the
      // scaled constant.
      return value >>> SHIFT_A & MASK_B * -986097525;
   }

   // Shifts right by 4 bits and masks with the shared MASK_B constant
   public static int extractNibbleA(int value) {
      return value >>> 4 & MASK_B * -458408092;
   }

   // Shifts right by 4 bits and masks with the shared MASK_B constant
   public static int extractNibbleB(int value) {
      return value >>> 4 & MASK_B * -1437594587;
   }

   // Returns the decoded state field of a configuration loader object
   public static int readIndex(ConfigLoader loader) {
      return loader.state * -86796589;
   }

   // Alternate version that masks with MASK_D and subtracts one
   public static int maskMinusOneA(int value) {
      return (value & MASK_D * -415485607) - 1;
   }
}
