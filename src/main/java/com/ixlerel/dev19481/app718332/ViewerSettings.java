/*
 * A lazily built singleton owns the photo cache; fragments ask loadDrawable for a path, and
 * ThumbnailTask fills the cache from a background thread.
 */
package com.ixlerel.dev19481.app718332;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * Shared by the gallery's screens: the decoded photos, cached by asset path in an eighth of the
 * app's memory class.
 */
public final class ViewerSettings {
    private static ViewerSettings instance;

    final LruCache<String, BitmapDrawable> cache;

    private ViewerSettings(int maxBytes) {
        cache = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String path, BitmapDrawable drawable) {
                // Entries are weighed in bytes, matching the byte budget given to the constructor.
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ViewerSettings getInstance(Context context) {
        if (instance == null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass is in megabytes: 64 MB gives 64 × 1024 × 1024 / 8 = 8,388,608 bytes.
            // The first caller's Context fixes the size for the whole process.
            instance = new ViewerSettings(manager.getMemoryClass() * 1024 * 1024 / 8);
        }
        return instance;
    }

    /**
     * Returns the cached drawable of the asset, or starts the task that decodes it and returns
     * null.
     */
    public BitmapDrawable loadDrawable(String path, ThumbnailTask task) {
        BitmapDrawable drawable = cache.get(path);
        if (drawable == null) {
            // The pool executor lets several decodes run at once instead of queuing on AsyncTask's
            // default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }
}
