// Stand-in for Firebase measurement's logger of one level; logs through android.util.Log.
package measurement;

import android.util.Log;

public class LevelLogger {
    public final int level;
    public String lastMessage;

    public LevelLogger(int level) {
        this.level = level;
    }

    public void log(Object a, String msg) {
        println(msg + ": " + a);
    }

    public void log(Object a, String msg, Object b) {
        println(msg + ": " + a + ", " + b);
    }

    public void log(String msg) {
        println(msg);
    }

    public void log(String msg, Object a, Object b, Object c) {
        println(msg + ": " + a + ", " + b + ", " + c);
    }

    private void println(String msg) {
        lastMessage = msg;
        Log.println(level, "FA", msg);
    }
}
