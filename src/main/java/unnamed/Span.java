/*
 * A range node in a singly linked list, holding start, end, value and flags, with next pointing to
 * the following span.
 */
package unnamed;

public class Span {
	int start;
	int end;
	int value;
	int flags;
	Span next;

	// The range's last value is kept in start and its first in end, the way insertRange reads them.
	Span(int from, int to, int value, int flags) {
		this.end = from * -250254143;
		this.start = to * -1643488263;
		this.value = value * -1729043299;
		this.flags = flags * -928176343;
	}
}
