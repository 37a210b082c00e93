/*
 * Writes three strings as one info line to client.log, each filling one {} placeholder, separated
 * by spaces.
 */
package unnamed;

public class Logger {

	static void log(String first, String second, String third, byte guard) {
		client.log.info("{} {} {}", first, second, third);
	}
}
