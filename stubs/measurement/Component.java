// Stand-in for Firebase measurement's component base (holds the logger).
package measurement;

public class Component {
    public final Logger logger = new Logger();

    public Logger getLogger() {
        return logger;
    }
}
