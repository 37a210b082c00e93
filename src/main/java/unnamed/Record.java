package unnamed;

public class Record {
   int slot;
   int bodyType;
   boolean hidden;

   boolean matches(int slot, int bodyType, int check) {
      return this.slot == slot && this.bodyType == bodyType;
   }
}
