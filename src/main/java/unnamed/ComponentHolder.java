/*
 * Holds one reference to a component, which is null until set.
 */
package unnamed;

public class ComponentHolder {
	ChunkHolder component;
}
