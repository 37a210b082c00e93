/*
 * Category holds a numeric id, kept as the id times a constant, plus a fixed set of shared
 * instances built when the class loads; current starts as CATEGORY_255. Two static helpers are
 * unrelated to the id. setName stores a string in a ChunkHolder's jagged name table and grows the
 * table as needed. removeEntry takes a task out of TaskQueue.items.
 */
package unnamed;

public class Category {

   public final int id;

   /**
    * Declared before current because static fields initialise in textual order. If this moved
    * below current, current's initialiser would read null.
    */
   static final Category CATEGORY_255 = new Category(255);
   public static final Category CATEGORY_0;
   public static final Category CATEGORY_1;
   public static final Category CATEGORY_2;
   public static final Category CATEGORY_3;
   public static final Category CATEGORY_4;
   public static final Category CATEGORY_5;
   public static final Category CATEGORY_6;
   public static final Category CATEGORY_7;
   public static final Category CATEGORY_8;
   public static final Category CATEGORY_9;
   public static final Category CATEGORY_10;
   public static final Category CATEGORY_11;
   public static final Category CATEGORY_12;
   public static final Category CATEGORY_13;
   public static final Category CATEGORY_14;
   public static final Category CATEGORY_15;
   public static final Category CATEGORY_16;
   public static final Category CATEGORY_17;
   public static final Category CATEGORY_18;
   public static final Category CATEGORY_19;
   public static final Category CATEGORY_20;
   public static final Category CATEGORY_21;
   public static final Category CATEGORY_22;
   static final Category CATEGORY_24;
   static final Category CATEGORY_25;
   public static final int CATEGORY_LIMIT = 35;
   static ArchiveSource archive;
   static Category current = CATEGORY_255;

   /**
    * Grows the outer array to exactly row + 1 and the row to exactly col + 1 when either is too
    * short, copying old entries so earlier names survive. Example: with names null, setName(c, 2,
    * 3, s) makes three rows; rows 0 and 1 stay null and row 2 has length four, with s at index 3.
    * A negative row or col ends in an array exception.
    */
   public static void setName(ChunkHolder chunk, int row, int col, String name) {
      if(chunk.names == null || chunk.names.length <= row) {
         String[][] grownRows = new String[row + 1][];
         if(chunk.names != null) {
            System.arraycopy(chunk.names, 0, grownRows, 0, chunk.names.length);
         }

         chunk.names = grownRows;
      }

      if(null == chunk.names[row] || chunk.names[row].length <= col) {
         String[] grownRow = new String[1 + col];
         if(chunk.names[row] != null) {
            System.arraycopy(chunk.names[row], 0, grownRow, 0, chunk.names[row].length);
         }

         chunk.names[row] = grownRow;
      }

      chunk.names[row][col] = name;
   }

   /**
    * The int product wraps on overflow, and id keeps that product rather than the argument.
    */
   Category(int id) {
      this.id = id * -1329843571;
   }

   static {
      CATEGORY_0 = new Category(0);
      CATEGORY_1 = new Category(1);
      CATEGORY_2 = new Category(2);
      CATEGORY_3 = new Category(3);
      CATEGORY_4 = new Category(4);
      CATEGORY_5 = new Category(5);
      CATEGORY_6 = new Category(6);
      CATEGORY_7 = new Category(7);
      CATEGORY_8 = new Category(8);
      CATEGORY_9 = new Category(9);
      CATEGORY_10 = new Category(10);
      CATEGORY_11 = new Category(11);
      CATEGORY_12 = new Category(12);
      CATEGORY_13 = new Category(13);
      CATEGORY_14 = new Category(14);
      CATEGORY_15 = new Category(15);
      CATEGORY_16 = new Category(17);
      CATEGORY_17 = new Category(18);
      CATEGORY_18 = new Category(19);
      CATEGORY_19 = new Category(20);
      CATEGORY_20 = new Category(21);
      CATEGORY_21 = new Category(22);
      CATEGORY_22 = new Category(23);
      CATEGORY_24 = new Category(24);
      CATEGORY_25 = new Category(25);
   }

   /**
    * var1 is unused. A RuntimeException from the removal is rethrown wrapped with the tag pk.al().
    */
   public static void removeEntry(Task task, int var1) {
      try {
         TaskQueue.items.remove(task);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pk.al(").append(')').toString());
      }
   }

}
