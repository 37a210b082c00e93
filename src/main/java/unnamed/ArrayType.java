/*
 * Two shared constants carry kind 0 and kind 3, stored after scaling. updateTile passes only the
 * view on, so level, x and y do not narrow what is rendered.
 */
package unnamed;

/**
 * The base type of a script value: kind 0 is an int, kind 3 a string or other object.
 */
public class ArrayType {
   static final ArrayType INT = new ArrayType(0);
   static final ArrayType STRING = new ArrayType(3);
   final int kind;

   ArrayType(int kind) {
      this.kind = kind * 1655106753;
   }

   // A tile's ground items changed: the view is drawn again on the next frame.
   static void updateTile(Actor view, int level, int x, int y, byte check) {
      SceneRenderer.render(view);
   }
}
