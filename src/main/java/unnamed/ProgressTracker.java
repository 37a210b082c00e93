/*
 * ProgressTracker keeps timing and counters for one activity and serialises them into a Buffer.
 * Two timers work in pairs. setTick or setPosition stamp lastTick, and advance turns the elapsed
 * time into distanceX. restartTimer or resetTimer stamp startTick, and commitTick turns the
 * elapsed time into distanceY. After measuring, each timer resets its stamp to the constructor's
 * value. Fields are kept multiplied by constants and multiplied by other constants when read. The
 * write methods emit three durations divided by ten and clamped, then four counters, in a fixed
 * order.
 */
package unnamed;

import java.awt.event.FocusEvent;

public class ProgressTracker {

   /**
    * Clears only dirty and stepCount; the timers, distances and other counters keep their values.
    */
   public void reset() {
      this.dirty = false;
      this.stepCount = 0;
   }

   /**
    * Stamps lastTick with the current time for a later advance and stores positionX; var2 is
    * unused. The effect is the same as setTick.
    */
   public void setPosition(int positionX, int var2) {
      try {
         this.lastTick = Clock.currentTime(-1265659941) * -9039245487690811455L;
         this.positionX = positionX * -226596595;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.ac(").append(')').toString());
      }
   }

   public void advance(int guard) {
      try {
         // Timing is skipped when lastTick reads back as -1, but the counter step and dirty flag
         // below still apply.
         if(-1L != -729746941421479871L * this.lastTick) {
            // advanceByte passes 2004059313 and advanceDefault passes 1567878327, both above this
            // bound, so those paths never throw here.
            if(guard <= 627021452) {
               throw new IllegalStateException();
            }

            // distanceX becomes the current time minus the read-back stamp. The stamp is then
            // reset to the constructor's value.
            this.distanceX = (Clock.currentTime(-997290165) - -729746941421479871L * this.lastTick) * -5955589197092419025L;
            this.lastTick = 9039245487690811455L;
         }

         // counter moves by a fixed stored step on every call, timed or not. dirty stays true
         // until reset, clearState or resetStatic clears it.
         this.counter += 994054329;
         this.dirty = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.av(").append(')').toString());
      }
   }

   /**
    * Same as reset, except that a RuntimeException is wrapped with the tag pi.au(); var1 is
    * unused.
    */
   public void clearState(int var1) {
      try {
         this.dirty = false;
         this.stepCount = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.au(").append(')').toString());
      }
   }

   public static void onFocusLost(FocusComponent component, FocusEvent event) {
      if(component == null) {
         component.handleFocus(event);
      }

   }

   public static void setStartTick(ProgressTracker tracker, int var1) {
      if(tracker == null) {
         tracker.setStartTickAlt(var1);
      }

      try {
         // Stamps startTick with the current time, as restartTimer does, for commitTick or
         // commitTimer to measure later.
         tracker.startTick = Clock.currentTime(-1777620379) * 3806708093607842807L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.al(").append(')').toString());
      }
   }

   public void advanceByte(byte var1) {
      try {
         this.advance(2004059313);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.as(").append(')').toString());
      }
   }

   public void restartTimer() {
      // Identical to resetTimer: both stamp startTick with the current time.
      this.startTick = Clock.currentTime(985313547) * 3806708093607842807L;
   }

   public void resetTimer() {
      this.startTick = Clock.currentTime(2114347930) * 3806708093607842807L;
   }

   public void commitTick() {
      // Only when startTick does not read back as -1 does distanceY get the elapsed time since the
      // stamp and startTick return to the constructor's value. Otherwise nothing changes.
      if(-7445399682987254329L * this.startTick != -1L) {
         this.distanceY = (Clock.currentTime(1931203450) - -7445399682987254329L * this.startTick) * 4119305462829551205L;
         this.startTick = -3806708093607842807L;
      }

   }

   /**
    * Writes seven shorts in this order: distanceY, distanceX and weight, each divided by ten and
    * clamped to 0..65535, then positionX, stepCount, counter and score as read back. Reordering
    * them changes the byte layout. Example: a distanceY of 123456 gives 12345, 700000 gives 70000
    * and is clamped to 65535, and -50 gives -5 and is clamped to 0.
    */
   public static void writeState(ProgressTracker tracker, Buffer buffer, int guard) {
      if(tracker == null) {
         tracker.writeStateChecked(buffer, guard);
      }

      try {
         // For distanceY only the negative branch checks the guard, so an oversized value is
         // clamped without a check.
         long value = -1908743626393324691L * tracker.distanceY / 10L;
         if(value < 0L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 0L;
         } else if(value > 65535L) {
            value = 65535L;
         }

         buffer.writeShort((int)value, -1110235632);
         // distanceX and weight check the guard on both clamping branches. With a guard at or
         // above 538406176, any value outside 0..65535 throws instead of being clamped.
         value = tracker.distanceX * 5695096056904187087L / 10L;
         if(value < 0L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 0L;
         } else if(value > 65535L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 65535L;
         }

         buffer.writeShort((int)value, -861066151);
         value = -4435548914025393789L * tracker.weight / 10L;
         if(value < 0L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 0L;
         } else if(value > 65535L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 65535L;
         }

         buffer.writeShort((int)value, 226040302);
         // These four are passed without clamping, so any range limit is left to
         // Buffer.writeShort.
         buffer.writeShort(923897285 * tracker.positionX, 1766809106);
         buffer.writeShort(-1211476705 * tracker.stepCount, 1856910761);
         buffer.writeShort(1499919753 * tracker.counter, 1648273354);
         buffer.writeShort(-1671662321 * tracker.score, 72507618);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.ah(").append(')').toString());
      }
   }

   /**
    * Static form of commitTick, with no guard and no exception wrapping.
    */
   public static void commitTickStatic(ProgressTracker tracker) {
      if (-7445399682987254329L * tracker.startTick != -1L) {
         tracker.distanceY = (Clock.currentTime(1445427933) - -7445399682987254329L * tracker.startTick) * 4119305462829551205L;
         tracker.startTick = -3806708093607842807L;
      }
   }

   /**
    * Same as setPosition, without the exception wrapping; setTickAlt is identical.
    */
   public void setTick(int positionX) {
      this.lastTick = Clock.currentTime(938836952) * -9039245487690811455L;
      this.positionX = positionX * -226596595;
   }

   public void setTickAlt(int positionX) {
      this.lastTick = Clock.currentTime(-976470698) * -9039245487690811455L;
      this.positionX = positionX * -226596595;
   }

   /**
    * Like commitTick, but a guard at or above 1313061756 throws when startTick does not read back
    * as -1. A RuntimeException is wrapped with the tag pi.ab().
    */
   public static void commitTimer(ProgressTracker tracker, int guard) {
      if(tracker == null) {
         tracker.setStart(guard);
      }

      try {
         if(-7445399682987254329L * tracker.startTick != -1L) {
            if(guard >= 1313061756) {
               throw new IllegalStateException();
            }

            tracker.distanceY = (Clock.currentTime(-558280050) - -7445399682987254329L * tracker.startTick) * 4119305462829551205L;
            tracker.startTick = -3806708093607842807L;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.ab(").append(')').toString());
      }
   }

   /**
    * Same steps as advance, without the guard check or the wrapping; advanceTimerStatic repeats
    * them as a static method.
    */
   public void advanceTimer() {
      if(-1L != -729746941421479871L * this.lastTick) {
         this.distanceX = (Clock.currentTime(-1217803620) - -729746941421479871L * this.lastTick) * -5955589197092419025L;
         this.lastTick = 9039245487690811455L;
      }

      this.counter += 994054329;
      this.dirty = true;
   }

   /**
    * startTick and lastTick start at the values the measuring methods reset them to. All counts
    * and distances start at zero.
    */
   public ProgressTracker() {
      this.startTick = -3806708093607842807L;
      this.lastTick = 9039245487690811455L;
      this.distanceX = 0L;
      this.distanceY = 0L;
      this.weight = 0L;
      this.positionX = 0;
      this.stepCount = 0;
      this.counter = 0;
      this.score = 0;
   }

   public void advanceDefault() {
      this.advance(1567878327);
   }

   public static void advanceTimerStatic(ProgressTracker tracker) {
      if (-1L != -729746941421479871L * tracker.lastTick) {
         tracker.distanceX = (Clock.currentTime(-21771551) - -729746941421479871L * tracker.lastTick) * -5955589197092419025L;
         tracker.lastTick = 9039245487690811455L;
      }
      tracker.counter += 994054329;
      tracker.dirty = true;
   }


   /**
    * Same layout as writeState with no guard checks, so out-of-range durations are always clamped;
    * writeStateAlt is identical.
    */
   public void writeStateBasic(Buffer buffer) {
      long value = -1908743626393324691L * this.distanceY / 10L;
      if (value < 0L) {
         value = 0L;
      } else if (value > 65535L) {
         value = 65535L;
      }

      buffer.writeShort((int)value, 1637924187);
      value = this.distanceX * 5695096056904187087L / 10L;
      if (value < 0L) {
         value = 0L;
      } else if (value > 65535L) {
         value = 65535L;
      }

      buffer.writeShort((int)value, -1539778080);
      value = -4435548914025393789L * this.weight / 10L;
      if (value < 0L) {
         value = 0L;
      } else if (value > 65535L) {
         value = 65535L;
      }

      buffer.writeShort((int)value, 1092516146);
      buffer.writeShort(923897285 * this.positionX, 280727441);
      buffer.writeShort(-1211476705 * this.stepCount, 41443623);
      buffer.writeShort(1499919753 * this.counter, -259088003);
      buffer.writeShort(-1671662321 * this.score, -668031380);
   }

   public void writeStateAlt(Buffer buffer) {
      long value = -1908743626393324691L * this.distanceY / 10L;
      if (value < 0L) {
         value = 0L;
      } else if (value > 65535L) {
         value = 65535L;
      }

      buffer.writeShort((int)value, 1187487873);
      value = this.distanceX * 5695096056904187087L / 10L;
      if (value < 0L) {
         value = 0L;
      } else if (value > 65535L) {
         value = 65535L;
      }

      buffer.writeShort((int)value, -1041169593);
      value = -4435548914025393789L * this.weight / 10L;
      if (value < 0L) {
         value = 0L;
      } else if (value > 65535L) {
         value = 65535L;
      }

      buffer.writeShort((int)value, 1662889617);
      buffer.writeShort(923897285 * this.positionX, 797390106);
      buffer.writeShort(-1211476705 * this.stepCount, 1961786407);
      buffer.writeShort(1499919753 * this.counter, -696862121);
      buffer.writeShort(-1671662321 * this.score, 695820670);
   }

   /**
    * Stamps lastTick like setTick, but the argument goes to stepCount instead of positionX, using
    * the same multiplier.
    */
   public void setStartTickAlt(int stepCount) {
      this.lastTick = Clock.currentTime(-976470698) * -9039245487690811455L;
      this.stepCount = stepCount * -226596595;
   }

   public static void resetStatic(ProgressTracker tracker) {
      if (tracker == null) {
         tracker.reset();
      } else {
         tracker.dirty = false;
         tracker.stepCount = 0;
      }
   }

   /**
    * Stamps lastTick and overwrites counter, replacing any steps that advance has added.
    */
   public void setStart(int counter) {
      this.lastTick = Clock.currentTime(-125944542) * -9039245487690811455L;
      this.counter = counter * -226596595;
   }

   /**
    * Clamps and guards the same fields as writeState, but each field goes to a different Buffer
    * writer. Its bytes therefore need not match writeState's output for the same state.
    */
   public void writeStateChecked(Buffer buffer, int guard) {
      try {
         long value = -1908743626393324691L * this.distanceY / 10L;
         if(value < 0L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 0L;
         } else if(value > 65535L) {
            value = 65535L;
         }

         buffer.writeShortStrict((int)value, -1110235632);
         value = this.distanceX * 5695096056904187087L / 10L;
         if(value < 0L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 0L;
         } else if(value > 65535L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 65535L;
         }

         buffer.writeShortAlt((int)value, -861066151);
         value = -4435548914025393789L * this.weight / 10L;
         if(value < 0L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 0L;
         } else if(value > 65535L) {
            if(guard >= 538406176) {
               throw new IllegalStateException();
            }

            value = 65535L;
         }

         buffer.writeShortExt((int)value, 226040302);
         buffer.writeShort(923897285 * this.positionX, 1766809106);
         buffer.writeByteValue(-1211476705 * this.stepCount, 1856910761);
         buffer.writeByteAlt(1499919753 * this.counter, 1648273354);
         buffer.writeByteOffset(-1671662321 * this.score, 72507618);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("pi.ah(").append(')').toString());
      }
   }

   /**
    * lastTick and startTick hold the start stamps for the distanceX and distanceY timers.
    */
   long lastTick;
   long startTick;
   static int[][] grid;
   /**
    * No method in this class changes weight after the constructor; it is written as the third
    * duration.
    */
   long weight;
   int stepCount;
   int positionX;
   int score;
   long distanceX;
   long distanceY;
   public boolean dirty = false;
   int counter;
}
