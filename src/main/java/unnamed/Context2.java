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
}
