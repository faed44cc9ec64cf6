// Stand-in for androidx LoaderManagerImpl.LoaderObserver (package-private in loader 1.0.0).
package loader;

import androidx.lifecycle.Observer;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public class LoaderObserver<D> implements Observer<D> {

    public final Loader<D> loader;
    public final LoaderManager.LoaderCallbacks<D> callback;

    public LoaderObserver(Loader<D> loader, LoaderManager.LoaderCallbacks<D> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onChanged(D data) {
        // androidx also marks the data as delivered here; this stub does not.
        callback.onLoadFinished(loader, data);
    }
}
