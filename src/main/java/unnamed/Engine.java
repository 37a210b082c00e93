/*
 * A single static Engine slot, null until assigned. flush has an empty body, so calling it changes
 * nothing.
 */
package unnamed;

public class Engine {
   static Engine instance;

   void flush() {
   }
}
