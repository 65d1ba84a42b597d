/*
 * Decodes an entry's image in the background from the content URI passed to execute. A successful
 * decode is stored in the adapter's shared cache. On the main thread, the bitmap, or the default
 * feed icon if decoding failed, is set into the ImageView, but only if that view's tag still holds
 * this task. The view is held through a WeakReference, so a pending load does not keep a discarded
 * row reachable.
 */
package com.mivorio.dev440028.app444463;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask {
    final RssEntryAdapter adapter;
    private final WeakReference imageViewRef;
    private Uri uri;
    
    public ThumbnailLoadTask(RssEntryAdapter adapter, ImageView view) {
        this.adapter = adapter;
        imageViewRef = new WeakReference(view);
    }

    private Bitmap loadBitmap(Uri... params) {
        // uri is saved here on the worker thread and read in onPostExecute as the cache key.
        uri = params[0];
        Bitmap bm = null;
        // try-with-resources closes both streams. Any exception yields null, as does data that
        // decodeStream cannot decode.
        try (InputStream is = adapter.context.getContentResolver().openInputStream(uri);
                BufferedInputStream bis = new BufferedInputStream(is, 4096)) {
            bm = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            bm = null;
        }
        return bm;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap((Uri[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        Bitmap bm = (Bitmap) result;
        if (bm != null) {
            // Only successful decodes are cached, so a failed entry is tried again on its next
            // bind.
            adapter.imageCache.put(uri.toString(), new SoftReference<Bitmap>(bm));
        }
        if (imageViewRef != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            if (imageView != null) {
                ThumbnailLoadTask entryTask = (ThumbnailLoadTask) imageView.getTag();
                // The identity check drops results for views that were since rebound to another
                // entry or cleared by bindView.
                if (this == entryTask) {
                    if (bm != null) {
                        imageView.setImageBitmap(bm);
                    } else {
                        imageView.setImageResource(R.drawable.rss_feed_default);
                    }
                    // Clearing the tag marks the load as finished for this view.
                    imageView.setTag(null);
                }
            }
        }
    }
}
