/*
 * Returns the Manhattan distance from an actor's position, with x and y read through their
 * constant multipliers, to the tile. Example: an actor at (3,4) and tile (5,1) give 2 + 3 = 5.
 * Anything that is not an Actor costs 0.
 */
package unnamed;

public class Footprint {

    // The tile distance from the owner's corner to (x, y); a model adds nothing of its own.
    static int cost(Object owner, int x, int y, int modelId, byte guard) {
        if (!(owner instanceof Actor)) {
            return 0;
        }
        Actor actor = (Actor) owner;
        return Math.abs(actor.x * -793021063 - x) + Math.abs(actor.y * -1567916071 - y);
    }
}
