// Stand-in for Firebase measurement's logger, one level logger per level and origin.
package measurement;

import android.util.Log;

public class Logger {
    public final LevelLogger internalError = new LevelLogger(Log.ERROR);
    public final LevelLogger serviceError = new LevelLogger(Log.ERROR);
    public final LevelLogger error = new LevelLogger(Log.ERROR);
    public final LevelLogger internalWarn = new LevelLogger(Log.WARN);
    public final LevelLogger serviceWarn = new LevelLogger(Log.WARN);
    public final LevelLogger warn = new LevelLogger(Log.WARN);
    public final LevelLogger info = new LevelLogger(Log.INFO);
    public final LevelLogger debug = new LevelLogger(Log.DEBUG);
    public final LevelLogger verbose = new LevelLogger(Log.VERBOSE);
}
