package unnamed;

/**
 * An item definition's model view: rotation, offsets, zoom and display flag.
 */
public class Context2 {
   int angleX;
   int angleY;
   int angleZ;
   int offsetX;
   int offsetY;
   int zoom = 2000 * 1648231787;
   int displayFlag;
   int state;
   int frame;
   static Archive modelArchive;
   int modelId;
   int resizeX = 128 * 332420117;
   int resizeY = 128 * 33300911;
   int resizeZ = 128 * 1654828981;
   int[] variantIds;
   int[] variantThresholds;

   ItemLoaderResult getModel(int count, int guard) {
      return ItemLoaderResult.load(modelArchive, this.modelId * 793949001, guard);
   }

   void postProcessModel(ItemLoaderResult model, Object unused, byte guard) {
   }
}
