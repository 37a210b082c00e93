/*
 * Interprets compiled scripts: run loads the script named by an event's first argument, copies the
 * other arguments into int and string locals and hands them to execute, which steps through
 * opcode/operand pairs on the static int and object stacks in ConstantTable. Opcodes of 100 and up
 * go through runCommand to groups of handlers, and the component changes they make fire listeners.
 * The packet readers build argument arrays or set component state and varps, and runPending drains
 * the queue of events. The stacks, their pointers and the component globals are static, and
 * execute resets both pointers to zero at the start of every script.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * The script interpreter: runs a ScriptDefinition's instructions on the stacks of ConstantTable
 * (ints; strings and arrays), and the queue of script events run once a cycle.
 */
public class ScriptRunner {
   /**
    * Events waiting to run; each keeps an attempts count, so a script that never loads is dropped
    * after 500 tries.
    */
   static final ArrayDeque<ScriptEvent> pending = new ArrayDeque<>();

   // A script the cache does not hold yet is tried again next cycle, for up to 10 seconds.
   static void runPending() {
      // The size is read once, so events put back during this pass wait for the next call instead
      // of running again here.
      for(int n = pending.size(); n > 0; --n) {
         ScriptEvent event = pending.poll();
         try {
            // run returns false only when the script is not cached; such an event goes to the back
            // of the queue until its 500th attempt.
            if(!run(event, (byte)1) && ++event.attempts < 500) {
               pending.add(event);
            }
         } catch (RuntimeException e) {
            // A script that throws is reported and dropped, not requeued, and the remaining events
            // still run.
            System.err.println("script " + event.args[0] + " failed: " + e);
         }
      }
   }

   // args[0] is the script id; Integer arguments fill the int locals in order, the others the
   // string locals.
   static boolean run(ScriptEvent event, byte guard) {
      Object[] args = event.args;
      ScriptDefinition script = ScriptDefinition.loadScriptRaw((Integer)args[0]);
      // Returning before the component globals are set leaves them as they were and lets
      // runPending retry.
      if(script == null) {
         return false;
      }
      // An event names one component; both fixed components of the opcodes are it.
      ConstantTable.primaryComponent = event.source;
      WidgetTemplates.secondaryComponent = event.source;
      // Locals are sized to at least the argument count so surplus arguments cannot overflow;
      // run(70001, 4, "four") puts 4 in int local 0 and "four" in string local 0.
      int[] intLocals = new int[Math.max(script.getLocalIntCount(), args.length)];
      Object[] stringLocals = new Object[Math.max(script.getLocalStringCount(), args.length)];
      int ints = 0;
      int strings = 0;
      for(int i = 1; i < args.length; ++i) {
         if(args[i] instanceof Integer) {
            intLocals[ints++] = (Integer)args[i];
         } else {
            stringLocals[strings++] = args[i];
         }
      }
      execute(script, intLocals, stringLocals);
      return true;
   }

   // The script packets: a script id, then its argument type letters (i int, s string, I and S
   // arrays in ArrayCodec's layout) and the arguments.
   static Object[] readArgs(Buffer buffer) {
      int scriptId = buffer.readInt(0);
      String types = buffer.readString((byte)0);
      // Slot 0 holds the id, so the array is one longer than the type string; types "iI" give the
      // id, an Integer and an array.
      Object[] args = new Object[types.length() + 1];
      args[0] = scriptId;
      for(int i = 0; i < types.length(); ++i) {
         char type = types.charAt(i);
         args[i + 1] = type == 'i' ? (Object)buffer.readInt(0) : type == 's' ? buffer.readString((byte)0) : new ArrayCodec().readArray(buffer);
      }
      return args;
   }

   static void readRunScript(Buffer buffer) {
      ScriptEvent event = new ScriptEvent();
      event.args = readArgs(buffer);
      // The event is handed on rather than run here; ScriptTest sees its results only after
      // runPending.
      CacheEntry.dispatch(ByteJsonReader.readKey((byte)0), event);
   }

   static void readOpenInterface(Buffer buffer) {
      ComponentTypes.components.openInterface(buffer.readInt(0), Buffer.readUnsignedByte(buffer, (byte)0));
   }

