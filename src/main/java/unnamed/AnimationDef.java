/*
 * Holds mode and delay as plain int fields, with no behaviour of its own.
 */
package unnamed;

// How an entry of an actor's four-slot queue behaves: the replace mode when every slot is busy and how long it lasts.
public class AnimationDef {
	int mode;
	int delay;
}
