/*
 * Holds a scene's drawing settings, up to 50 objects and a pending walk to the picked tile.
 */
package unnamed;

public class Scene {
   int ownerId;
   boolean visible = true;
   int bias;
   float scale = 1.0F;
   final Tint tint = new Tint();
   int height;
   int width;
   int plane;
   final SceneObject[] objects = new SceneObject[50];

   // the map icons of the scene (none are kept)
   Object getMapIcons() {
      return null;
   }

   // A walk to the picked tile waits for the next cycle; the alternate walk runs there too.
   boolean walkRequested;
   boolean walkAlternate;

   void setWalkRequested(boolean requested) {
      this.walkRequested = requested;
   }

   /**
    * Sets both walk flags; setWalkRequested changes only walkRequested, so clearing it leaves
    * walkAlternate set.
    */
   void walkAlternate() {
      this.walkRequested = true;
      this.walkAlternate = true;
   }

   // The scene detail level it is drawn at.
   int detail;

   void refresh(int detail) {
      this.detail = detail;
   }
}
