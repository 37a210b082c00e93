/*
 * Groups a float cost with camera position and roll integers.
 */
package unnamed;

public class Camera {
   float cost;
   int cameraX;
   int cameraY;
   int cameraZ;
   int cameraRoll;
}
