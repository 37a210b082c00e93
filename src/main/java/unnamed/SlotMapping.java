/*
 * Seven fixed instances are built from the arguments 0 to 6 in declaration order. Each index field
 * keeps a product of its argument, not the argument itself. The static table starts null.
 */
package unnamed;

public class SlotMapping {
   static int[] table;
   static final SlotMapping first = new SlotMapping(0);
   static final SlotMapping second = new SlotMapping(1);
   static final SlotMapping third = new SlotMapping(2);
   static final SlotMapping fourth = new SlotMapping(3);
   static final SlotMapping fifth = new SlotMapping(4);
   static final SlotMapping sixth = new SlotMapping(5);
   static final SlotMapping seventh = new SlotMapping(6);
   final int index;

   SlotMapping(int index) {
      this.index = index * -538162867;
   }
}
