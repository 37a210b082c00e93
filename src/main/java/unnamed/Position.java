/*
 * Three float angles with value semantics: equals, hashCode and toString all use yaw, pitch and
 * roll, and release sets all three to zero.
 */
package unnamed;

public class Position {
   float yaw;
   float pitch;
   float roll;

   public void setAngles(float yaw, float pitch, float roll, byte check) {
      this.yaw = yaw;
      this.pitch = pitch;
      this.roll = roll;
   }

   public void release(byte check) {
      this.setAngles(0.0F, 0.0F, 0.0F, check);
   }

   @Override
   public boolean equals(Object object) {
      if (!(object instanceof Position)) {
         return false;
      }

      Position other = (Position)object;
      // Every angle must match for two positions to be equal.
      return this.yaw == other.yaw && this.pitch == other.pitch && this.roll == other.roll;
   }

   @Override
   public int hashCode() {
      // Combines the angles' bit patterns with 31 as the multiplier, yaw first.
      return (Float.floatToIntBits(this.yaw) * 31 + Float.floatToIntBits(this.pitch)) * 31 + Float.floatToIntBits(this.roll);
   }

   @Override
   public String toString() {
      // For example, angles 1, 2 and 3 print as 1.0,2.0,3.0.
      return this.yaw + "," + this.pitch + "," + this.roll;
   }
}
