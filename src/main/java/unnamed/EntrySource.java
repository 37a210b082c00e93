package unnamed;

/**
 * Gives EntryNode values by index and at either end.
 */
public interface EntrySource {
   EntryNode getEntry(int index);

   EntryNode getHead();

   EntryNode getTail();
}
