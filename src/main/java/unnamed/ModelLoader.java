/*
 * Loads two kinds of cached resources from two Archive stores: raw entries from indexStore,
 * wrapped in LockedRef, and Model objects that ModelFactory builds from dataStore. Every load
 * first derives a long key with one shared key formula and probes the single LruCache. Only on a
 * miss does it read the archive and put the result back under that key. The id-based methods pick
 * a (group, file) pair from the archive's mode before calling the (group, file) loaders. Model
 * loads can take a one-element budget array that each newly built model drains by its data length.
 * The class also holds static helpers: a span-list insert, an argument unpacker and a map-view
 * refresh.
 */
package unnamed;

public class ModelLoader {
   /**
    * Source of raw entries; every entry loader reads it on a cache miss.
    */
   Archive indexStore;
   /**
    * Source handed to ModelFactory; its mode also decides how a model id maps to group and file.
    */
   Archive dataStore;
   /**
    * One cache holds both entries and models, told apart only by their keys.
    */
   LruCache cache;
   public static final int DEFAULT_MODE = 2;

   /**
    * Maps id to a (group, file) pair. Archive mode 1 gives (0, id). Otherwise getModeFor(id) of 2
    * gives (id, 1), and of 1 gives (id, 0). Any other value throws. For example, getModeFor
    * returning 2 loads group id, file 1.
    */
   Model resolveModel(int id, int[] budget) {
      if(this.dataStore.getMode(-1707485465) == 1) {
         return loadModelFromStore(this, 0, id, budget, -1670188682);
      } else if(this.dataStore.getModeFor(id, -1542713286) - 1 == 1) {
         return loadModelFromStore(this, id, 1, budget, 1311218509);
      } else if(this.dataStore.getModeFor(id, -457386908) - 1 == 0) {
         return loadModelFromStore(this, id, 0, budget, 772228437);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Returns the cached LockedRef for (group, file), or loads it from indexStore. A missing raw
    * entry yields a fresh empty LockedRef that is never cached, so the next call reads the archive
    * again.
    */
   LockedRef fetchEntry(int group, int file) {
      long key = buildCacheKey(this, group, file, true, (byte) -128);
      LockedRef ref = (LockedRef)LruCache.get(this.cache, key);
      if(ref != null) {
         return ref;
      } else {
         RawEntry raw = RawEntry.load(this.indexStore, group, file);
         if(raw == null) {
            return new LockedRef();
         } else {
            ref = new LockedRef(raw);
            this.cache.put(ref, key);
            return ref;
         }
      }
   }

   long makeKey(int group, int file, boolean flag) {
      // Rotates group left by 4 within 16 bits, XORs in file, then ORs group in again at bit 16.
      // Example with group 1, file 2: (16 | 0) ^ 2 = 18, and 18 | 65536 = 65554.
      int key = file ^ (group << 4 & 0xffff | group >> 12) | group << 16;
      // The flag flips bit 32 of the sign-extended int. For group 1, file 2 this gives 4294967296
      // + 65554 = 4295032850, so entry keys differ from model keys for the same pair.
      return flag?key ^ 0x100000000L:(long)key;
   }

   /**
    * Chooses (0, id) in archive mode 1, or (id, 0) when getModeFor(id) is 1; other modes throw.
    * Every RuntimeException, including that one, is rethrown through ErrorWrapper.wrap with this
    * method's tag.
    */
   public LockedRef lookupEntry(int id, int guard) {
      try {
         if(this.indexStore.getMode(-1870883249) == 1) {
            return loadEntryChecked(0, id, -1786104228);
         } else if(this.indexStore.getModeFor(id, 248973064) == 1) {
            if(guard <= 1191186086) {
               throw new IllegalStateException();
            }
            return loadEntryChecked(id, 0, 1333812949);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.av(" + ')');
      }
   }

   public static LockedRef lookupEntryStatic(ModelLoader loader, int group, int file) {
      if (loader == null) {
         loader.getEntryByIndex(group);
      }

      // Same cache-then-archive lookup as fetchEntry, but on the loader passed in; an absent raw
      // entry again gives an uncached empty LockedRef.
      long key = buildCacheKey(loader, group, file, true, (byte) -68);
      LockedRef cached = (LockedRef) LruCache.get(loader.cache, key);
      if (cached != null) {
         return cached;
      } else {
         RawEntry raw = RawEntry.load(loader.indexStore, group, file);
         if (raw == null) {
            return new LockedRef();
         } else {
            cached = new LockedRef(raw);
            loader.cache.put(cached, key);
            return cached;
         }
      }
   }

   public Model getModel(int id, int extra) {
      try {
         // Passes a null budget, so this load is never refused for lack of budget.
         return loadModelChecked(this, id, null, 361382036);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.au(" + ')');
      }
   }

   /**
    * Static form of resolveModel with the same mode-to-(group, file) mapping.
    */
   public static Model resolveModelStatic(ModelLoader loader, int id, int[] budget) {
      if (loader.dataStore.getMode(-2108930763) == 1) {
         return loadModelFromStore(loader, 0, id, budget, -1456023383);
      } else if (loader.dataStore.getModeFor(id, -1211450350) - 1 == 1) {
         return loadModelFromStore(loader, id, 1, budget, 1741645801);
      } else if (loader.dataStore.getModeFor(id, 1264242267) - 1 == 0) {
         return loadModelFromStore(loader, id, 0, budget, -417573871);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * A cached model is returned even when the budget is spent; only uncached loads are refused
    * once budget[0] <= 0.
    */
   Model loadModel(int group, int file, int[] budget) {
      long key = buildCacheKey(this, group, file, false, (byte) -49);
      LockedRef cached = (LockedRef)LruCache.get(this.cache, key);
      if(cached != null) {
         // Cached models are handed out through LockedRef.getLocked rather than as the stored ref.
         return LockedRef.getLocked(cached, -1250854929);
      } else if(budget != null && budget[0] <= 0) {
         return null;
      } else {
         ModelFactory factory = ModelFactory.create(this.dataStore, group, file);
         // A null factory returns null and caches nothing, so the next call tries the archive
         // again.
         if(factory == null) {
            return null;
         } else {
            Model model = factory.buildModel();
            this.cache.put(new LockedRef(model), key);
            if(null != budget) {
               // The charge comes after caching. With budget {100} and a model 150 long, budget[0]
               // becomes -50, and the next uncached load returns null.
               budget[0] -= model.data.length;
            }

            return model;
         }
      }
   }

   /**
    * Entry-side mapping: mode 1 gives (0, id), and getModeFor(id) == 1 gives (id, 0). Entries
    * compare getModeFor to 1 directly, while the model path subtracts 1 first.
    */
   public LockedRef getEntry(int id) {
      if(this.indexStore.getMode(-1972832949) == 1) {
         return loadEntryChecked(0, id, 1723199108);
      } else if(this.indexStore.getModeFor(id, -274083908) == 1) {
         return loadEntryChecked(id, 0, -447432195);
      } else {
         throw new RuntimeException();
      }
   }

   public static int hashOf(SceneObject node) {
      if (node == null) {
         node.getPlaneAlt();
      }

      // The result is plane times a fixed multiplier, with int overflow wrapping, so equal planes
      // always give equal results.
      int hash = 1716454131 * node.plane;
      return hash;
   }

   LockedRef loadEntry(int group, int file) {
      // Same cache-then-indexStore load as fetchEntry, with the entry flag set in the key.
      long key = buildCacheKey(this, group, file, true, (byte) -32);
      LockedRef ref = (LockedRef)LruCache.get(this.cache, key);
      if(ref != null) {
         return ref;
      } else {
         RawEntry raw = RawEntry.load(this.indexStore, group, file);
         if(raw == null) {
            return new LockedRef();
         } else {
            ref = new LockedRef(raw);
            this.cache.put(ref, key);
            return ref;
         }
      }
   }

   long makeKeyLong(int group, int file, boolean flag) {
      // Same key formula and flag handling as makeKey.
      int key = file ^ (group << 4 & 0xffff | group >> 12) | group << 16;
      return flag?key ^ 0x100000000L:(long)key;
   }

   public static void refreshView(Scene2 scene, int x, int y, int z, boolean force) {
      if (scene == null) {
         scene.resetRegion(x, x, x, force);
      }

      // With no area at (x, y, z) the method returns unless force is set; with force it falls back
      // to scene.defaultArea.
      WorldMapArea mapArea = scene.findArea(x, y, z, -1808678518);
      if (null == mapArea) {
         if (!force) {
            return;
         }

         mapArea = scene.defaultArea;
      }

      boolean changed = false;
      // currentArea is set before applyArea runs, and only when the area differs or force is set.
      if (mapArea != scene.currentArea || force) {
         scene.currentArea = mapArea;
         scene.applyArea(mapArea, (byte) 87);
         changed = true;
      }

      // updateView runs whenever the area was switched or force is set; an unchanged area without
      // force does nothing further.
      if (changed || force) {
         scene.updateView(x, y, z, -682407873);
      }

   }

   LockedRef fetchEntryCopy(int group, int file) {
      // Same cache-then-indexStore entry load as fetchEntry.
      long key = buildCacheKey(this, group, file, true, (byte) -52);
      LockedRef ref = (LockedRef)LruCache.get(this.cache, key);
      if(ref != null) {
         return ref;
      } else {
         RawEntry raw = RawEntry.load(this.indexStore, group, file);
         if(raw == null) {
            return new LockedRef();
         } else {
            ref = new LockedRef(raw);
            this.cache.put(ref, key);
            return ref;
         }
      }
   }

   public ModelLoader(Archive dataStore, Archive indexStore) {
      new LruCache(256);
      // The loader keeps both stores as given and creates its own cache with argument 256.
      this.cache = new LruCache(256);
      this.dataStore = dataStore;
      this.indexStore = indexStore;
   }

   // Entries and models share the cache; bit 32 of the key marks entries.
   public static long buildCacheKey(ModelLoader instance, int shard, int entry, boolean flag, byte challenge) {
      if (instance == null) {
         return instance.buildKeyChecked(shard, shard, flag, challenge);
      }

      try {
         // Same key formula as makeKey. When flag is set, challenge must be below 1, or an
         // IllegalStateException is raised and wrapped.
         int key = entry ^ (shard << 4 & 0xffff | shard >> 12) | shard << 16;
         if (flag) {
            if (challenge >= 1) {
               throw new IllegalStateException();
            }
            return key ^ 0x100000000L;
         }
         return key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.as(" + ')');
      }
   }

   long buildKey(int group, int file, boolean flag) {
      int key = file ^ (group << 4 & 0xffff | group >> 12) | group << 16;
      return flag?key ^ 0x100000000L:(long)key;
   }

   public static Model loadModelChecked(ModelLoader instance, int shard, int[] budget, int challenge) {
      if (instance == null) {
         return instance.loadModelByIndex(shard, budget, shard);
      } else {
         try {
            // Uses the same mapping as resolveModel, but every path requires challenge to equal
            // the value getModel passes, or it throws IllegalStateException.
            if (instance.dataStore.getMode(-1629653275) == 1) {
               if (challenge != 361382036) {
                  throw new IllegalStateException();
               }
               return loadModelFromStore(instance, 0, shard, budget, -359035993);
            } else if (instance.dataStore.getModeFor(shard, -1390467847) - 1 == 1) {
               if (challenge != 361382036) {
                  throw new IllegalStateException();
               }
               return loadModelFromStore(instance, shard, 1, budget, 698876277);
            } else if (instance.dataStore.getModeFor(shard, -1249551577) - 1 == 0) {
               if (challenge != 361382036) {
                  throw new IllegalStateException();
               }
               return loadModelFromStore(instance, shard, 0, budget, 913163000);
            } else {
               throw new RuntimeException();
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dm.ac(" + ')');
         }
      }
   }

   public LockedRef getEntryByIndex(int id) {
      // Same entry id mapping as getEntry.
      if(this.indexStore.getMode(-2076244462) == 1) {
         return loadEntryChecked(0, id, 1916997754);
      } else if(this.indexStore.getModeFor(id, 1666305502) == 1) {
         return loadEntryChecked(id, 0, -1729327983);
      } else {
         throw new RuntimeException();
      }
   }

   public LockedRef getEntryAlt(int id) {
      // Same entry id mapping as getEntry.
      if(this.indexStore.getMode(-2131217271) == 1) {
         return loadEntryChecked(0, id, 1389318215);
      } else if(this.indexStore.getModeFor(id, 1322788588) == 1) {
         return loadEntryChecked(id, 0, -1689248);
      } else {
         throw new RuntimeException();
      }
   }

   public LockedRef getEntryOther(int id) {
      // Same entry id mapping as getEntry.
      if(this.indexStore.getMode(-1855157478) == 1) {
         return loadEntryChecked(0, id, -2041340588);
      } else if(this.indexStore.getModeFor(id, 1718690373) == 1) {
         return loadEntryChecked(id, 0, 1779868151);
      } else {
         throw new RuntimeException();
      }
   }

   LockedRef loadEntryChecked(int group, int file, int guard) {
      try {
         // The common entry loader behind the id-based entry methods. A hit returns the stored
         // ref; a miss reads indexStore and caches only a non-null result.
         long key = buildCacheKey(this, group, file, true, (byte) -83);
         LockedRef ref = (LockedRef)LruCache.get(this.cache, key);
         if(ref != null) {
            if(guard >= 2123541066) {
               throw new IllegalStateException();
            }
            return ref;
         } else {
            RawEntry raw = RawEntry.load(this.indexStore, group, file);
            if(raw == null) {
               if(guard >= 2123541066) {
                  throw new IllegalStateException();
               }
               return new LockedRef();
            } else {
               ref = new LockedRef(raw);
               this.cache.put(ref, key);
               return ref;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.ab(" + ')');
      }
   }

   long buildKeyAlt(int group, int file, boolean flag) {
      int key = file ^ (group << 4 & 0xffff | group >> 12) | group << 16;
      return flag?key ^ 0x100000000L:(long)key;
   }

   public static Model loadModelFromStore(ModelLoader loader, int group, int file, int[] budget, int guard) {
      if(loader == null) {
         return loader.loadModelInternal(group, group, budget, group);
      } else {
         try {
            // Static core of the model path, shared by every id-based model method. It makes the
            // key without the entry flag, probes the cache, checks the budget, builds through
            // ModelFactory.create, caches the model and then charges the budget.
            long key = buildCacheKey(loader, group, file, false, (byte) -110);
            LockedRef model = (LockedRef) LruCache.get(loader.cache, key);
            if (model != null) {
               if (guard >= 1775165677) {
                  throw new IllegalStateException();
               }
               return LockedRef.getLocked(model, -1250854929);
            }
            if (budget != null) {
               if (guard >= 1775165677) {
                  throw new IllegalStateException();
               }
               if (budget[0] <= 0) {
                  return null;
               }
            }
            ModelFactory factory = ModelFactory.create(loader.dataStore, group, file);
            if (factory == null) {
               return null;
            } else {
               Model model1 = factory.buildModel();
               loader.cache.put(new LockedRef(model1), key);
               if (null != budget) {
                  if (guard >= 1775165677) {
                     throw new IllegalStateException();
                  }
                  // The model stays cached even if this charge drives the budget negative.
                  budget[0] -= model1.data.length;
               }

               return model1;
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dm.al(" + ')');
         }
      }
   }

   public static Span insertRange(Span head, int start, int end, int value, int flags, byte guard) {
      // Keeps a singly linked Span list in which no span overlaps the new range, ordered by lower
      // bound. The first loop cuts the covered part out of every overlapping span. The second loop
      // inserts [start, end] before the first span whose lower bound is above start. Returns the
      // head, which may have changed; an empty list returns the new span alone.
      try {
         // Remove existing ranges overlapping the new one, keeping their parts outside it
         Span curr = head;

         Span prev;
         for (prev = null; curr != null; curr = curr.next) {
            if (guard >= 5) {
               throw new IllegalStateException();
            }

            // The split pieces below show that the value read from curr.start is the span's upper
            // bound and the one from curr.end its lower bound; together the two tests mean the
            // span overlaps [start, end].
            if (curr.start * -1851820471 >= start) {
               if (guard >= 5) {
                  throw new IllegalStateException();
               }

               if (-84860095 * curr.end <= end) {
                  if (guard >= 5) {
                     throw new IllegalStateException();
                  }

                  // Unlinks curr; curr.next is left as it was, so the loop still advances past it.
                  if (null != prev) {
                     if (guard >= 5) {
                        throw new IllegalStateException();
                     }

                     prev.next = curr.next;
                  } else {
                     head = curr.next;
                  }

                  // Split off any portion before the new range
                  Span after;
                  // Example: an existing span 2..10 and a new range 5..7. This keeps 2..4, the
                  // next test keeps 8..10, and both keep the old value and flags.
                  if (curr.end * -84860095 < start) {
                     if (guard >= 5) {
                        throw new IllegalStateException();
                     }

                     after = new Span(-84860095 * curr.end, start - 1, -2073771595 * curr.value, curr.flags * -368810727);
                     if (prev != null) {
                        if (guard >= 5) {
                           throw new IllegalStateException();
                        }

                        after.next = prev.next;
                     } else {
                        after.next = head;
                     }

                     if (null != prev) {
                        if (guard >= 5) {
                           throw new IllegalStateException();
                        }

                        prev.next = after;
                     } else {
                        head = after;
                     }

                     // prev moves onto the piece, so a second piece links after it and the loop
                     // does not revisit it.
                     prev = after;
                  }

                  // Split off any portion after the new range
                  if (-1851820471 * curr.start > end) {
                     if (guard >= 5) {
                        throw new IllegalStateException();
                     }

                     after = new Span(1 + end, curr.start * -1851820471, -2073771595 * curr.value, -368810727 * curr.flags);
                     if (prev != null) {
                        if (guard >= 5) {
                           throw new IllegalStateException();
                        }

                        after.next = prev.next;
                     } else {
                        after.next = head;
                     }

                     if (prev != null) {
                        if (guard >= 5) {
                           throw new IllegalStateException();
                        }

                        prev.next = after;
                     } else {
                        head = after;
                     }

                     prev = after;
                  }

                  // prev stays on the last kept node, because curr was unlinked.
                  continue;
               }
            }

            prev = curr;
         }

         // Find the place to insert the new range
         prev = null;

         for (curr = head; null != curr; curr = curr.next) {
            if (guard >= 5) {
               throw new IllegalStateException();
            }

            // Stops at the first span whose lower bound exceeds start, so a span with an equal
            // lower bound stays ahead of the new one.
            if (curr.end * -84860095 > start) {
               if (guard >= 5) {
                  throw new IllegalStateException();
               }
               break;
            }

            prev = curr;
         }

         // Linking before the stop point keeps the list ordered by lower bound.
         Span newRange = new Span(start, end, value, flags);
         if (null != prev) {
            if (guard >= 5) {
               throw new IllegalStateException();
            }
            newRange.next = prev.next;
         } else {
            newRange.next = head;
         }

         if (null != prev) {
            if (guard >= 5) {
               throw new IllegalStateException();
            }
            prev.next = newRange;
         } else {
            head = newRange;
         }

         return head;
      } catch (RuntimeException wrapped) {
         throw ErrorWrapper.wrap(wrapped, "dm.ac(" + ')');
      }
   }

   // Reads a descriptor string, then one argument per character: 'i' from the int table, others from the object table.
   static Object[] loadArgs(int guard) {
      try {
         // Every table read moves a shared stack pointer before indexing, so successive reads
         // consume successive values.
         String desc = (String) ConstantTable.objects[(IdCounters.stringStackPointer -= -1011261633) * -1950216001];
         Object[] args = new Object[desc.length()];

         // Slots are filled from the last character back to the first. With descriptor "is", slot
         // 1 is read from the object table before slot 0 is read from the int table.
         for (int i = desc.length() - 1; i >= 0; i--) {
            if (guard != -1641555727) {
               throw new IllegalStateException();
            }

            if (desc.charAt(i) == 'i') {
               if (guard != -1641555727) {
                  throw new IllegalStateException();
               }

               args[i] = ConstantTable.intArgs[(ClockCounters.stackPointer -= -286155393) * -1396170113];
            } else {
               args[i] = ConstantTable.objects[(IdCounters.stringStackPointer -= -1011261633) * -1950216001];
            }
         }

         return args;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.ae(" + ')');
      }
   }

   public static Model loadModelStatic(ModelLoader loader, int id, int[] budget) {
      if (loader == null) {
         loader.lookupEntry(id, id);
      }

      // Same mapping as resolveModel.
      if (loader.dataStore.getMode(-1713750774) == 1) {
         return loadModelFromStore(loader, 0, id, budget, -428975851);
      } else if (loader.dataStore.getModeFor(id, -40015876) - 1 == 1) {
         return loadModelFromStore(loader, id, 1, budget, -986710645);
      } else if (loader.dataStore.getModeFor(id, 997251830) - 1 == 0) {
         return loadModelFromStore(loader, id, 0, budget, -1108739566);
      } else {
         throw new RuntimeException();
      }
   }

   Model loadModelAlt(int group, int file, int[] budget) {
      // Same steps as loadModel: a cache hit ignores the budget, and a built model is cached and
      // then charged.
      long key = buildCacheKey(this, group, file, false, (byte) -30);
      LockedRef cached = (LockedRef)LruCache.get(this.cache, key);
      if(cached != null) {
         return LockedRef.getLocked(cached, -1250854929);
      } else if(budget != null && budget[0] <= 0) {
         return null;
      } else {
         ModelFactory factory = ModelFactory.create(this.dataStore, group, file);
         if(factory == null) {
            return null;
         } else {
            Model model = factory.buildModel();
            this.cache.put(new LockedRef(model), key);
            if(null != budget) {
               budget[0] -= model.data.length;
            }

            return model;
         }
      }
   }

   Model loadModelByIndex(int id, int[] budget, int guard) {
      try {
         // Same mapping as loadModelChecked, but the modes are read from indexStore, while
         // loadModelFromStore still builds from dataStore.
         if(this.indexStore.getMode(-1629653275) == 1) {
            if(guard != 361382036) {
               throw new IllegalStateException();
            }
            return loadModelFromStore(this, 0, id, budget, -359035993);
         } else if(this.indexStore.getModeFor(id, -1390467847) - 1 == 1) {
            if(guard != 361382036) {
               throw new IllegalStateException();
            }
            return loadModelFromStore(this, id, 1, budget, 698876277);
         } else if(this.indexStore.getModeFor(id, -1249551577) - 1 == 0) {
            if(guard != 361382036) {
               throw new IllegalStateException();
            }
            return loadModelFromStore(this, id, 0, budget, 913163000);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.ac(" + ')');
      }
   }

   long buildKeyChecked(int group, int file, boolean flag, byte challenge) {
      try {
         // Same key formula and flag rule as buildCacheKey.
         int key = file ^ (group << 4 & 0xffff | group >> 12) | group << 16;
         if(flag) {
            if(challenge >= 1) {
               throw new IllegalStateException();
            }
            return key ^ 0x100000000L;
         }
         return key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.as(" + ')');
      }
   }

   Model loadModelInternal(int group, int file, int[] budget, int guard) {
      try {
         // Same path as loadModelFromStore, except that it builds with ModelFactory.createAlt and
         // buildModelAlt and stores with cache.insert instead of put.
         long key = buildCacheKey(this, group, file, false, (byte) -110);
         LockedRef cached = (LockedRef) LruCache.get(this.cache, key);
         if (cached != null) {
            if (guard >= 1775165677) {
               throw new IllegalStateException();
            }
            return LockedRef.getLocked(cached, -1250854929);
         }
         if (budget != null) {
            if (guard >= 1775165677) {
               throw new IllegalStateException();
            }
            if (budget[0] <= 0) {
               return null;
            }
         }
         ModelFactory factory = ModelFactory.createAlt(this.dataStore, group, file);
         if (factory == null) {
            return null;
         } else {
            Model model = factory.buildModelAlt();
            this.cache.insert(new LockedRef(model), key);
            if (null != budget) {
               if (guard >= 1775165677) {
                  throw new IllegalStateException();
               }

               budget[0] -= model.data.length;
            }

            return model;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dm.al(" + ')');
      }
   }
}
