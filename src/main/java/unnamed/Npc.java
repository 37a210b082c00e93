/*
 * A Node that carries an NPC's definition.
 */
package unnamed;

public class Npc extends Node {
    NpcDefinition definition;
}
