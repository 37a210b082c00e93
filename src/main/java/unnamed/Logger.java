package unnamed;

public class Logger {

	static void log(String first, String second, String third, byte guard) {
		System.err.println(first + " " + second + " " + third);
	}
}
