/*
 * A shared record of a slot, a body type and a hidden flag. readField fills it one opcode at a
 * time, and clear resets it.
 */
package unnamed;

public class Record {
   static Record instance = new Record();
   int slot;
   int bodyType;
   boolean hidden;

   boolean matches(int slot, int bodyType, int check) {
      // The hidden flag plays no part in a match.
      return this.slot == slot && this.bodyType == bodyType;
   }

   void refresh() {
      clear();
   }

   void clear() {
      this.slot = 0;
      this.bodyType = 0;
      this.hidden = false;
   }

   // Opcode 1: the slot; 2: the body type; 3: hidden (no value).
   static void readField(Record record, Buffer buffer, int opcode, int check) {
      // An opcode other than 1, 2 or 3 changes nothing and reads nothing from the buffer.
      if (opcode == 1) {
         // Slot and body type are each one unsigned byte, from 0 to 255.
         record.slot = Buffer.readUnsignedByte(buffer, (byte) 0);
      } else if (opcode == 2) {
         record.bodyType = Buffer.readUnsignedByte(buffer, (byte) 0);
      } else if (opcode == 3) {
         record.hidden = true;
      }
   }
}
