/*
 * Holds one Object reference, null until set.
 */
package unnamed;

public class RefLock
{
	Object ref;
}
