package unnamed;

// Fixed set of phase instances, each holding a code and a slot value
public class PhaseEnum implements IdProvider {

   // Phase instances with their codes and slot values
   static final PhaseEnum TWO = new PhaseEnum(2, 5);
   public static final PhaseEnum THREE = new PhaseEnum(3, 2);  // Marker phase
   static final PhaseEnum ONE = new PhaseEnum(1, 8);
   static final PhaseEnum ZERO = new PhaseEnum(0, 7);
   static final PhaseEnum FIVE = new PhaseEnum(5, 6);
   public static final PhaseEnum FOUR = new PhaseEnum(4, 0);

   final int code;      // Phase code identifier (encoded)
   final int slot;       // Slot value for this phase (encoded)

   // Returns the decoded slot value
   @Override
   public int id() {
      // The slot is read with the same factor as in value, index and getId, so these four always
      // return the same number.
      return this.slot * 1074596669;
   }

   // Returns the decoded slot value (same as id)
   @Override
   public int value() {
      return this.slot * 1074596669;
   }

   // Returns the slot value scaled by a different multiplier
   @Override
   public int key() {
      // Uses a different factor from id, value and index, so key returns a different number for
      // the same phase.
      return this.slot * 1420374020;
   }

   // Static version of isMarker() - checks if phase is THREE
   public static boolean checkMarkerStatic(PhaseEnum phase) {
      if(phase == null) {
         phase.key();
      }

      // Identity comparison, so only the THREE instance itself matches.
      return phase == THREE;
   }

   // Stores the code and slot in encoded form
   PhaseEnum(int phaseCode, int phaseSlot) {
      // Both fields hold the product, not the raw argument; read the slot only through the
      // accessors.
      this.code = phaseCode * 418779397;
      this.slot = phaseSlot * -94919659;
   }

   // Returns the decoded slot value (same as id and value)
   @Override
   public int index() {
      return this.slot * 1074596669;
   }

   // Checks if this phase is the marker phase (THREE)
   public boolean isMarker() {
      return this == THREE;
   }

   // Static check for the marker phase with an additional integer parameter
   public static boolean checkMarkerWithArg(PhaseEnum phase, int check) {
      if(phase == null) {
         phase.isFourChecked(check);
      }
      try {
         boolean result;
         // Returns true only for THREE with check below -2059882760; THREE with a larger check
         // throws, and the catch below wraps it.
         if(phase == THREE) {
            if(check >= -2059882760) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }
         return result;
      } catch (RuntimeException e) {
         // Any RuntimeException, including the one thrown above, is rethrown wrapped with this
         // tag.
         throw ErrorWrapper.wrap(e, "wp.al(" + ')');
      }
   }

   // Checks if this phase is the marker phase (THREE) - alternative method name
   public boolean isMarkerCheck() {
      return this == THREE;
   }

   // Static version of isMarker() with null check
   public static boolean isMarkerStatic(PhaseEnum phase) {
      if(phase == null) {
         phase.key();
      }

      return phase == THREE;
   }

   // Returns the decoded slot value (with check parameter)
   @Override
   public int getId(int check) {
      try {
         return this.slot * 1074596669;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.ab(" + ')');
      }
   }

   // Checks if this phase is FOUR with an additional integer parameter
   public boolean isFourChecked(int check) {
      try {
         boolean result;
         // Same rule as checkMarkerWithArg, but for FOUR; it uses the same tag, so the tag alone
         // does not tell the two apart.
         if(this == FOUR) {
            if(check >= -2059882760) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "wp.al(" + ')');
      }
   }
}
