/*
 * Besides the call, carries the option, target and ids of the action it came from, the component
 * as source, and attempts, which runPending counts toward its retry limit.
 */
package unnamed;

/**
 * A script to run: args[0] is the script id, the rest its arguments (Integer, String or ObjectList).
 */
public class ScriptEvent extends Node {
   Object[] args;
   ChunkHolder source;
   int opIndex;
   String targetName;
   int argument1;
   int argument2;
   int opcode;
   int identifier;
   int itemId;
   int itemSlot;
   String option;
   String target;
   int attempts;
}
