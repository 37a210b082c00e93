/*
 * Holds one static Archive field and nothing else.
 */
package unnamed;

public class ArchiveIndex {
   static Archive archive;
}
