// Stand-in for androidx lifecycle's factory helper (create from a Kotlin class reference).
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r0_2;

import extras.ModelExtras;
import kotlin.jvm.internal.ClassReference;

public class FactoryHelper {
    public static ViewModel create(r0_2 factory, ClassReference k, ModelExtras x) {
        return factory.g(k.getJClass(), x);
    }
}
