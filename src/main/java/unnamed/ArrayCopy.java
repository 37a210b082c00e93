/*
 * Copies amount bytes with System.arraycopy and returns that count. A bad range throws.
 */
package unnamed;

public class ArrayCopy {

	static int copy(byte[] source, int sourcePos, byte[] dest, int destPos, int amount) {
		System.arraycopy(source, sourcePos, dest, destPos, amount);
		return amount;
	}
}
