// Stand-in for emoji2's EmojiCompat singleton (lazy; never throws when uninitialised).
package app.span;

public class SpanManager {
    private static SpanManager instance;

    public static synchronized SpanManager getInstance() {
        if (instance == null) {
            instance = new SpanManager();
        }
        return instance;
    }
}
