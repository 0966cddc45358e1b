/*
 * Created for each photo view and handed to ViewerSettings.loadDrawable, which executes it only on
 * a cache miss. The background step reads the asset and stores the result in the shared cache, and
 * the main-thread step sets it on the view.
 */
package com.ixlerel.dev19481.app718332;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a photo asset off the main thread and caches it. It is shown only on a view whose tag
 * is still that path, as a recycled view may have been bound to another photo meanwhile.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String path;

    public ThumbnailTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        Context context = imageView.getContext();
        try (InputStream in = context.getAssets().open(path)) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            // The result is cached even if the view is later rebound, so the next request for this
            // path is a hit.
            ViewerSettings.getInstance(context).cache.put(path, drawable);
            return drawable;
        } catch (IOException e) {
            // A missing or unreadable asset leaves the view as it was.
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable != null && path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
