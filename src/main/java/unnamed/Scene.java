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

   // the map icons of the scene (none are kept)
   Object getMapIcons() {
      return null;
   }
}
