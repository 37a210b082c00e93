/*
 * An abstract mover whose final methods begin, step and translate forward to reset, updateSpeed
 * and resizeCanvas, which subclasses supply. The remaining abstract methods take the same kinds of
 * arguments without the check value, and nothing in this class calls them.
 */
package unnamed;

public abstract class MovementController {

   final void begin(Point origin, PathNode node, int now, int check) {
      this.reset(origin, node, now, check);
   }

   /**
    * The remaining argument is passed on as updateSpeed's partial, and its boolean result is
    * returned unchanged.
    */
   final boolean step(Point out, int now, int remaining, byte check) {
      return this.updateSpeed(out, now, remaining, check);
   }

   final void translate(int dx, int dy, int check) {
      this.resizeCanvas(dx, dy, check);
   }

   abstract void reset(Point origin, PathNode node, int now, int check);

   abstract boolean updateSpeed(Point out, int now, int partial, byte check);

   abstract void resizeCanvas(int dx, int dy, int check);

   abstract void init(Point origin, PathNode node, int now);

   abstract void initSecondary(Point origin, PathNode node, int now);

   abstract boolean updateLinear(Point out, int now, int partial);

   abstract boolean updateEaseIn(Point out, int now, int partial);

   abstract boolean updateEaseOut(Point out, int now, int partial);

   abstract boolean updateEaseInOut(Point out, int now, int partial);

   abstract boolean updateSmooth(Point out, int now, int partial);

   abstract void updateBoth(int dx, int dy);

   abstract void updateSlotsA(int dx, int dy);

   abstract void updateSlotsB(int dx, int dy);

   abstract void updateSlotsC(int dx, int dy);

   abstract void updateSlotsD(int dx, int dy);
}
