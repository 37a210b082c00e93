/*
 * A mutable box for one int, set when it is made and changeable afterwards.
 */
package unnamed;

public class IntValue {
    int value;

    IntValue(int value) {
        this.value = value;
    }
}
