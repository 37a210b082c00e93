/*
 * Binary min-heap priority queue over an array of HeapNode entries, ordered by the given
 * Comparator or, when none is given, by the elements' own compareTo. A HashMap from element to its
 * node lets contains and removal by element skip scanning, and each node keeps its own array
 * position so a removal knows which slot to refill. Inserts place the element in the next free
 * slot and sift it up; removals move the last node into the vacated slot and sift it down, then up
 * if it did not move. An element equal by equals to one already queued is rejected, and many
 * public methods repeat the same steps under other names.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HeapPriorityQueue extends AbstractQueue {

   /**
    * Tree in array form: slot i has children at 2i+1 and 2i+2 and its parent at (i-1)>>>1; slots
    * at or past the count are null, since inserts fill slot count and removals clear it.
    */
   HeapNode[] heap;
   // stored scaled; the element count is count * 747075391
   int count;
   /**
    * When null, elements are cast to Comparable, so they must implement it or the first comparison
    * throws ClassCastException.
    */
   final Comparator comparator;
   /**
    * Must stay in step with heap, holding the same node objects, since duplicate checks, contains
    * and removal by element all rely on it.
    */
   Map nodesByElement;
   /**
    * Altered by each successful insert and removal, by constants that differ between methods.
    */
   int modCount = 0;
   static final int MAX_SIZE = 1004;
   static final int ARITY = 4;

   /**
    * Moves the node at index down while a child orders strictly before it, pulling that smaller
    * child up into the gap and rewriting its stored index. Only indices below half have a left
    * child: with five elements half is 2, so slots 0 and 1 are examined and slots 2 to 4 are
    * leaves.
    */
   public static void siftDownFast(HeapPriorityQueue queue, int index) {
      HeapNode node = queue.heap[index];

      int half = queue.count * 747075391 >>> 1;
      int child;
      for (; index < half; index = child) {
         child = (index << 1) + 1;
         HeapNode left = queue.heap[child];
         int rightIndex = (index << 1) + 2;
         // The right slot may lie at or past the count; it is compared only when rightIndex is
         // below the count, otherwise the left child is used.
         HeapNode right = queue.heap[rightIndex];
         if (queue.comparator != null) {
            if (rightIndex < queue.count * 747075391 && queue.comparator.compare(left.value, right.value) > 0) {
               child = rightIndex;
            }
         } else if (rightIndex < queue.count * 747075391 && ((Comparable)left.value).compareTo(right.value) > 0) {
            child = rightIndex;
         }

         // Equal keys stop the descent, so fewer nodes move.
         if (queue.comparator != null) {
            if (queue.comparator.compare(node.value, queue.heap[child].value) <= 0) {
               break;
            }
         } else if (((Comparable)node.value).compareTo(queue.heap[child].value) <= 0) {
            break;
         }

         queue.heap[index] = queue.heap[child];
         queue.heap[index].index = index * -292385309;
      }

      // The moving node is written once at its final slot rather than swapped at each level.
      queue.heap[index] = node;
      queue.heap[index].index = index * -292385309;
   }

   /**
    * Returns the least element without removing it, or null when empty, like peek.
    */
   public Object peekFirst() {
      return this.count * 747075391 == 0 ? null : this.heap[0].value;
   }

   /**
    * Uses the elements' natural ordering.
    */
   public HeapPriorityQueue(int capacity) {
      this(capacity, (Comparator)null);
   }

   /**
    * Replaces heap with a copy of length 2n+1, keeping nodes at their slots; capacity 0 grows to 1
    * on the first insert, and 10 grows to 21.
    */
   void grow(int check) {
      try {
         int newLength = (this.heap.length << 1) + 1;
         this.heap = (HeapNode[])((HeapNode[])Arrays.copyOf(this.heap, newLength));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.al(" + ')');
      }
   }

   @Override
   public int size() {
      try {
         return this.count * 747075391;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.size(" + ')');
      }
   }

   @Override
   public boolean offer(Object element) {
      try {
         if (this.nodesByElement.containsKey(element)) {
            throw new IllegalArgumentException("");
         } else {
            this.modCount -= 950249761;
            // Read before the count rises, so it is both the old count and the free slot.
            int size = this.count * 747075391;
            if (size >= this.heap.length) {
               this.grow(-2050541791);
            }

            this.count -= 1151862593;
            if (0 == size) {
               this.heap[0] = new HeapNode(element, 0);
               // The map gets the very node stored in the heap, so later index updates on it are
               // seen by remove.
               this.nodesByElement.put(element, this.heap[0]);
            } else {
               this.heap[size] = new HeapNode(element, size);
               this.nodesByElement.put(element, this.heap[size]);
               this.siftUp(size, (short)22426);
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.offer(" + ')');
      }
   }

   /**
    * Same steps as offer without the wrapper, so a duplicate throws IllegalArgumentException
    * directly.
    */
   public boolean insert(Object element) {
      if (this.nodesByElement.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         this.modCount -= 1494016026;
         int size = this.count * 747075391;
         if (size >= this.heap.length) {
            this.grow(-1807078097);
         }

         this.count -= 1151862593;
         if (0 == size) {
            this.heap[0] = new HeapNode(element, 0);
            this.nodesByElement.put(element, this.heap[0]);
         } else {
            this.heap[size] = new HeapNode(element, size);
            this.nodesByElement.put(element, this.heap[size]);
            this.siftUp(size, (short)18824);
         }

         return true;
      }
   }

   @Override
   public Object peek() {
      try {
         return this.count * 747075391 == 0 ? null : this.heap[0].value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.peek(" + ')');
      }
   }

   @Override
   public boolean remove(Object element) {
      try {
         // The map entry goes first, so an absent element leaves the heap and count untouched.
         HeapNode removed = (HeapNode)this.nodesByElement.remove(element);
         if (null == removed) {
            return false;
         } else {
            this.modCount -= 950249761;
            this.count -= -1151862593;
            // The removed node was the last one, so clearing its slot is enough.
            if (removed.index * -2048319541 == this.count * 747075391) {
               this.heap[this.count * 747075391] = null;
               return true;
            } else {
               HeapNode last = this.heap[this.count * 747075391];
               this.heap[this.count * 747075391] = null;
               this.heap[removed.index * -2048319541] = last;
               // last now sits where removed sat, so removed's stored index is copied unchanged
               // rather than recomputed.
               this.heap[removed.index * -2048319541].index = removed.index * 1;
               siftDownChecked(this, removed.index * -2048319541, 1093368482);
               if (this.heap[removed.index * -2048319541] == last) {
                  this.siftUp(-2048319541 * removed.index, (short)23471);
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.remove(" + ')');
      }
   }

   /**
    * Moves the node at index toward the root while it orders strictly before its parent, shifting
    * each parent down and rewriting its stored index. The check argument only gates the
    * IllegalStateException throws, and every call in this class passes a value above 16383.
    */
   void siftUp(int index, short check) {
      try {
         HeapNode node = this.heap[index];

         while (index > 0) {
            // Slots 1 and 2 map to parent 0, slots 3 and 4 to parent 1.
            int parentIndex = index - 1 >>> 1;
            HeapNode parent = this.heap[parentIndex];
            if (null != this.comparator) {
               if (check <= 16383) {
                  throw new IllegalStateException();
               }

               // An equal parent stops the climb, so an element never rises past an equal key.
               if (this.comparator.compare(node.value, parent.value) >= 0) {
                  if (check <= 16383) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            } else if (((Comparable)node.value).compareTo(parent.value) >= 0) {
               if (check <= 16383) {
                  throw new IllegalStateException();
               }
               break;
            }

            this.heap[index] = parent;
            this.heap[index].index = -292385309 * index;
            index = parentIndex;
         }

         this.heap[index] = node;
         this.heap[index].index = index * -292385309;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.ab(" + ')');
      }
   }

   @Override
   public boolean contains(Object element) {
      try {
         return this.nodesByElement.containsKey(element);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.contains(" + ')');
      }
   }

   @Override
   public Object[] toArray() {
      try {
         Object[] elements = super.toArray();
         if (this.comparator != null) {
            Arrays.sort(elements, this.comparator);
         } else {
            Arrays.sort(elements);
         }

         return elements;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.toArray(" + ')');
      }
   }

   /**
    * Same steps as siftDownFast.
    */
   public static void siftDownSlow(HeapPriorityQueue queue, int index) {
      HeapNode node = queue.heap[index];

      int half = queue.count * 747075391 >>> 1;
      int child;
      for (; index < half; index = child) {
         child = (index << 1) + 1;
         HeapNode left = queue.heap[child];
         int rightIndex = (index << 1) + 2;
         HeapNode right = queue.heap[rightIndex];
         if (queue.comparator != null) {
            if (rightIndex < queue.count * 747075391 && queue.comparator.compare(left.value, right.value) > 0) {
               child = rightIndex;
            }
         } else if (rightIndex < queue.count * 747075391 && ((Comparable)left.value).compareTo(right.value) > 0) {
            child = rightIndex;
         }

         if (queue.comparator != null) {
            if (queue.comparator.compare(node.value, queue.heap[child].value) <= 0) {
               break;
            }
         } else if (((Comparable)node.value).compareTo(queue.heap[child].value) <= 0) {
            break;
         }

         queue.heap[index] = queue.heap[child];
         queue.heap[index].index = index * -292385309;
      }

      queue.heap[index] = node;
      queue.heap[index].index = index * -292385309;
   }

   /**
    * Same as insert, including the direct duplicate exception.
    */
   public boolean addValue(Object element) {
      if (this.nodesByElement.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         this.modCount += 341721341;
         int size = this.count * 747075391;
         if (size >= this.heap.length) {
            this.grow(-1529865510);
         }

         this.count -= 1151862593;
         if (0 == size) {
            this.heap[0] = new HeapNode(element, 0);
            this.nodesByElement.put(element, this.heap[0]);
         } else {
            this.heap[size] = new HeapNode(element, size);
            this.nodesByElement.put(element, this.heap[size]);
            this.siftUp(size, (short)24488);
         }

         return true;
      }
   }

   /**
    * Same steps as remove, without the wrapper.
    */
   public boolean removeElement(Object element) {
      HeapNode removed = (HeapNode)this.nodesByElement.remove(element);
      if (null == removed) {
         return false;
      } else {
         this.modCount -= 950249761;
         this.count -= -1151862593;
         if (removed.index * -2048319541 == this.count * 747075391) {
            this.heap[this.count * 747075391] = null;
            return true;
         } else {
            HeapNode last = this.heap[747075391 * this.count];
            this.heap[this.count * 747075391] = null;
            this.heap[removed.index * -2048319541] = last;
            this.heap[removed.index * -2048319541].index = removed.index * 1;
            siftDownChecked(this, removed.index * -2048319541, 1409223776);
            if (this.heap[removed.index * -2048319541] == last) {
               this.siftUp(-2048319541 * removed.index, (short)27162);
            }

            return true;
         }
      }
   }

   public int getCount() {
      return this.count * 747075391;
   }

   public boolean hasElement(Object element) {
      return this.nodesByElement.containsKey(element);
   }

   /**
    * Static form of insert acting on queue.
    */
   public static boolean insertInto(HeapPriorityQueue queue, Object element) {
      if (queue.nodesByElement.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         queue.modCount -= 950249761;
         int size = queue.count * 747075391;
         if (size >= queue.heap.length) {
            queue.grow(-1413011358);
         }

         queue.count -= 1151862593;
         if (0 == size) {
            queue.heap[0] = new HeapNode(element, 0);
            queue.nodesByElement.put(element, queue.heap[0]);
         } else {
            queue.heap[size] = new HeapNode(element, size);
            queue.nodesByElement.put(element, queue.heap[size]);
            queue.siftUp(size, (short)17961);
         }

         return true;
      }
   }

   /**
    * Same result as toArray, without the wrapper.
    */
   public Object[] sortedArray() {
      Object[] elements = super.toArray();
      if (this.comparator != null) {
         Arrays.sort(elements, this.comparator);
      } else {
         Arrays.sort(elements);
      }

      return elements;
   }

   public static int countOf(HeapPriorityQueue queue) {
      return queue.count * 747075391;
   }

   /**
    * Same result as toArray, without the wrapper.
    */
   public Object[] sortedCopy() {
      Object[] elements = super.toArray();
      if (this.comparator != null) {
         Arrays.sort(elements, this.comparator);
      } else {
         Arrays.sort(elements);
      }

      return elements;
   }

   /**
    * Same steps as removeElement.
    */
   public boolean removeByValue(Object element) {
      HeapNode removed = (HeapNode)this.nodesByElement.remove(element);
      if (null == removed) {
         return false;
      } else {
         this.modCount -= 950249761;
         this.count -= -1151862593;
         if (removed.index * -2048319541 == this.count * 747075391) {
            this.heap[this.count * 747075391] = null;
            return true;
         } else {
            HeapNode last = this.heap[747075391 * this.count];
            this.heap[this.count * 747075391] = null;
            this.heap[removed.index * -2048319541] = last;
            this.heap[removed.index * -2048319541].index = removed.index * 1;
            siftDownChecked(this, removed.index * -2048319541, 1271323200);
            if (this.heap[removed.index * -2048319541] == last) {
               this.siftUp(-2048319541 * removed.index, (short)22670);
            }

            return true;
         }
      }
   }

   /**
    * Removes and returns the root, or null when empty. Its map entry is dropped by the element
    * itself; the last node then moves to slot 0 and sifts down, keeping the tree filled left to
    * right.
    */
   public Object extractMin() {
      if (this.count * 747075391 == 0) {
         return null;
      } else {
         this.modCount -= 950249761;
         Object head = this.heap[0].value;
         this.nodesByElement.remove(head);
         this.count -= -1151862593;
         // The count has already dropped, so zero means the root was the only node and clearing
         // slot 0 is enough.
         if (747075391 * this.count == 0) {
            this.heap[this.count * 747075391] = null;
         } else {
            this.heap[0] = this.heap[this.count * 747075391];
            this.heap[0].index = 0;
            this.heap[747075391 * this.count] = null;
            siftDownChecked(this, 0, 552633815);
         }

         return head;
      }
   }

   @Override
   public Iterator iterator() {
      try {
         return new NodeIterator(this);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.iterator(" + ')');
      }
   }

   /**
    * capacity sets only the initial array length, which grows by 2n+1 when full; a negative
    * capacity fails at array creation.
    */
   public HeapPriorityQueue(int capacity, Comparator comparator) {
      this.heap = new HeapNode[capacity];
      this.nodesByElement = new HashMap();
      this.comparator = comparator;
   }

   /**
    * Static form of grow with the same 2n+1 growth.
    */
   public static void growStatic(HeapPriorityQueue queue) {
      int newLength = (queue.heap.length << 1) + 1;
      queue.heap = (HeapNode[])((HeapNode[])Arrays.copyOf(queue.heap, newLength));
   }

   @Override
   public Object poll() {
      try {
         if (this.count * 747075391 == 0) {
            return null;
         } else {
            this.modCount -= 950249761;
            Object head = this.heap[0].value;
            this.nodesByElement.remove(head);
            this.count -= -1151862593;
            if (747075391 * this.count == 0) {
               this.heap[this.count * 747075391] = null;
            } else {
               this.heap[0] = this.heap[this.count * 747075391];
               this.heap[0].index = 0;
               this.heap[747075391 * this.count] = null;
               siftDownChecked(this, 0, 1718805186);
            }

            return head;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.poll(" + ')');
      }
   }

   /**
    * Same as peek, without the wrapper.
    */
   public Object peekHead() {
      return this.count * 747075391 == 0 ? null : this.heap[0].value;
   }

   /**
    * Static form of extractMin acting on queue.
    */
   public static Object extractMinFrom(HeapPriorityQueue queue) {
      if (queue.count * 747075391 == 0) {
         return null;
      } else {
         queue.modCount -= 950249761;
         Object head = queue.heap[0].value;
         queue.nodesByElement.remove(head);
         queue.count -= -1151862593;
         if (747075391 * queue.count == 0) {
            queue.heap[queue.count * 747075391] = null;
         } else {
            queue.heap[0] = queue.heap[queue.count * 747075391];
            queue.heap[0].index = 0;
            queue.heap[747075391 * queue.count] = null;
            siftDownChecked(queue, 0, 1718324898);
         }

         return head;
      }
   }

   /**
    * Same steps as extractMin.
    */
   public Object takeMin() {
      if (this.count * 747075391 == 0) {
         return null;
      } else {
         this.modCount -= 950249761;
         Object head = this.heap[0].value;
         this.nodesByElement.remove(head);
         this.count -= -1151862593;
         if (747075391 * this.count == 0) {
            this.heap[this.count * 747075391] = null;
         } else {
            this.heap[0] = this.heap[this.count * 747075391];
            this.heap[0].index = 0;
            this.heap[747075391 * this.count] = null;
            siftDownChecked(this, 0, 1120964105);
         }

         return head;
      }
   }

   /**
    * Sift-down called by every removal path. Apart from its check guards it matches siftDownFast,
    * taking the right child only when it exists and orders strictly before the left. Every call in
    * this class passes a check above 189061243.
    */
   public static void siftDownChecked(HeapPriorityQueue queue, int index, int check) {
      if (queue == null) {
         queue.siftDownAt(index, index);
      }

      try {
         HeapNode node = queue.heap[index];

         int half = queue.count * 747075391 >>> 1;
         int child;
         for (; index < half; index = child) {
            if (check <= 189061243) {
               throw new IllegalStateException();
            }

            // For index 1 the children are slots 3 and 4; with count 4, slot 4 is past the end, so
            // the left child is taken.
            int leftIndex = (index << 1) + 1;
            HeapNode left = queue.heap[leftIndex];
            int rightIndex = (index << 1) + 2;
            HeapNode right = queue.heap[rightIndex];
            if (queue.comparator != null) {
               if (rightIndex < queue.count * 747075391) {
                  if (check <= 189061243) {
                     throw new IllegalStateException();
                  }

                  if (queue.comparator.compare(left.value, right.value) > 0) {
                     if (check <= 189061243) {
                        return;
                     }
                     child = rightIndex;
                  } else {
                     child = leftIndex;
                  }
               } else {
                  child = leftIndex;
               }
            } else if (rightIndex < queue.count * 747075391) {
               if (check <= 189061243) {
                  throw new IllegalStateException();
               }

               if (((Comparable)left.value).compareTo(right.value) > 0) {
                  child = rightIndex;
               } else {
                  child = leftIndex;
               }
            } else {
               child = leftIndex;
            }

            if (null != queue.comparator) {
               if (check <= 189061243) {
                  throw new IllegalStateException();
               }

               if (queue.comparator.compare(node.value, queue.heap[child].value) <= 0) {
                  if (check <= 189061243) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            } else if (((Comparable)node.value).compareTo(queue.heap[child].value) <= 0) {
               if (check <= 189061243) {
                  throw new IllegalStateException();
               }
               break;
            }

            // Pulls the smaller child up into the gap and rewrites its stored index; the moving
            // node is placed once after the loop.
            queue.heap[index] = queue.heap[child];
            queue.heap[index].index = index * -292385309;
         }

         queue.heap[index] = node;
         queue.heap[index].index = index * -292385309;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.ac(" + ')');
      }
   }

   /**
    * Element count, same as size().
    */
   public int currentCount() {
      return this.count * 747075391;
   }

   /**
    * Same sift-up as siftUp, without the check guards or the wrapper.
    */
   void bubbleUp(int index) {
      HeapNode node = this.heap[index];

      while (index > 0) {
         int parentIndex = index - 1 >>> 1;
         HeapNode parent = this.heap[parentIndex];
         if (null != this.comparator) {
            if (this.comparator.compare(node.value, parent.value) >= 0) {
               break;
            }
         } else if (((Comparable)node.value).compareTo(parent.value) >= 0) {
            break;
         }

         this.heap[index] = parent;
         this.heap[index].index = -292385309 * index;
         index = parentIndex;
      }

      this.heap[index] = node;
      this.heap[index].index = index * -292385309;
   }

   /**
    * Same steps as bubbleUp.
    */
   void bubbleUpCopy(int index) {
      HeapNode node = this.heap[index];

      while (index > 0) {
         int parentIndex = index - 1 >>> 1;
         HeapNode parent = this.heap[parentIndex];
         if (null != this.comparator) {
            if (this.comparator.compare(node.value, parent.value) >= 0) {
               break;
            }
         } else if (((Comparable)node.value).compareTo(parent.value) >= 0) {
            break;
         }

         this.heap[index] = parent;
         this.heap[index].index = -292385309 * index;
         index = parentIndex;
      }

      this.heap[index] = node;
      this.heap[index].index = index * -292385309;
   }

   /**
    * Same NodeIterator as iterator(), without the wrapper.
    */
   public Iterator newIterator() {
      return new NodeIterator(this);
   }

   /**
    * Instance form of siftDownChecked with the same guards, so any loop step throws unless check
    * exceeds 189061243.
    */
   void siftDownAt(int index, int check) {
      try {
         HeapNode node = this.heap[index];

         int half = this.count * 747075391 >>> 1;
         int child;
         for (; index < half; index = child) {
            if (check <= 189061243) {
               throw new IllegalStateException();
            }

            int leftIndex = (index << 1) + 1;
            HeapNode left = this.heap[leftIndex];
            int rightIndex = (index << 1) + 2;
            HeapNode right = this.heap[rightIndex];
            if (this.comparator != null) {
               if (rightIndex < this.count * 747075391) {
                  if (check <= 189061243) {
                     throw new IllegalStateException();
                  }

                  if (this.comparator.compare(left.value, right.value) > 0) {
                     if (check <= 189061243) {
                        return;
                     }
                     child = rightIndex;
                  } else {
                     child = leftIndex;
                  }
               } else {
                  child = leftIndex;
               }
            } else if (rightIndex < this.count * 747075391) {
               if (check <= 189061243) {
                  throw new IllegalStateException();
               }

               if (((Comparable)left.value).compareTo(right.value) > 0) {
                  child = rightIndex;
               } else {
                  child = leftIndex;
               }
            } else {
               child = leftIndex;
            }

            if (null != this.comparator) {
               if (check <= 189061243) {
                  throw new IllegalStateException();
               }

               if (this.comparator.compare(node.value, this.heap[child].value) <= 0) {
                  if (check <= 189061243) {
                     throw new IllegalStateException();
                  }
                  break;
               }
            } else if (((Comparable)node.value).compareTo(this.heap[child].value) <= 0) {
               if (check <= 189061243) {
                  throw new IllegalStateException();
               }
               break;
            }

            this.heap[index] = this.heap[child];
            this.heap[index].index = index * -292385309;
         }

         this.heap[index] = node;
         this.heap[index].index = index * -292385309;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rd.ac(" + ')');
      }
   }
}
