// Stand-in for androidx LoaderManagerImpl.LoaderViewModel (package-private in loader 1.0.0): holds the picker's loaders.
package loader;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class PhotoLoaderViewModel extends ViewModel {

    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new PhotoLoaderViewModel();
        }
    };

    public boolean creatingLoader;
    public SparseArrayCompat<PhotoLoader> loaders = new SparseArrayCompat<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        // androidx destroys each info, which also removes its observer and can call onLoaderReset;
        // this stub skips both.
        for (int i = 0; i < loaders.size(); i++) {
            PhotoLoader info = loaders.valueAt(i);
            info.loader.unregisterListener(info);
            info.loader.reset();
        }
        loaders.clear();
    }
}
