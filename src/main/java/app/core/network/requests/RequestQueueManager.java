/*
 * Lazily creates, on the first getInstance call, one Volley queue and an ImageLoader that runs its
 * image requests on that queue and caches bitmaps in memory. Requests are added with a tag, and
 * cancelAll drops every queued request that carries that tag. clear empties only the bitmap cache
 * and leaves the queue alone.
 */
package app.core.network.requests;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue, and the image loader that shares it. */
public class RequestQueueManager {

    private static RequestQueueManager instance;

    private final RequestQueue requestQueue;
    private final ImageLoader imageLoader;
    /**
     * LruCache without a sizeOf override counts entries, so at most 40 bitmaps are kept, whatever
     * their byte size.
     */
    private final LruCache<String, Bitmap> imageCache = new LruCache<>(40);

    private RequestQueueManager(Context context) {
        // The application context is used so the singleton does not hold on to whichever activity
        // created it. Only the first caller's context is ever used.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return imageCache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                imageCache.put(url, bitmap);
            }
        });
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    public void cancelAll(String tag) {
        requestQueue.cancelAll(tag);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Forgets the loaded images. */
    public void clear() {
        imageCache.evictAll();
    }
}
