/*
 * Maps points between a placement's local space and the placed scene: push copies in the yaw, the
 * translation (read from placement.rotation) and the scale and resets to the forward direction,
 * invert flips the direction each transform call uses, and release resets it again.
 */
package unnamed;

public class RenderContext {
   float yaw;
   float translateX;
   float translateY;
   float translateZ;
   float scaleX = 1.0F;
   float scaleY = 1.0F;
   float scaleZ = 1.0F;
   boolean inverted;

   // takes the placement's yaw, translation and scale
   void push(Placement placement, int check) {
      this.yaw = placement.position.yaw;
      this.translateX = placement.rotation.x;
      this.translateY = placement.rotation.y;
      this.translateZ = placement.rotation.z;
      this.scaleX = placement.scale.x;
      this.scaleY = placement.scale.y;
      this.scaleZ = placement.scale.z;
      this.inverted = false;
   }

   void invert(byte check) {
      this.inverted = !this.inverted;
   }

   /**
    * Forward turns (x, z) by yaw about the y axis, then scales and translates; inverted undoes
    * those steps in reverse order, e.g. yaw 0, scale 2, translate 1 sends x 3 to 7 and back.
    */
   Vector3 transform(float x, float y, float z, int check) {
      float sin = (float)Math.sin(this.yaw);
      float cos = (float)Math.cos(this.yaw);
      if (this.inverted) {
         x = (x - this.translateX) / this.scaleX;
         y = (y - this.translateY) / this.scaleY;
         z = (z - this.translateZ) / this.scaleZ;
         return ClientPreferences.createPoint(x * cos + z * sin, y, z * cos - x * sin, 1998995038);
      }

      float rotatedX = x * cos - z * sin;
      float rotatedZ = x * sin + z * cos;
      return ClientPreferences.createPoint(rotatedX * this.scaleX + this.translateX, y * this.scaleY + this.translateY, rotatedZ * this.scaleZ + this.translateZ, 1998995038);
   }

   void release(byte check) {
      this.inverted = false;
   }
}
