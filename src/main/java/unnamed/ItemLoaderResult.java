/*
 * Loads an item's model from file 0 of its archive group and keeps a scale for each axis that
 * callers can change.
 */
package unnamed;

/**
 * An item's model: the encoded model file and the scale (128 = 1) to draw it at.
 */
public class ItemLoaderResult {
   final Model model;
   int scaleX = 128;
   int scaleY = 128;
   int scaleZ = 128;

   ItemLoaderResult(Model model) {
      this.model = model;
   }

   static ItemLoaderResult load(Archive archive, int id, int guard) {
      // A null archive or a missing file makes load return null instead of throwing, so callers
      // must check the result.
      byte[] data = archive == null ? null : Archive.getFile(archive, id, 0, 0);
      return data == null ? null : new ItemLoaderResult(new Model(data));
   }

   /**
    * Sets all three scales at once; 256 on an axis draws the model twice as large as the default
    * of 128.
    */
   void resize(int x, int y, int z) {
      this.scaleX = x;
      this.scaleY = y;
      this.scaleZ = z;
   }
}
