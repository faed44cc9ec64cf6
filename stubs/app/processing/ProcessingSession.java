// Stand-in for CGE's off-screen GL context (no GL here: the image handler works without one).
package app.processing;

public class ProcessingSession {
    private static ProcessingSession instance;

    public static synchronized ProcessingSession getInstance() {
        if (instance == null) {
            instance = new ProcessingSession();
        }
        return instance;
    }

    public void begin() {
    }

    public void end() {
    }
}
