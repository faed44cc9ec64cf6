// Stand-in for a library text predicate base (kind + isPrecomputed).
package app.text;

public abstract class TextPredicate {
    public final int type;

    public TextPredicate(int type) {
        this.type = type;
    }

    public abstract boolean isPrecomputed(CharSequence text);
}
