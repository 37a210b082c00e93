/*
 * Does two separate jobs. The first is a comparator for Layout entries: when both entries' worlds
 * equal client.currentWorld, it orders them by getSortValue through ValueComparator.compareValues,
 * ascending or descending; otherwise it falls back to compareDefault. compare, compareItems,
 * compareItemsAlt and compareObjects go through the static compareWith, and the other instance
 * variants repeat that test inline. The second job is runHolderOp, which pops operands from
 * ConstantTable.intValues and stringValues by lowering ClockCounters.stackPointer and
 * IdCounters.stringStackPointer, then writes them into a ChunkHolder. The number of pops must
 * match each opcode exactly, or later operations read the wrong slots.
 */
package unnamed;

import java.io.File;

public class SortOrderComparator extends SortBase {
   static final int MODE = 2;

   /**
    * Chooses whether a's sort value is passed to compareValues first (ascending) or second
    * (descending).
    */
   final boolean ascending;

   static File dataFile;

   /**
    * Routes to compareWith with a guard value above the threshold at which compareWith throws.
    */
   public int compareItems(Object o1, Object o2) {
      return compareWith(this, (Layout)o1, (Layout)o2, -27904587);
   }

   /**
    * Does the same current-world test as compareWith, without its guard checks or error wrapping.
    */
   int compareInGroup(Layout a, Layout b) {
      return client.currentWorld * 257721411 == 372329187 * a.world && 257721411 * client.currentWorld == 372329187 * b.world?(this.ascending?ValueComparator.compareValues(a.getSortValue((byte) -12), b.getSortValue((byte) -63), (short) 3353):ValueComparator.compareValues(b.getSortValue((byte) -38), a.getSortValue((byte) -30), (short) -19611)):this.compareDefault(a, b, (byte) 0);
   }

   public int compareItemsAlt(Object o1, Object o2) {
      return compareWith(this, (Layout)o1, (Layout)o2, 163918939);
   }

