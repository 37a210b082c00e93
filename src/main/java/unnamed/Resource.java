/*
 * Declares Resource, a type with no fields or methods.
 */
package unnamed;

public class Resource {
}