   static void readComponentFlags(Buffer buffer) {
      ChunkHolder holder = ComponentFinder.find(ComponentTypes.components, buffer.readInt(0), 0);
      // The flags are read even when no component matches, which keeps the buffer positioned for
      // what follows.
      int flags = buffer.readInt(0);
      if(holder != null) {
         holder.defaultFlags = flags * 480509541;
      }
   }

   // which 0 sets the script EnqueueAction fires, 1 the one LoadAction fires.
   static void readComponentListener(Buffer buffer) {
      ChunkHolder holder = ComponentFinder.find(ComponentTypes.components, buffer.readInt(0), 0);
      int which = Buffer.readUnsignedByte(buffer, (byte)0);
      // The arguments are consumed even for an unknown component.
      Object[] args = readArgs(buffer);
      if(holder != null) {
         if(which == 0) {
            holder.callback = args;
         } else {
            holder.handler = args;
         }
      }
   }

   static void readVarp(Buffer buffer) {
      int id = buffer.readUnsignedShort(0);
      int value = buffer.readInt(0);
      // Both stores get the value; script opcode 1 reads and opcode 2 writes only secondaryData.
      BitPacking.primaryData[id] = value;
      BitPacking.secondaryData[id] = value;
   }

   static void pushInt(int value) {
      // Raises the depth by one and stores into the new top slot, depth - 1; popInt lowers the
      // depth and reads the slot it leaves, so a push then a pop returns the same value.
      ConstantTable.intValues[(ClockCounters.stackPointer += -286155393) * -1396170113 - 1] = value;
   }

   static int popInt() {
      return ConstantTable.intValues[(ClockCounters.stackPointer -= -286155393) * -1396170113];
   }

   static void pushObject(Object value) {
      // The same discipline as the int stack, for strings, arrays and other objects.
      ConstantTable.stringValues[(IdCounters.stringStackPointer += -1011261633) * -1950216001 - 1] = value;
   }

   static Object popObject() {
      return ConstantTable.stringValues[(IdCounters.stringStackPointer -= -1011261633) * -1950216001];
   }

   static void execute(ScriptDefinition script, int[] intLocals, Object[] stringLocals) {
      // Values left by an earlier script stay in the arrays but are below the new empty stacks.
      ClockCounters.stackPointer = 0;
      IdCounters.stringStackPointer = 0;
      int[] instructions = script.instructions;
      int[] operands = script.intOperands;
      // pc is incremented before each fetch; a jump adds its operand to pc and the next increment
      // lands one past that, so an operand of 1 skips one instruction.
      int pc = -1;

      while(true) {
         int opcode = instructions[++pc];
         int operand = operands[pc];
         if(opcode >= 100) {
            // runCommand returns 1 when handled and 2 when no group claims the opcode; the
            // operand, 1 or not, picks the secondary or primary component.
            if(runCommand(opcode, script, operand == 1) != 1) {
               throw new IllegalStateException("opcode " + opcode);
            }
            continue;
         }
         switch(opcode) {
            case 0:
               pushInt(operand);
               break;
            case 1:
               pushInt(BitPacking.secondaryData[operand]);
               break;
            case 2:
               BitPacking.secondaryData[operand] = popInt();
               break;
            case 3:
               pushObject(script.stringOperands[pc]);
               break;
            case 6:
               pc += operand;
               break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 31:
            case 32:
               // Drops the depth by two steps at once: a is the value pushed first and b the later
               // one. In ScriptTest, local 4 then 10 with opcode 9 tests 4 < 10 and jumps.
               ClockCounters.stackPointer -= -572310786;
               int a = ConstantTable.intValues[ClockCounters.stackPointer * -1396170113];
               int b = ConstantTable.intValues[ClockCounters.stackPointer * -1396170113 + 1];
               if(opcode == 7 ? a != b : opcode == 8 ? a == b : opcode == 9 ? a < b : opcode == 10 ? a > b : opcode == 31 ? a <= b : a >= b) {
                  pc += operand;
               }
               break;
            case 21:
               // Values left on the stacks stay readable by the caller after the return.
               return;
            case 25:
               pushInt(BitPacking.readBitsD(operand));
               break;
            case 27:
               BitPacking.writeBitsB(operand, popInt());
               break;
            case 33:
               pushInt(intLocals[operand]);
               break;
            case 34:
               intLocals[operand] = popInt();
               break;
            case 35:
               pushObject(stringLocals[operand]);
               break;
            case 36:
               stringLocals[operand] = popObject();
               break;
            case 38:
               popInt();
               break;
            case 39:
               popObject();
               break;
            case 60:
               // The table maps the popped value to a relative jump; a value with no entry falls
               // through to the next instruction.
               IntegerNode target = (IntegerNode)script.switchTables[operand].get((long)popInt());
               if(target != null) {
                  pc += target.value;
               }
               break;
            default:
               throw new IllegalStateException("opcode " + opcode);
         }
      }
   }

