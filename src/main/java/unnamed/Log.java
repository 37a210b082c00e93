package unnamed;

/**
 * The client's log: warnings go to standard error with their {} placeholders filled; trace lines
 * are dropped.
 */
public class Log {

    void warn(String format, Object... args) {
        StringBuilder line = new StringBuilder();
        int arg = 0;
        int from = 0;
        for (int at; (at = format.indexOf("{}", from)) >= 0 && arg < args.length; from = at + 2) {
            line.append(format, from, at).append(args[arg++]);
        }
        line.append(format.substring(from));
        System.err.println(line);
        if (arg < args.length && args[arg] instanceof Throwable) {
            ((Throwable) args[arg]).printStackTrace();
        }
    }

    void trace(String format, Object... args) {
    }
}
