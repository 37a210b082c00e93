/*
 * Two small arrays: three symbols and the non-breaking space.
 */
package unnamed;

// Characters a name may hold besides letters and digits.
public class CharTables {
	static char[] allowedSymbols = {' ', '-', '_'};
	static char[] allowedExtras = {'\u00a0'};
}
