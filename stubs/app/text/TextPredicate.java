// Stand-in for emoji2's precomputed-text detector (kind + isPrecomputed); emoji2 1.0.0 has none.
package app.text;

public abstract class TextPredicate {
    public final int type;

    public TextPredicate(int type) {
        this.type = type;
    }

    public abstract boolean isPrecomputed(CharSequence text);
}
