// Stand-in for androidx lifecycle's factory helper (create from a Kotlin class reference).
package factory;

import androidx.lifecycle.ViewModel;

import app.sticker.StickerHelper;
import extras.ModelExtras;
import kotlin.jvm.internal.ClassReference;

public class FactoryHelper {
    public static ViewModel create(StickerHelper factory, ClassReference k, ModelExtras x) {
        return factory.create((Class) k.getJClass(), x);
    }
}
