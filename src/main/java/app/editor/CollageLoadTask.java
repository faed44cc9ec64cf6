/*
 * Runs one of three main-thread jobs on the collage screen, chosen by kind: 0 slides the tool
 * panels down, 1 restores their full opacity, and any other value starts loading the chosen
 * photos. Loading creates one CollageBitmapLoader per photo, all sharing one result list. It
 * builds a resized, center-inside RGB_565 request for each photo, then either hands a memory-cache
 * hit straight to the loader or submits a LoadAction. The image loader singleton is built lazily
 * on first use, and each loader stays in the host's pendingLoaders until its addBitmap runs.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.lanvivan.aiphotogenerator.Nav.CollageMakerNav;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import components.LoaderComponent;
import imageloading.BitmapLruCache;
import imageloading.CachedBitmap;
import imageloading.ImageLoader;
import imageloading.LoadAction;
import imageloading.LoadRequest;
import imageloading.LoadRequestBuilder;
import imageloading.LoadRequestCreator;
import imageloading.LoaderDispatcher;
import imageloading.LoaderExecutorService;
import imageloading.LoaderStats;
import imageloading.LoaderThreadFactory;
import imageloading.LoaderUtils;
import threading.MainThreadHandler;

public final class CollageLoadTask implements Runnable {
   public final int kind;

   public final CollageMakerNav nav;

   public CollageLoadTask(CollageMakerNav nav, int kind) {
      super();
      this.kind = kind;
      this.nav = nav;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0: {
            nav.slideDown(nav.toolsLayout);
            nav.slideDown(nav.puzzleToolsLayout);
            nav.slideDown(nav.optionsLayout);
            nav.slideDown(nav.actionsLayout);
            nav.slideDown(nav.settingsLayout);
            nav.slideDown(nav.bottomPanel);
            break;
         }
         case 1: {
            // Restores the same six panels that case 0 slides down, setting each back to fully
            // opaque.
            nav.toolsLayout.setAlpha(1.0F);
            nav.puzzleToolsLayout.setAlpha(1.0F);
            nav.optionsLayout.setAlpha(1.0F);
            nav.settingsLayout.setAlpha(1.0F);
            nav.actionsLayout.setAlpha(1.0F);
            nav.bottomPanel.setAlpha(1.0F);
            break;
         }
         default: {
            // Load one bitmap per puzzle area, but no more than there are chosen images
            ArrayList bitmaps = new ArrayList<>();
            int count;
            // Example: 5 paths and 3 areas give a count of 3, while 2 paths and 4 areas give a
            // count of 2, and CollageBitmapLoader then repeats those two across the areas.
            if (nav.imagePaths.size() > nav.puzzleLayout.getAreaCount()) {
               count = nav.puzzleLayout.getAreaCount();
            } else {
               count = nav.imagePaths.size();
            }
            for (int i = 0; i < count; i++) {
               // Every loader gets the same list and the same expected count, so only the loader
               // whose addBitmap brings the list up to the count places the pieces.
               CollageBitmapLoader bitmapLoader = new CollageBitmapLoader(nav, bitmaps, count);
               // Double-checked locking: the unsynchronized check skips the lock once the
               // singleton exists, and the second check inside the lock keeps two threads from
               // each building one.
               if (ImageLoader.singleton == null) {
                  synchronized (ImageLoader.class) {
                     if (ImageLoader.singleton == null) {
                        Context providerContext = PicassoProvider.context;
                        // The provider context must be set before the first load; otherwise
                        // building the singleton fails here.
                        if (providerContext == null) {
                           throw new IllegalStateException("context == null");
                        }
                        Context applicationContext = providerContext.getApplicationContext();
                        LoaderComponent downloader = new LoaderComponent(applicationContext, 9);
                        LoaderComponent cache = new LoaderComponent(applicationContext, 8);
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        PriorityBlockingQueue queue = new PriorityBlockingQueue<>();
                        LoaderThreadFactory threadFactory = new LoaderThreadFactory();
                        LoaderExecutorService service = new LoaderExecutorService(3, 3, 0L, unit, queue, threadFactory);
                        LoaderStats stats = new LoaderStats(cache);
                        MainThreadHandler handler = ImageLoader.mainThreadHandler;
                        LoaderDispatcher dispatcher = new LoaderDispatcher(applicationContext, service, handler, downloader, cache, stats);
                        ImageLoader.singleton = new ImageLoader(applicationContext, dispatcher, cache, stats);
                     }
                  }
               }
               ImageLoader imageLoader = ImageLoader.singleton;
               // Each stored path is turned into a file URI by prefixing the scheme.
               String path = "file:///" + (String) nav.imagePaths.get(i);
               LoadRequestCreator creator;
               if (path == null) {
                  creator = new LoadRequestCreator(imageLoader, null);
               } else {
                  if (path.trim().length() == 0) {
                     throw new IllegalArgumentException("Path must not be empty.");
                  }
                  Uri uri = Uri.parse(path);
                  creator = new LoadRequestCreator(imageLoader, uri);
               }
               // One size serves as both target width and height, and the checks that follow
               // reject negative values and zero.
               int size = nav.targetSize;
               LoadRequestBuilder data = creator.data;
               if (size < 0) {
                  throw new IllegalArgumentException("Width must be positive number or 0.");
               }
               if (size < 0) {
                  throw new IllegalArgumentException("Height must be positive number or 0.");
               }
               if (size == 0 && size == 0) {
                  throw new IllegalArgumentException("At least one dimension has to be positive number.");
               }
               data.targetWidth = size;
               data.targetHeight = size;
               LoadRequestBuilder resizedData = creator.data;
               resizedData.centerInside = true;
               // RGB_565 stores each pixel in 2 bytes instead of the 4 used by ARGB_8888, which
               // halves bitmap memory and drops alpha.
               Bitmap.Config config = Bitmap.Config.RGB_565;
               if (config == null) {
                  throw new IllegalArgumentException("config == null");
               }
               resizedData.config = config;
               long started = System.nanoTime();
               // run must execute on the main thread; on any other thread this throws before the
               // loader is registered. It follows that cache hits call addBitmap, which touches
               // views, on the main thread.
               if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                  throw new IllegalStateException("Method call should happen from the main thread.");
               }
               // Loaders are kept here until addBitmap removes them, so they stay referenced while
               // their loads are pending; a cache hit removes its loader at once.
               nav.pendingLoaders.add(bitmapLoader);
               LoadRequestBuilder requestData = creator.data;
               // A request with neither a URI nor a resource id is not submitted; only
               // cancelRequest is called for its loader.
               if (requestData.uri == null && requestData.resourceId == 0) {
                  creator.loader.cancelRequest(bitmapLoader);
               } else {
                  // Ids come from a shared atomic counter, so each request gets a distinct id even
                  // across threads.
                  int requestId = LoadRequestCreator.nextId.getAndIncrement();
                  LoadRequestBuilder builder = creator.data;
                  if (builder.centerInside && builder.targetWidth == 0 && builder.targetHeight == 0) {
                     throw new IllegalStateException("Center inside requires calling resize with positive width and height.");
                  }
                  // Priority 0 means unset, so it is replaced with 2 before the request is built.
                  if (builder.priority == 0) {
                     builder.priority = 2;
                  }
                  int targetWidth = builder.targetWidth;
                  int targetHeight = builder.targetHeight;
                  boolean centerInside = builder.centerInside;
                  Bitmap.Config requestConfig = builder.config;
                  int priority = builder.priority;
                  Uri requestUri = builder.uri;
                  int resourceId = builder.resourceId;
                  LoadRequest request = new LoadRequest(requestUri, targetWidth, targetHeight, centerInside, requestConfig, priority);
                  request.id = requestId;
                  request.started = started;
                  if (creator.loader.loggingEnabled) {
                     LoaderUtils.log("Main", "created", request.logId(), request.toString());
                  }
                  // Build the memory cache key for this request
                  StringBuilder keyBuilder = LoaderUtils.keyBuilder;
                  // Example key, when hasSize() holds and the size is 512: the URI text, a
                  // newline, "resize:512x512", a newline, "centerInside", a newline. When there is
                  // no URI, the resource id takes the place of the URI text.
                  if (requestUri != null) {
                     String uriText = requestUri.toString();
                     keyBuilder.ensureCapacity(uriText.length() + 50);
                     keyBuilder.append(uriText);
                  } else {
                     keyBuilder.ensureCapacity(50);
                     keyBuilder.append(resourceId);
                  }
                  keyBuilder.append('\n');
                  if (0.0F != 0.0F) {
                     keyBuilder.append("rotation:");
                     keyBuilder.append(0.0F);
                     keyBuilder.append('\n');
                  }
                  if (request.hasSize()) {
                     keyBuilder.append("resize:");
                     keyBuilder.append(targetWidth);
                     keyBuilder.append('x');
                     keyBuilder.append(targetHeight);
                     keyBuilder.append('\n');
                  }
                  if (centerInside) {
                     keyBuilder.append("centerInside");
                     keyBuilder.append('\n');
                  }
                  String key = keyBuilder.toString();
                  // keyBuilder is a shared static buffer, so it is cleared right after the key is
                  // read; if it were left as is, its text would prefix the next request's key.
                  keyBuilder.setLength(0);
                  ImageLoader requestLoader = creator.loader;
                  // Looks the key up in the loader's LRU memory cache; a null entry or a null
                  // entry bitmap counts as a miss.
                  CachedBitmap cached = (CachedBitmap) ((BitmapLruCache) requestLoader.cache.delegate).get(key);
                  Bitmap cachedBitmap;
                  if (cached != null) {
                     cachedBitmap = cached.bitmap;
                  } else {
                     cachedBitmap = null;
                  }
                  LoaderStats stats = requestLoader.stats;
                  if (cachedBitmap != null) {
                     // Message 0 goes to the stats handler on a hit and message 1 on a miss.
                     stats.handler.sendEmptyMessage(0);
                  } else {
                     stats.handler.sendEmptyMessage(1);
                  }
                  if (cachedBitmap != null) {
                     // On a hit the bitmap is delivered synchronously, so addBitmap also removes
                     // this loader from pendingLoaders before the loop continues.
                     creator.loader.cancelRequest(bitmapLoader);
                     bitmapLoader.addBitmap(cachedBitmap);
                  } else {
                     // On a miss the loader becomes the target of a LoadAction keyed by the same
                     // cache key, and the action is handed to the image loader.
                     LoadAction action = new LoadAction(creator.loader, bitmapLoader, request, key);
                     creator.loader.submit(action);
                  }
               }
            }
            break;
         }
      }
   }
}
