package app.span;

import android.text.PrecomputedText;

import androidx.core.text.PrecomputedTextCompat;
import app.text.TextPredicate;

/**
 * Text predicate that treats both platform and app precomputed text as precomputed.
 */
public final class PrecomputedSpanFactory extends TextPredicate {

    public PrecomputedSpanFactory(int type) {
        super(type);
    }

    /**
     * Returns true if the {@code CharSequence} is an instance of {@link PrecomputedText} or of
     * {@link PrecomputedTextCompat}, otherwise {@code false}.
     */
    @Override
    public final boolean isPrecomputed(CharSequence text) {
        // Either form counts, so both kinds take the same path.
        return text instanceof PrecomputedText || text instanceof PrecomputedTextCompat;
    }
}
