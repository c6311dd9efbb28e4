// Stand-in for Picasso (obfuscated name; working replacement): decodes the image at a path (file:,
// content:, android.resource:, http(s):) off the main thread and sets it on the ImageView on the
// main thread, with a placeholder meanwhile and a memory cache of what was loaded.
package c.f.a;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class s extends Picasso {
    public static final Handler a = new Handler(Looper.getMainLooper());
    private static s single;

    private final Context context;
    private final i_2 dispatcher;
    private final n cache;
    // The latest request per view (main thread only); an older one finishing late is dropped.
    private final Map<ImageView, w> current = new WeakHashMap<>();

    public s(Context context, i_2 dispatcher, n cache, Object listener, e_2 transformer, List handlers, z stats, Bitmap.Config config, boolean indicators, boolean logging) {
        this.context = context.getApplicationContext();
        this.dispatcher = dispatcher;
        this.cache = cache;
    }

    /** The instance set for the running app, or a default one for it. */
    public static synchronized s d() {
        Context app = ActivityThread.currentApplication().getApplicationContext();
        if (single == null || single.context != app) {
            n cache = new n(app);
            single = new s(app, new i_2(app, new u(), a, new r(app, Integer.MAX_VALUE), cache, new z(cache)), cache, null, e_2.a, null, new z(cache), null, false, false);
        }
        return single;
    }

    public static synchronized void i(s picasso) {
        single = picasso;
    }

    public void g(boolean indicators) {
    }

    public void h(boolean logging) {
    }

    public w e(String path) {
        if (path != null && path.isEmpty()) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        return new w(this, path);
    }

    @Override
    public w load(String path) {
        return e(path);
    }

    void into(w request, ImageView view, Callback callback) {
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

    private Bitmap decode(w request) throws IOException {
        Uri uri = Uri.parse(request.path);
        String scheme = uri.getScheme();
        Bitmap bitmap;
        if ("http".equals(scheme) || "https".equals(scheme)) {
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

    /** RequestTransformer, with IDENTITY as a. */
    public interface e_2 {
        e_2 a = new e_2() {
        };
    }
}
