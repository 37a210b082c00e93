/*
 * Maps long keys to nodes. put links a node into its bucket's ring and stores the key on the node,
 * get walks that ring, and iterator copies every node out first. Because put unlinks a node that
 * is already linked, a node sits in at most one ring.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A hash table of nodes by key: each bucket is a ring around a sentinel node.
 */
public class LinkedList2 implements Iterable {
   final Node[] buckets;

   /**
    * size must be a power of two, because the bucket is chosen by masking with size - 1; for
    * example, size 8 and key 13 pick bucket 5.
    */
   LinkedList2(int size) {
      this.buckets = new Node[size];
      for(int i = 0; i < size; ++i) {
         // Each sentinel starts pointing at itself, which marks an empty bucket; the loops stop
         // when they reach it.
         Node sentinel = this.buckets[i] = new Node();
         sentinel.next = sentinel;
         sentinel.previous = sentinel;
      }
   }

   static void put(LinkedList2 table, Node node, long key) {
      if(node.next != null) {
         node.unlink();
      }
      Node sentinel = table.buckets[(int)(key & (long)(table.buckets.length - 1))];
      // Links the node in just before the sentinel, at the tail of the bucket's ring.
      node.previous = sentinel.previous;
      node.next = sentinel;
      node.previous.next = node;
      node.next.previous = node;
      node.key = key;
   }

   /**
    * put allows duplicate keys; get returns the one linked into the bucket earliest.
    */
   Node get(long key) {
      Node sentinel = this.buckets[(int)(key & (long)(this.buckets.length - 1))];
      for(Node node = sentinel.next; node != sentinel; node = node.next) {
         if(node.key == key) {
            return node;
         }
      }
      return null;
   }

   @Override
   public Iterator iterator() {
      // The snapshot lets callers unlink nodes while they iterate, as ListUtils.clear does.
      ArrayList nodes = new ArrayList();
      for(Node sentinel : this.buckets) {
         for(Node node = sentinel.next; node != sentinel; node = node.next) {
            nodes.add(node);
         }
      }
      return nodes.iterator();
   }
}
