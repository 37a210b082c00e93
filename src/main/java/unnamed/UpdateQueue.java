/*
 * A shared list and a status code, both set from outside.
 */
package unnamed;

import java.util.ArrayList;

public class UpdateQueue {
    static ArrayList entries;
    static int status;
}