   /**
    * Failures are rethrown through ErrorWrapper with a label for this method, so the wrapped
    * error shows where it came from.
    */
   @Override
   public int compare(Object o1, Object o2) {
      try {
         return compareWith(this, (Layout) o1, (Layout) o2, 440643322);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.compare(" + ')');
      }
   }

   // Entries that both belong to the current group are ordered by their sort keys, all others by the base ordering.
   public static int compareWith(SortOrderComparator comparator, Layout a, Layout b, int guard) {
      if(comparator == null) {
         return comparator.compareByOwnerGroup(a, a, guard);
      }
      try {
         // Both worlds are compared through the same pair of multipliers, so an entry counts as in
         // the group only when its scaled world equals the scaled current world.
         if(client.currentWorld * 257721411 == 372329187 * a.world) {
            // Callers must pass a guard above -463680415; a smaller value makes this branch throw.
            if(guard <= -463680415) {
               throw new IllegalStateException();
            }
            if(257721411 * client.currentWorld == 372329187 * b.world) {
               if(guard <= -463680415) {
                  throw new IllegalStateException();
               }
               // Descending order comes from swapping the arguments to compareValues, not from
               // negating its result.
               return comparator.ascending?ValueComparator.compareValues(a.getSortValue((byte) -7), b.getSortValue((byte) -76), (short) 1792):ValueComparator.compareValues(b.getSortValue((byte) -120), a.getSortValue((byte) -14), (short) 12588);
            }
         }
         // If only one entry is in the current world, or neither is, the base ordering decides.
         return comparator.compareDefault(a, b, (byte) 0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.al(" + ')');
      }
   }

   // Applies a holder opcode (1300-1355) with values popped from the script stacks; returns 2 for opcodes not handled here.
   static int runHolderOp(int opcode, ScriptDefinition script, boolean primary, int guard) {
      try {
         // Stays 1 for direct opcodes. It is cleared when the target is looked up by id, and
         // opcode 1350 then reads one fixed pair in place of a variable list.
         int multiple = 1;
         ChunkHolder holder;
         // An opcode of 2000 or more is shifted down by 1000 into the same range, and its target
         // is found from an id popped off the int stack. Otherwise primary selects
         // WidgetTemplates.secondaryComponent and false selects ConstantTable.primaryComponent. In
         // the guarded branches the guard must be below -1004666989, or they throw.
         if(opcode >= 2000) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            opcode -= 1000;
            holder = ComponentFinder.find(ComponentTypes.components, ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113], -1877253215);
            multiple = 0;
         } else if(primary) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            holder = WidgetTemplates.secondaryComponent;
         } else {
            holder = ConstantTable.primaryComponent;
         }

         if(opcode == 1300) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // The script passes a 1-based slot, so 1 to 32 map to string arguments 0 to 31.
            int index = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] - 1;
            if(index >= 0) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               if(index < 32) {
                  holder.setStringArg(index, (String)ConstantTable.stringValues[(IdCounters.stringStackPointer -= -1011261633) * -1950216001], (byte) 8);
                  return 1;
               }
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
            }
            // For an index out of range the string operand is still popped, which keeps the string
            // stack in step with the script.
            IdCounters.stringStackPointer -= -1011261633;
            return 1;
         } else if(opcode == 1301) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Lowers the pointer past two ints and reads them from the new position, so firstValue
            // was pushed before secondValue.
            ClockCounters.stackPointer -= -572310786;
            int firstValue = ConstantTable.intValues[-1396170113 * ClockCounters.stackPointer];
            int secondValue = ConstantTable.intValues[ClockCounters.stackPointer * -1396170113 + 1];
            holder.font = ComponentTypes.components.validate(firstValue, secondValue, 910309116);
            return 1;
         } else if(opcode == 1302) {
            boolean visible;
            // Only the value 1 makes the holder visible; any other value hides it.
            if(ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] == 1) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               visible = true;
            } else {
               visible = false;
            }
            holder.visible = visible;
            return 1;
         } else if(opcode == 1303) {
            // The popped width is stored multiplied by a constant, as the holder keeps it; height
            // below follows the same pattern with its own constant.
            holder.width = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] * 969583431;
            return 1;
         } else if(opcode == 1304) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            holder.height = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] * -868215913;
            return 1;
         } else if(1305 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            holder.text = (String)ConstantTable.stringValues[(IdCounters.stringStackPointer -= -1011261633) * -1950216001];
            return 1;
         } else if(1306 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            holder.name = (String)ConstantTable.stringValues[(IdCounters.stringStackPointer -= -1011261633) * -1950216001];
            return 1;
         } else if(1307 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Clears the options and the option table together.
            holder.options = null;
            holder.optionTable = (String[][])null;
            return 1;
         } else if(1308 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            boolean enabled;
            // As with 1302, only 1 enables, and every other value disables.
            if(ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] == 1) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               enabled = true;
            } else {
               enabled = false;
            }
            holder.enabled = enabled;
            return 1;
         } else if(1309 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Pops one int and discards it, without changing the holder.
            ClockCounters.stackPointer -= -286155393;
            return 1;
         } else if(opcode == 1310) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Clears one of ten option rows (1 to 10 from the script). An index out of range, or a
            // missing table, is ignored, and the method still returns 1.
            int index = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] - 1;
            if(index >= 0) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               if(index <= 9) {
                  if(null != holder.optionTable) {
                     holder.optionTable[index] = null;
                     return 1;
                  }
                  if(guard >= -1004666989) {
                     throw new IllegalStateException();
                  }
               }
            }
            return 1;
         } else if(opcode == 1311) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // The top of the stack is the entry number, and below it is the row index. Unlike
            // 1310, a bad row or a negative entry throws, and the string operand is not popped in
            // that case.
            int entry = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] - 1;
            int index = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] - 1;
            if(index >= 0) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               if(index <= 9) {
                  if(guard >= -1004666989) {
                     throw new IllegalStateException();
                  }
                  if(entry >= 0) {
                     ChunkHolder.setStringEntry(holder, index, entry, (String)ConstantTable.stringValues[(IdCounters.stringStackPointer -= -1011261633) * -1950216001], 1605298331);
                     return 1;
                  }
                  if(guard >= -1004666989) {
                     throw new IllegalStateException();
                  }
               }
            }
            throw new RuntimeException();
         } else if(opcode == 1312) {
            // -1 stores a fixed flag value, 1 to 32 store (value - 1) scaled, and any other value
            // leaves flags unchanged.
            int value = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113];
            if(value == -1) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               holder.flags = 1517270228;
            } else if(value >= 1 && value <= 32) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               holder.flags = 379317557 * (value - 1);
            }
            return 1;
         } else if(1350 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            byte[] firstBytes = null;
            byte[] secondBytes = null;
            if(multiple != 0) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               // Lowers the pointer to the start of a block of up to ten int slots that hold the
               // pairs.
               ClockCounters.stackPointer -= 1433413366;
               // up to five pairs, ended early by a negative value
               int count = 0;
               // Example: slots 3, 7, 5, 2, -1 give count 0 to 2 (3 is nonnegative), then 2 to 4
               // (5 is nonnegative), then stop at -1, so two pairs are kept. Only the first value
               // of each pair is tested.
               while(count < 10) {
                  if(ConstantTable.intValues[-1396170113 * ClockCounters.stackPointer + count] >= 0) {
                     count += 2;
                     continue;
                  }
                  if(guard >= -1004666989) {
                     throw new IllegalStateException();
                  }
                  break;
               }

               if(count > 0) {
                  if(guard >= -1004666989) {
                     throw new IllegalStateException();
                  }
                  firstBytes = new byte[count / 2];
                  secondBytes = new byte[count / 2];

                  // Fills from the last pair back to the first. The byte cast keeps only the low 8
                  // bits of each int, so 300 becomes 44.
                  for(count -= 2; count >= 0; count -= 2) {
                     if(guard >= -1004666989) {
                        throw new IllegalStateException();
                     }
                     firstBytes[count / 2] = (byte)ConstantTable.intValues[-1396170113 * ClockCounters.stackPointer + count];
                     secondBytes[count / 2] = (byte)ConstantTable.intValues[1 + (count + -1396170113 * ClockCounters.stackPointer)];
                  }
               }
            } else {
               // For a holder looked up by id, exactly one pair is read from two consecutive
               // slots.
               ClockCounters.stackPointer -= -572310786;
               firstBytes = new byte[]{(byte)ConstantTable.intValues[-1396170113 * ClockCounters.stackPointer]};
               secondBytes = new byte[]{(byte)ConstantTable.intValues[1 + ClockCounters.stackPointer * -1396170113]};
            }

            // The slot index is popped after the pairs. Values 1 to 10 map to slots 0 to 9, and
            // anything else throws, which is then wrapped below.
            int index = ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113] - 1;
            if(index >= 0 && index <= 9) {
               BitPacking.setChunkData(holder, index, firstBytes, secondBytes, -2124749929);
               return 1;
            }
            throw new RuntimeException();
         } else if(1351 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Slot 10 lies outside the 0 to 9 range open to 1350, and here it always gets a single
            // pair.
            ClockCounters.stackPointer -= -572310786;
            byte[] firstBytes = new byte[]{(byte)ConstantTable.intValues[ClockCounters.stackPointer * -1396170113]};
            byte[] secondBytes = new byte[]{(byte)ConstantTable.intValues[1 + ClockCounters.stackPointer * -1396170113]};
            BitPacking.setChunkData(holder, 10, firstBytes, secondBytes, -1966700037);
            return 1;
         } else if(1352 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Lowers the pointer past three ints, read in order as the 1-based slot, x and y; an
            // index outside 1 to 10 throws.
            ClockCounters.stackPointer -= -858466179;
            int index = ConstantTable.intValues[-1396170113 * ClockCounters.stackPointer] - 1;
            int x = ConstantTable.intValues[-1396170113 * ClockCounters.stackPointer + 1];
            int y = ConstantTable.intValues[-1396170113 * ClockCounters.stackPointer + 2];
            if(index >= 0) {
               if(index <= 9) {
                  WidgetPosition.setPosition(holder, index, x, y, -1396170113);
                  return 1;
               }
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
            }
            throw new RuntimeException();
         } else if(opcode == 1353) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Java evaluates arguments left to right, so the first pop (the top of the stack)
            // becomes the third argument and the second pop becomes the fourth.
            WidgetPosition.setPosition(holder, 10, ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113], ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113], -1396170113);
            return 1;
         } else if(1354 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            ClockCounters.stackPointer -= -286155393;
            // Accepts slots 1 to 10 and hides slot index - 1; any other value throws.
            int index = ConstantTable.intValues[ClockCounters.stackPointer * -1396170113] - 1;
            if(index >= 0) {
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
               if(index <= 9) {
                  WidgetHider.hide(holder, index, 1497245549);
                  return 1;
               }
               if(guard >= -1004666989) {
                  throw new IllegalStateException();
               }
            }
            throw new RuntimeException();
         } else if(1355 == opcode) {
            if(guard >= -1004666989) {
               throw new IllegalStateException();
            }
            // Hides the same slot 10 that 1351 and 1353 write to.
            WidgetHider.hide(holder, 10, 1497245549);
            return 1;
         } else {
            // A result of 2 tells the caller the opcode is not in this group; each handled opcode
            // returns 1 or throws.
            return 2;
         }
      } catch (RuntimeException e) {
         // Both the deliberate RuntimeExceptions and the stack errors leave through this wrapper
         // labelled for this method.
         throw ErrorWrapper.wrap(e, "ec.ai(" + ')');
      }
   }

   /**
    * Does the same current-world test as compareInGroup, with the same argument swap for
    * descending order.
    */
   int compareInGroupOrdered(Layout a, Layout b) {
      return client.currentWorld * 257721411 == 372329187 * a.world && 257721411 * client.currentWorld == 372329187 * b.world?(this.ascending?ValueComparator.compareValues(a.getSortValue((byte) -77), b.getSortValue((byte) -125), (short) -908):ValueComparator.compareValues(b.getSortValue((byte) 8), a.getSortValue((byte) -73), (short) -9508)):this.compareDefault(a, b, (byte) 0);
   }

   /**
    * Decides in the same way as compareInGroup.
    */
   int compareInGroupScaled(Layout a, Layout b) {
      return client.currentWorld * 257721411 == 372329187 * a.world && 257721411 * client.currentWorld == 372329187 * b.world?(this.ascending?ValueComparator.compareValues(a.getSortValue((byte) -12), b.getSortValue((byte) -82), (short) -24031):ValueComparator.compareValues(b.getSortValue((byte) 10), a.getSortValue((byte) -62), (short) 17221)):this.compareDefault(a, b, (byte) 0);
   }

   /**
    * Decides in the same way as compareInGroup.
    */
   int compareInGroupMixed(Layout a, Layout b) {
      return client.currentWorld * 257721411 == 372329187 * a.world && 257721411 * client.currentWorld == 372329187 * b.world?(this.ascending?ValueComparator.compareValues(a.getSortValue((byte) 9), b.getSortValue((byte) -74), (short) 4545):ValueComparator.compareValues(b.getSortValue((byte) -112), a.getSortValue((byte) -102), (short) -3815)):this.compareDefault(a, b, (byte) 0);
   }

   public SortOrderComparator(boolean ascending) {
      this.ascending = ascending;
   }

   /**
    * Reports whether TaskQueue.pending holds any entries; guard is not read.
    */
   public static boolean hasPendingTasks(int guard) {
      try {
         return !TaskQueue.pending.isEmpty();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.ap(" + ')');
      }
   }

   public int compareObjects(Object o1, Object o2) {
      return compareWith(this, (Layout)o1, (Layout)o2, 1782294542);
   }

   /**
    * Instance form of compareWith with the same guard threshold, so a guard of -463680415 or less
    * throws once the current-world test passes.
    */
   int compareByOwnerGroup(Layout a, Layout b, int guard) {
      try {
         if(client.currentWorld * 257721411 == 372329187 * a.world) {
            if(guard <= -463680415) {
               throw new IllegalStateException();
            }
            if(257721411 * client.currentWorld == 372329187 * b.world) {
               if(guard <= -463680415) {
                  throw new IllegalStateException();
               }
               return this.ascending?ValueComparator.compareValues(a.getSortValue((byte) -7), b.getSortValue((byte) -76), (short) 1792):ValueComparator.compareValues(b.getSortValue((byte) -120), a.getSortValue((byte) -14), (short) 12588);
            }
         }
         return this.compareDefault(a, b, (byte) 0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.al(" + ')');
      }
   }
}
