// Stand-in for Picasso's LruCache (working replacement): decoded bitmaps by path, least recently
// used dropped first.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache {
    private final Map<String, Bitmap> map = new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            // Caps the cache at 64 bitmaps whatever their size, where Picasso's LruCache(Context)
            // caps it by bytes, as a share of the app's memory.
            return size() > 64;
        }
    };

    public LruCache(Context context) {
    }

    synchronized Bitmap get(String path) {
        return map.get(path);
    }

    synchronized void put(String path, Bitmap bitmap) {
        map.put(path, bitmap);
    }
}