   // Each group of opcodes goes to its handler, which returns 1 when it handled the opcode.
   static int runCommand(int opcode, ScriptDefinition script, boolean secondary) {
      // Opcodes from 2000 share handlers with the opcode 1000 lower, so 2303 runs as 1303.
      int op = opcode >= 2000 ? opcode - 1000 : opcode;
      if(op >= 1200 && op < 1400) {
         // For the 2000 range the target is the component whose id is on top of the int stack,
         // read without popping; below 2000 the operand flag chooses one of the two event
         // components.
         ChunkHolder target = opcode >= 2000 ? ComponentFinder.find(ComponentTypes.components, ConstantTable.intValues[ClockCounters.stackPointer * -1396170113 - 1], 0) : secondary ? WidgetTemplates.secondaryComponent : ConstantTable.primaryComponent;
         // 1200 to 1299 go to applyWidgetOp and 1300 to 1399 to runHolderOp; both receive the raw
         // opcode.
         int result = op < 1300 ? MapRegion.applyWidgetOp(opcode, script, secondary, (byte) -1) : SortOrderComparator.runHolderOp(opcode, script, secondary, Integer.MIN_VALUE);
         // Listeners fire only for an op that was handled.
         if(result == 1) {
            changed(target);
         }
         return result;
      }
      if(opcode >= 3700 && opcode <= 3702) return SessionBinding.runOp(opcode);
      if(opcode >= 3703 && opcode <= 3705) return ClientState.runOp(opcode);
      if(opcode == 3706) {
         String name = (String)popObject();
         RsaConfig.applyPlayerAction(popInt(), name, (short) 0);
         return 1;
      }
      if(opcode == 7463) {
         return ConfigLoader.checkState(opcode, null, secondary, Integer.MAX_VALUE);
      }
      if(opcode == 3100) {
         // pushed: component id, child, field, slot, the values, then their type letters ('i' int)
         Object[] data = ModelLoader.loadArgs(-1641555727);
         // Pops four ints in one step; ints[sp] is the first of the four pushed, the component id.
         ClockCounters.stackPointer -= -1144621572;
         int sp = ClockCounters.stackPointer * -1396170113;
         int[] ints = ConstantTable.intValues;
         ScriptCommands.sendServerEvent(ints[sp], ints[sp + 1], ints[sp + 2], ints[sp + 3], data, Integer.MIN_VALUE);
         return 1;
      }
      if(opcode >= 3600 && opcode <= 3606) return SocialOps.run(opcode);
      if(opcode >= 3800 && opcode <= 3818) {
         runArrayOp(opcode);
         return 1;
      }
      if(opcode >= 6500 && opcode <= 6503) return runWorldOp(opcode);
      // 2 means unhandled, which execute turns into an IllegalStateException.
      return 2;
   }

   // World list: 6500 sort by two keys, 6501 sort by a column first, 6502/6503 first/next world id (-1 at the end).
   static int runWorldOp(int opcode) {
      if(opcode == 6500) {
         // Arguments come off in reverse push order, the last pushed flag first.
         boolean secondaryDescending = popInt() == 1;
         int secondaryKey = popInt();
         boolean primaryDescending = popInt() == 1;
         SpriteLayout.sortIfLoaded(popInt(), primaryDescending, secondaryKey, secondaryDescending, 0);
      } else if(opcode == 6501) {
         int order = popInt();
         WorldEntry.setSortKey(popInt(), order);
      } else {
         WorldEntry world = opcode == 6502 ? WorldEntry.firstWorld() : WorldEntry.nextWorld();
         // -1 marks the end of the list or an empty one.
         pushInt(world == null ? -1 : world.getId());
      }
      return 1;
   }

