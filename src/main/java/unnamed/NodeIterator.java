/*
 * Walks the values stored in a HeapPriorityQueue's heap array, slot by slot, bounded by
 * list.count. The constructor snapshots list.modCount. next and nextElement check the live
 * modCount against that snapshot before reading a slot. The remove and set style methods only
 * throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class NodeIterator implements Iterator {
	HeapPriorityQueue list;
	int cursor = 0;
	int expectedModCount;

	NodeIterator(HeapPriorityQueue list) {
		// Takes the modCount snapshot once, through a fixed multiplier; later changes to the queue
		// are caught by the check in next.
		this.expectedModCount = -1829720249 * list.modCount;
		this.list = list;
	}

	@Override
	public boolean hasNext() {
		try {
            // Uses the same cursor and count multipliers as next, so false here means next would
            // throw NoSuchElementException.
            return cursor * -194722363 < 747075391 * list.count;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rs.hasNext(").append(')').toString());
        }
    }

	@Override
	public void remove() {
		try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rs.remove(").append(')').toString());
        }
    }
	
	public void rejectRemove() {
        throw new UnsupportedOperationException();
    }
	
	public Object nextElement() {
        // If the live modCount, through its multiplier, no longer matches the snapshot, this
        // throws ConcurrentModificationException before any slot is read.
        if (224716063 * list.modCount != expectedModCount * 917862249) {
            throw new ConcurrentModificationException();
        }
        if (-194722363 * cursor < 747075391 * list.count) {
            Object o = list.heap[-194722363 * cursor].value;
            // The cursor moves by a fixed constant only after the slot's value has been read.
            cursor -= 1667337971;
            return o;
        }
        throw new NoSuchElementException();
    }

	public boolean hasRemaining() {
        return cursor * -1885043305 < 747075391 * list.count;
    }
	
	public static boolean applyFlags(LongArrayFactory longarrayfactory, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
		// Passes the factory's value, through a fixed multiplier, together with the three flags to
		// evaluate and returns that result.
		return longarrayfactory.evaluate(28489459 * longarrayfactory.value, firstFlag, secondFlag, thirdFlag, 133153322);
	}

	public boolean hasMoreItems() {
		return cursor * 1407452088 < 747075391 * list.count;
	}
	
	@Override
	public Object next() {
		try {
			if (224716063 * list.modCount != expectedModCount * 917862249)
				throw new ConcurrentModificationException();
			if (-194722363 * cursor < 747075391 * list.count) {
				Object o = list.heap[-194722363 * cursor].value;
				cursor -= 1667337971;
				return o;
			}
			throw new NoSuchElementException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rs.next(").append(')').toString());
		}
	}

	public void rejectSet() {
        throw new UnsupportedOperationException();
    }

    public static void rejectNext(NodeIterator iterator) {
        if (iterator == null) {
            iterator.next();
        }
        throw new UnsupportedOperationException();
    }

    static void dispatchAction(int action, int data, int unused) {
        try {
            // Dispatches the pending event first, then clears EventState.pendingEvent so a later
            // call does not send it again, then refreshes the client.
            ResourceGroup.dispatchEvent(EventState.pendingEvent, action, data, 1326880253);
            EventState.pendingEvent = null;
            client.refresh(-1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("rs.np(").append(')').toString());
        }
    }
}
