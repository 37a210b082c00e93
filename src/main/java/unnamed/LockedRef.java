/*
 * Wraps an optional ModelHolder whose Model is either supplied directly or loaded lazily from a
 * RawEntry source. The locked accessors surround getCachedValue with the holder's lock. The
 * tryLock variants return null instead of waiting when the lock is busy, and the public model
 * getters return null for an empty holder. Static helpers fetch cached BitCoords definitions and
 * sort one Registry table.
 */
package unnamed;

public class LockedRef extends BaseState {
   public static final int DEFAULT_ID = 29;
   public static final int MAX_ID = 1008;
   /**
    * Null marks an empty holder: isEmpty reports true and the public getters return null.
    */
   ModelHolder ref;
   static final int FLAG_MASK = 23;
   static final int MODE = 2;

   public LockedRef() {
      this.ref = null;
   }

   /**
    * A null entry leaves ref null, giving an empty holder rather than one with nothing to load.
    */
   LockedRef(RawEntry entry) {
      if(null == entry) {
         return;
      }

      this.ref = new ModelHolder(entry, (Model)null);
   }

   /**
    * Returns the cached BitCoords for id. On a miss it reads the bytes for id from
    * BitCoords.archive, decodes them into a new BitCoords and caches it. If no bytes come back,
    * the undecoded object is still cached, so later calls skip the read. A guard at or above
    * -1851249883 throws on a hit or when bytes were found.
    */
   public static BitCoords loadDefinition(int id, int guard) {
      try {
         BitCoords cached = (BitCoords)BitCoords.cache.get(id);
         if(null != cached) {
            if(guard >= -1851249883) {
               throw new IllegalStateException();
            }

            return cached;
         } else {
            byte[] bytes = Archive.readFile(BitCoords.archive, 14, id, -7069450);
            BitCoords created = new BitCoords();
            if(bytes != null) {
               if(guard >= -1851249883) {
                  throw new IllegalStateException();
               }

               BitCoords.decode(created, new Buffer(bytes), 1791016684);
            }

            Cache.put(BitCoords.cache, created, id);
            return created;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ej.ab(" + ')');
      }
   }

   // Loads the model from its source on first access and drops the source.
   Model getCachedValue(byte guard) {
      try {
         // Every caller holds ref.lock here, so two threads cannot both find the model null and
         // load it twice. Clearing the source afterwards drops the reference once the model
         // exists.
         if(this.ref.model == null) {
            this.ref.model = this.ref.source.load((String)null);
            this.ref.source = null;
         }

         return this.ref.model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ej.av(" + ')');
      }
   }

   /**
    * Non-blocking read: returns null when the holder is empty or the lock is busy. The guard is
    * checked before the lock is tried, and unlocking in finally releases the lock even if the load
    * throws.
    */
   public Model tryGet(int guard) {
      try {
         if(this.ref == null) {
            return null;
         } else {
            if(guard >= 1201531654) {
               throw new IllegalStateException();
            }

            if(this.ref.lock.tryLock()) {
               if(guard >= 1201531654) {
                  throw new IllegalStateException();
               }

               Model result;
               try {
                  result = this.getCachedValue((byte) -17);
               } finally {
                  this.ref.lock.unlock();
               }

               return result;
            } else {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ej.ab(" + ')');
      }
   }

   /**
    * Blocking static read. An empty holder returns null whatever the guard; otherwise the guard
    * must equal -1250854929 or IllegalStateException is thrown.
    */
   public static Model getLocked(LockedRef holder, int guard) {
      if(holder == null) {
         return holder.tryGetAlt(guard);
      } else {
         try {
            if(null != holder.ref) {
               if(guard == -1250854929) {
                  holder.ref.lock.lock();

                  Model result;
                  try {
                     result = holder.getCachedValue((byte) 101);
                  } finally {
                     holder.ref.lock.unlock();
                  }

                  return result;
               } else {
                  throw new IllegalStateException();
               }
            } else {
               return null;
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ej.ac(" + ')');
         }
      }
   }

   /**
    * If the Registry table reports index as loaded, sorts all of entries[index] from 0 to its last
    * slot. Otherwise it does nothing, unless guard differs from 1497652567, which throws.
    */
   static final void rebuildTable(int index, int guard) {
      try {
         if(!Registry.table.isLoaded(index, 1068039244)) {
            if(guard != 1497652567) {
               throw new IllegalStateException();
            }
         } else {
            Sorter.sort(Registry.table.entries[index], 0, Registry.table.entries[index].length - 1, -1, -1, (byte) -71);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ej.nb(" + ')');
      }
   }

   /**
    * Same as tryGet without guard checks or wrapping; the && skips tryLock for an empty holder.
    */
   public Model tryGetNow() {
      if(this.ref != null && this.ref.lock.tryLock()) {
         Model result;
         try {
            result = this.getCachedValue((byte) 37);
         } finally {
            this.ref.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Waits for the lock instead of giving up, and returns null without locking for an empty
    * holder; getValue, getOther and getFirst behave the same.
    */
   public Model getBlocking() {
      if(null != this.ref) {
         this.ref.lock.lock();

         Model result;
         try {
            result = this.getCachedValue((byte) 21);
         } finally {
            this.ref.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   public Model getValue() {
      if(null != this.ref) {
         this.ref.lock.lock();

         Model result;
         try {
            result = this.getCachedValue((byte) -57);
         } finally {
            this.ref.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   public Model getOther() {
      if(null != this.ref) {
         this.ref.lock.lock();

         Model result;
         try {
            result = this.getCachedValue((byte) 92);
         } finally {
            this.ref.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   public Model getFirst() {
      if(null != this.ref) {
         this.ref.lock.lock();

         Model result;
         try {
            result = this.getCachedValue((byte) -36);
         } finally {
            this.ref.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   public static Model getLockedTry(LockedRef holder) {
      if(holder == null) {
         holder.tryGetNow();
      }

      if(holder.ref != null && holder.ref.lock.tryLock()) {
         Model result;
         try {
            result = holder.getCachedValue((byte) -64);
         } finally {
            holder.ref.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Holder with a ready model and no source, so getCachedValue returns it without loading.
    */
   public LockedRef(Model model) {
      this.ref = new ModelHolder((RawEntry)null, model);
   }

   /**
    * Lazy load with no lock and no empty-holder check, so ref must be set and callers must handle
    * synchronisation themselves.
    */
   Model getRef() {
      if(this.ref.model == null) {
         this.ref.model = this.ref.source.load((String)null);
         this.ref.source = null;
      }

      return this.ref.model;
   }

   /**
    * Reports whether ref is null; for an empty holder the guard must be 399884039 or
    * IllegalStateException is thrown.
    */
   public boolean isEmpty(int guard) {
      try {
         boolean empty;
         if(this.ref == null) {
            if(guard != 399884039) {
               throw new IllegalStateException();
            }

            empty = true;
         } else {
            empty = false;
         }

         return empty;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ej.al(" + ')');
      }
   }

   /**
    * Same unlocked lazy load as getRef.
    */
   Model getRef2() {
      if(this.ref.model == null) {
         this.ref.model = this.ref.source.load((String)null);
         this.ref.source = null;
      }

      return this.ref.model;
   }

   /**
    * Same non-blocking read and guard limits as tryGet.
    */
   public Model tryGetAlt(int guard) {
      try {
         if(this.ref == null) {
            return null;
         } else {
            if(guard >= 1201531654) {
               throw new IllegalStateException();
            }

            if(this.ref.lock.tryLock()) {
               if(guard >= 1201531654) {
                  throw new IllegalStateException();
               }

               Model result;
               try {
                  result = this.getCachedValue((byte) -17);
               } finally {
                  this.ref.lock.unlock();
               }

               return result;
            } else {
               return null;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ej.ab(" + ')');
      }
   }
}