   // A changed component's listeners (made on its first change) fire their script events.
   static void changed(ChunkHolder holder) {
      if(holder != null) {
         if(holder.listeners == null) {
            // Listeners are made once per component and reused; EnqueueAction runs before
            // LoadAction.
            holder.listeners = new ChangeListener[]{new EnqueueAction(holder), new LoadAction(holder)};
         }
         for(ChangeListener listener : holder.listeners) {
            listener.onChange();
         }
      }
   }

   static ArrayType typeOf(ObjectList list) {
      // Any list not of INT values is treated as strings.
      return list.type == ValueType.INT ? ArrayType.INT : ArrayType.STRING;
   }

   // The typed-array operations; the arrays are on the string stack, pushed before the ints.
   static void runArrayOp(int opcode) {
      ObjectList list;
      int a;
      int b;
      switch(opcode) {
         case 3800:
            // The list comes off the object stack first, then a value from the stack matching its
            // element type, then the index; ScriptTest pushes index 1, value 3 and the list to
            // insert 3 at position 1.
            list = (ObjectList)popObject();
            Object value = ValueRange.popValueOfType2(typeOf(list), -99487114);
            ArrayUtil.insertElement(list, popInt(), value);
            break;
         case 3801:
            a = popInt();
            // The source is the list pushed last; the destination is the one below it.
            ObjectList src = (ObjectList)popObject();
            ArrayUtil.appendArray((ObjectList)popObject(), src, a);
            break;
         case 3802:
            // In ScriptTest, pushing 1 then 0 removes one element at index 0.
            b = popInt();
            a = popInt();
            ArrayUtil.removeRange((ObjectList)popObject(), a, b);
            break;
         case 3803:
            ArrayUtil.sortBy((ObjectList)popObject(), null);
            break;
         case 3804:
            ObjectList map = (ObjectList)popObject();
            ArrayUtil.sortBy((ObjectList)popObject(), map);
            break;
         case 3805:
            ArrayUtil.sortAscending((ObjectList)popObject());
            break;
         case 3806:
         case 3807:
         case 3808:
         case 3809:
            list = (ObjectList)popObject();
            // 3806 to 3809 share one pop order: list, value, then b and a.
            Object item = ValueRange.popValueOfType2(typeOf(list), -99487114);
            b = popInt();
            a = popInt();
            if(opcode == 3806) {
               ArrayUtil.fillRange(list, item, a, b);
            } else {
               pushInt(opcode == 3807 ? ArrayUtil.indexOf(list, item, a, b) : opcode == 3808 ? ArrayUtil.lastIndexOf(list, item, a, b) : ArrayUtil.countMatches(list, item, a, b));
            }
            break;
         case 3810:
            String delimiter = (String)popObject();
            pushObject(ArrayUtil.joinStrings((ObjectList)popObject(), delimiter));
            break;
         case 3811:
            // The sum is cast down to int.
            pushInt((int)ArrayUtil.sumInts((ObjectList)popObject()));
            break;
         case 3812:
            b = popInt();
            a = popInt();
            ArrayUtil.swapElements((ObjectList)popObject(), a, b);
            break;
         case 3813:
            ArrayUtil.rotateLeft((ObjectList)popObject(), popInt());
            break;
         case 3814:
            int count = popInt();
            b = popInt();
            a = popInt();
            ObjectList dst = (ObjectList)popObject();
            // The destination is the list pushed last and the source the one below it; the three
            // ints give a, b and the count.
            ArrayUtil.copyFrom((ObjectList)popObject(), dst, a, b, count);
            break;
         case 3815:
            ObjectList second = (ObjectList)popObject();
            pushInt(ArrayUtil.compareArrays((ObjectList)popObject(), second));
            break;
         case 3816:
            pushInt(ArrayUtil.indexOfMax((ObjectList)popObject()));
            break;
         case 3817:
            pushInt(ArrayUtil.findSegment((ObjectList)popObject(), popInt()));
            break;
         default:
            int fillCount = popInt();
            int start = popInt();
            int step = popInt();
            // Only 3818 reaches here, since runCommand sends just 3800 to 3818 to this method.
            ArrayUtil.fillSequence((ObjectList)popObject(), popInt(), step, start, fillCount);
      }
   }
}
