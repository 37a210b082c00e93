/*
 * Declares getId with a check value and four plain accessors, all of which an implementation must
 * supply.
 */
package unnamed;

/**
 * A constant that answers its id under each of the names its callers use.
 */
public interface IdProvider {

	int getId(int check);

	int value();

	int key();

	int index();

	int id();
}
