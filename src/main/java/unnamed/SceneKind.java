/*
 * Lists seven scene kinds, KIND_1 through KIND_7, with ordinals 0 to 6.
 */
package unnamed;

public enum SceneKind {
	KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6, KIND_7
}
