/*
 * Supplies a default BaseDefinition and turns an arbitrary hint object into one; how the hint is
 * converted is up to each implementation.
 */
package unnamed;

public interface DefinitionSource {
	BaseDefinition getDefault();

	BaseDefinition asBaseDefinition(Object hint);
}
