/*
 * One static slot for the script archive, null until assigned.
 */
package unnamed;

public class GameCanvas {
   static Archive scriptArchive;
}
