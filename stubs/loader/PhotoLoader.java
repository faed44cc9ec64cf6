// Stand-in for androidx LoaderManagerImpl.LoaderInfo (package-private in loader 1.0.0): a loader's results as LiveData.
package loader;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

import gallery.PhotoLoaderCallbacks;

public class PhotoLoader extends MutableLiveData<Cursor> implements Loader.OnLoadCompleteListener<Cursor> {

    public final PhotoLoaderCallbacks loader;
    public LifecycleOwner lifecycleOwner;
    public LoaderObserver observer;

    public PhotoLoader(Bundle args, PhotoLoaderCallbacks loader) {
        this.loader = loader;
        // The args are ignored and id 0 is always used, where androidx registers the listener
        // under the loader's own id.
        loader.registerListener(0, this);
    }

    @Override
    protected void onActive() {
        loader.startLoading();
    }

    @Override
    protected void onInactive() {
        loader.stopLoading();
    }

    @Override
    public void onLoadComplete(Loader<Cursor> source, Cursor data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(data);
        } else {
            postValue(data);
        }
    }

    @Override
    public void removeObserver(Observer<? super Cursor> removed) {
        super.removeObserver(removed);
        lifecycleOwner = null;
        observer = null;
    }
}
