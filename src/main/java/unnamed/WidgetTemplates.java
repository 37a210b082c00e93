/*
 * One static reference, set and read directly by other code.
 */
package unnamed;

/**
 * The second component a script event names (the first is ConstantTable's).
 */
public class WidgetTemplates {
   static ChunkHolder secondaryComponent;
}
