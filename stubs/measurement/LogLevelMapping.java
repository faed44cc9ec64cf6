// Stand-in for Firebase measurement's switch map of the log-level enum (ordinal -> when case; the fifth level has no case).
package measurement;

public class LogLevelMapping {
    public static final int[] CASES = {1, 2, 3, 4, 0};
}
