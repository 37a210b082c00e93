/*
 * Orders Layout entries by whether their world matches client.currentWorld, falling back to
 * compareDefault when both or neither match. With reverse false, an entry in the current world
 * compares greater (1) than one outside it, so an ascending sort places it later; reverse true
 * flips the sign. Instance entry points cast to Layout and go through compareImpl, while the
 * static variants apply the rule to a given comparator. The class also writes buffer bytes, reads
 * a spot-animation value and sends idle pings.
 */
package unnamed;

import java.io.IOException;

// Orders entries in the current world before the others, then falls back to the base order.
public class PriorityComparator extends SortBase {
   static int counter;
   static final int SORT_TYPE = 22;
   /**
    * Flips the sign of the world-match result only; compareDefault always receives first then
    * second.
    */
   final boolean reverse;

   public static void writeByte(Buffer buffer, int value) {
      // Advances the buffer offset first, then writes the low 8 bits of value one slot before the
      // new position.
      buffer.array[(buffer.offset += 944624261) * -602712499 - 1] = (byte)value;
   }

   /**
    * Static form of compareBase on the given comparator.
    */
   public static int compareFriends(PriorityComparator comparator, Layout first, Layout second) {
      if(comparator == null) {
         return comparator.compareBase(first, first);
      } else if(257721411 * client.currentWorld == first.world * 372329187) {
         if(second.world * 372329187 != 257721411 * client.currentWorld) {
            return comparator.reverse?-1:1;
         }
      } else if(second.world * 372329187 == 257721411 * client.currentWorld) {
         return comparator.reverse?1:-1;
      }

      return comparator.compareDefault(first, second, (byte)0);
   }

   public int compare2(Object first, Object second) {
      return this.compareImpl((Layout)first, (Layout)second, 2065048317);
   }

   /**
    * With reverse false: first in the current world and second not gives 1; second in it and first
    * not gives -1; both or neither fall to compareDefault. A guard at or below -1431181857 throws
    * whenever either entry is in the current world, but the four Object entry points pass positive
    * guards.
    */
   int compareImpl(Layout first, Layout second, int guard) {
      try {
         int result;
         if(257721411 * client.currentWorld == first.world * 372329187) {
            if(guard <= -1431181857) {
               throw new IllegalStateException();
            }

            if(second.world * 372329187 != 257721411 * client.currentWorld) {
               if(guard <= -1431181857) {
                  throw new IllegalStateException();
               }

               if(this.reverse) {
                  if(guard <= -1431181857) {
                     throw new IllegalStateException();
                  }

                  result = -1;
               } else {
                  result = 1;
               }

               return result;
            }
         } else if(second.world * 372329187 == 257721411 * client.currentWorld) {
            if(guard <= -1431181857) {
               throw new IllegalStateException();
            }

            if(this.reverse) {
               if(guard <= -1431181857) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = -1;
            }

            return result;
         }

         return this.compareDefault(first, second, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "el.al(" + ')');
      }
   }

   /**
    * Comparator entry point; cast or comparison failures are rethrown through ErrorWrapper.wrap.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareImpl((Layout)first, (Layout)second, 136115044);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "el.compare(" + ')');
      }
   }

   /**
    * Gives the same order as compare; direction comes only from the reverse field.
    */
   public int compareReverse(Object first, Object second) {
      return this.compareImpl((Layout)first, (Layout)second, 939404496);
   }

   public static int compareFriendsB(PriorityComparator comparator, Layout first, Layout second) {
      if(comparator == null) {
         comparator.compareBase(first, first);
      }

      if(257721411 * client.currentWorld == first.world * 372329187) {
         if(second.world * 372329187 != 257721411 * client.currentWorld) {
            return comparator.reverse?-1:1;
         }
      } else if(second.world * 372329187 == 257721411 * client.currentWorld) {
         return comparator.reverse?1:-1;
      }

      return comparator.compareDefault(first, second, (byte)0);
   }

   public static int compareFriendsC(PriorityComparator comparator, Layout first, Layout second) {
      if(comparator == null) {
         return comparator.compareBase(first, first);
      } else if(257721411 * client.currentWorld == first.world * 372329187) {
         if(second.world * 372329187 != 257721411 * client.currentWorld) {
            return comparator.reverse?-1:1;
         }
      } else if(second.world * 372329187 == 257721411 * client.currentWorld) {
         return comparator.reverse?1:-1;
      }

      return comparator.compareDefault(first, second, (byte)0);
   }

   public int compareAlt(Object first, Object second) {
      return this.compareImpl((Layout)first, (Layout)second, 1602211386);
   }

   /**
    * Unguarded instance form of compareImpl's rule.
    */
   int compareBase(Layout first, Layout second) {
      if(257721411 * client.currentWorld == first.world * 372329187) {
         if(second.world * 372329187 != 257721411 * client.currentWorld) {
            return this.reverse?-1:1;
         }
      } else if(second.world * 372329187 == 257721411 * client.currentWorld) {
         return this.reverse?1:-1;
      }

      return this.compareDefault(first, second, (byte)0);
   }

   /**
    * Returns 0 when the animation's effect is inactive, otherwise the id of the effect's current
    * entry.
    */
   public static int getValue(SpotAnimation animation) {
      return !animation.effect.isActive(143879530)?0:animation.effect.current(-1622737315).id * -1419577817;
   }

   public PriorityComparator(boolean reverse) {
      this.reverse = reverse;
   }

   /**
    * Updates timing and bumps the connection's idle counter on each call, returning early while
    * the counter is below 50 unless forced. Past that point the counter is cleared even if nothing
    * is sent. If the connection is not lost and a stream exists, an IDLE packet built with the
    * connection cipher is sent and flushed.
    */
   static final void sendIdlePing(boolean force, byte guard) {
      try {
         Timing.update(-1064992595);
         client.connection.idleTicks += 874001973;
         if(client.connection.idleTicks * -549065699 < 50) {
            // A guard of 34 or more returns here even when force is set.
            if(guard >= 34) {
               return;
            }

            // With a smaller guard, force carries on past the threshold, so a forced call sends at
            // once and restarts the count.
            if(!force) {
               if(guard >= 34) {
                  return;
               }

               return;
            }
         }

         client.connection.idleTicks = 0;
         if(!client.connectionLost && Connections.getStream(client.connection, -94357609) != null) {
            // Reaching the send step with a guard of 34 or more throws, which the outer catch
            // rewraps.
            if(guard >= 34) {
               throw new IllegalStateException();
            }

            OutgoingPacket packet = PacketFactory.create(ClientOpcode.IDLE, client.connection.cipher, 100491759);
            PacketSender.send(client.connection, packet, (byte) -32);

            // A failed flush sets connectionLost, so later calls skip the send branch while that
            // flag stays set.
            try {
               client.connection.flush((byte) -31);
            } catch (IOException e) {
               client.connectionLost = true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "el.ko(" + ')');
      }
   }
}
