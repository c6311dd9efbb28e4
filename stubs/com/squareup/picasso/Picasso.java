// Stand-in for Picasso (working replacement): decodes the image at a path (file:,
// content:, android.resource:, http(s):) off the main thread and sets it on the ImageView on the
// main thread, with a placeholder meanwhile and a memory cache of what was loaded.
package com.squareup.picasso;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Picasso {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Picasso single;

    private final Context context;
    private final Dispatcher dispatcher;
    private final LruCache cache;
    // The latest request per view (main thread only); an older one finishing late is dropped.
    private final Map<ImageView, RequestCreator> current = new WeakHashMap<>();

    /**
     * Keeps only the context, dispatcher and cache; the listener, transformer, handlers, stats,
     * config and flags are ignored.
     */
    public Picasso(Context context, Dispatcher dispatcher, LruCache cache, Object listener, RequestTransformer transformer, List handlers, Stats stats, Bitmap.Config config, boolean indicators, boolean logging) {
        this.context = context.getApplicationContext();
        this.dispatcher = dispatcher;
        this.cache = cache;
    }

    /** The instance set for the running app, or a default one for it. */
    public static synchronized Picasso get() {
        Context app = ActivityThread.currentApplication().getApplicationContext();
        // Builds a new default whenever the running application changes, which also replaces an
        // instance given to setSingletonInstance; Picasso builds its default only once.
        if (single == null || single.context != app) {
            LruCache cache = new LruCache(app);
            single = new Picasso(app, new Dispatcher(app, new PicassoExecutorService(), HANDLER, new OkHttp3Downloader(app, Integer.MAX_VALUE), cache, new Stats(cache)), cache, null, RequestTransformer.IDENTITY, null, new Stats(cache), null, false, false);
        }
        return single;
    }

    public static synchronized void setSingletonInstance(Picasso picasso) {
        single = picasso;
    }

    /**
     * This and setLoggingEnabled do nothing here, where Picasso draws debug indicators and logs.
     */
    public void setIndicatorsEnabled(boolean indicators) {
    }

    public void setLoggingEnabled(boolean logging) {
    }

    public RequestCreator load(String path) {
        if (path != null && path.isEmpty()) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        return new RequestCreator(this, path);
    }

    void into(RequestCreator request, ImageView view, Callback callback) {
        if (request.path == null) {
            current.remove(view);
            if (request.placeholder != 0) {
                view.setImageResource(request.placeholder);
            }
            return;
        }
        Bitmap cached = cache.get(request.path);
        if (cached != null) {
            current.remove(view);
            view.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        current.put(view, request);
        if (request.placeholder != 0) {
            view.setImageResource(request.placeholder);
        }
        dispatcher.service.execute(() -> {
            Bitmap bitmap = null;
            Exception failure = null;
            try {
                bitmap = decode(request);
                cache.put(request.path, bitmap);
            } catch (Exception e) {
                failure = e;
            }
            Bitmap loaded = bitmap;
            Exception error = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (current.get(view) != request) {
                    return;
                }
                current.remove(view);
                if (loaded != null) {
                    view.setImageBitmap(loaded);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (callback != null) {
                    callback.onError(error);
                }
            });
        });
    }

    private Bitmap decode(RequestCreator request) throws IOException {
        Uri uri = Uri.parse(request.path);
        String scheme = uri.getScheme();
        Bitmap bitmap;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            // OFFLINE fails any network image not already in the memory cache, where Picasso also
            // answers it from its disk cache.
            if (request.offline) {
                throw new IOException("Offline: not loaded before: " + request.path);
            }
            byte[] bytes = dispatcher.downloader.load(request.path);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            throw new IOException("Unrecognized type of request: " + request.path);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + request.path);
        }
        return bitmap;
    }

    /** RequestTransformer, with its IDENTITY. */
    public interface RequestTransformer {
        RequestTransformer IDENTITY = new RequestTransformer() {
        };
    }
}
