/*
 * Converts a y/x vector into an angle on a 2048-step circle, and books timed spot entries into one
 * of four slots of a SpotAnimation. When a slot is free it is chosen round-robin; when all are
 * busy, one is evicted according to the animation definition's mode. The arrays expiry, priority,
 * spotIds, argumentA and argumentB are parallel and indexed by the same slot, and nextSlot
 * persists between calls as the round-robin cursor.
 */
package unnamed;

public class AngleMath {

   static final int ANGLE_FULL = 2048;
   static int[] angleTable;
   static final int DEFAULT_SHIFT = 13;
   static final int DEFAULT_DELAY = 507;

   public static int computeAngle(int y, int x) {
      // atan2 gives radians in (-π, π]; the factor is 2048/(2π), and masking with 2047 wraps
      // negatives into 0..2047: y=1,x=0 gives 512, y=0,x=-1 gives 1024, y=-1,x=0 gives -512, which
      // masks to 1536.
      return (int)(Math.atan2((double)y, (double)x) * 325.94932345220167D) & 2047;
   }

   public static void updateClientWeight(client target, boolean flag) {
      if (target == null) {
         target.getWeight();
      }

      Cache.refresh();
   }

   public static void enqueueEntry(SpotAnimation target, int spotId, int priority, int argumentA, int argumentB, int time, int extraDelay) {
      if (target == null) {
         target.getSpotAnimFrame();
      }

      boolean allFree = true;
      boolean noneFree = true;

      // A slot is free once its expiry is at or before time; the loop records whether every slot
      // is free or every slot is busy.
      for (int slot = 0; slot < 4; ++slot) {
         if (target.expiry[slot] > time) {
            allFree = false;
         } else {
            noneFree = false;
         }
      }

      int chosen = -1;
      int mode = -1;
      int delay = 0;
      if (spotId >= 0) {
         AnimationDef definition = DefinitionLoader2.getAnimationDef(spotId, 435247249);
         mode = definition.mode * 1708560305;
         delay = definition.delay * 2026872123;
      }

      if (noneFree) {
         if (mode == -1) {
            return;
         }

         // every slot is busy: replace the one with the lowest expiry or priority
         chosen = 0;
         int lowest = 0;
         if (0 == mode) {
            lowest = target.expiry[0];
         } else if (mode == 1) {
            lowest = target.priority[0];
         }

         for (int slot = 1; slot < 4; ++slot) {
            if (mode == 0) {
               if (target.expiry[slot] < lowest) {
                  chosen = slot;
                  lowest = target.expiry[slot];
               }
            } else if (mode == 1 && target.priority[slot] < lowest) {
               chosen = slot;
               lowest = target.priority[slot];
            }
         }

         // In priority mode the weakest slot is replaced only by a strictly higher priority; a
         // mode other than 0 or 1 leaves slot 0 chosen.
         if (mode == 1 && lowest >= priority) {
            return;
         }
      } else {
         if (allFree) {
            target.nextSlot = 0;
         }

         // Looks at up to four slots from nextSlot, advancing the cursor on each look so the next
         // call starts after the slot just taken.
         for (int attempt = 0; attempt < 4; ++attempt) {
            byte slot = target.nextSlot;
            target.nextSlot = (byte)((1 + target.nextSlot) % 4);
            if (target.expiry[slot] <= time) {
               chosen = slot;
               break;
            }
         }
      }

      if (chosen < 0) {
         return;
      }

      target.spotIds[chosen] = spotId;
      target.priority[chosen] = priority;
      target.argumentA[chosen] = argumentA;
      target.argumentB[chosen] = argumentB;
      // Expiry is absolute: definition delay plus time plus extraDelay; with spotId below 0 the
      // delay stays 0.
      target.expiry[chosen] = delay + time + extraDelay;
   }

   public static int computeAngleCopy(int y, int x) {
      return (int)(Math.atan2((double)y, (double)x) * 325.94932345220167D) & 2047;
   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   AngleMath() throws Throwable {
      throw new Error();
   }
}
