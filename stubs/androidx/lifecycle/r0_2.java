// Stand-in for androidx ViewModelProvider.Factory under its obfuscated API (bridge: create hands on to b).
package androidx.lifecycle;

import extras.ModelExtras;
import kotlin.jvm.internal.ClassReference;

public interface r0_2 extends ViewModelProvider.Factory {
    ViewModel b(Class<?> c);

    ViewModel c(ClassReference k, ModelExtras x);

    ViewModel g(Class<?> c, ModelExtras x);

    @Override
    @SuppressWarnings("unchecked")
    default <T extends ViewModel> T create(Class<T> c) {
        return (T) b(c);
    }
}
