/*
 * Unchecked exception whose message is built by String.format from a format and arguments, plus
 * static helpers that read one IntBuffer data entry and store two archives in static holder
 * fields.
 */
package unnamed;

public class FormattedException extends RuntimeException {

   public FormattedException(String format, Object[] args) {
      super(String.format(format, args));
   }

   public static int intAt(IntBuffer buffer, int index) {
      return buffer.data[index];
   }

   public static void installCallbacks(Archive primary, Archive secondary, int check) {
      try {
         CallbackHolder.primaryArchive = primary;
         CallbackRegistry.secondaryArchive = secondary;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rf.al(" + ')');
      }
   }
}
