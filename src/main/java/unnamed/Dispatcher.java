/*
 * Routes a ConfigLoader by its read-back state: 0 applies a response using the assets, 1 resolves
 * items, and any other value does nothing.
 */
package unnamed;

public class Dispatcher {

   public static final int KIND_0 = 0;
   public static final int KIND_6 = 6;
   public static final int KIND_232 = 232;

   public static void dispatch(ConfigLoader loader, AssetLoader assets) {
      switch(-1274141269 * loader.state) {
         case 0:
            ConfigLoader.applyResponse(loader, assets, (byte)37);
            break;
         case 1:
            // There is no break here, so this falls into the empty default, which has no effect.
            ConfigLoader.resolveItems(loader, 2114855442);
         default:
      }

   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   Dispatcher() throws Throwable {
      throw new Error();
   }

}
