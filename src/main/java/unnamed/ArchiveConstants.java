/*
 * Three shared instances each hold one int value; nothing here sets it.
 */
package unnamed;

public class ArchiveConstants {

	static ArchiveConstants lowerBound = new ArchiveConstants();
	static ArchiveConstants upperBound = new ArchiveConstants();
	static ArchiveConstants exact = new ArchiveConstants();

	int value;
}
