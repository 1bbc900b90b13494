/*
 * Fetches the image at url on a background thread and decodes it to a Bitmap. On the UI thread, a
 * successful result is stored in the cache under the url and then passed to the binding.
 */
package cover;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import app.dispatch.AiMessageBinding;
import cache.AIChatTask;

/** Downloads a song's cover, keeps it in the cover cache under its URL and hands it to the song's binding. */
public final class CoverDownloadTask extends AsyncTask<Void, Void, Bitmap> {
    public final String url;
    public final AiMessageBinding binding;
    public final AIChatTask cache;

    public CoverDownloadTask(String url, AiMessageBinding binding, AIChatTask cache) {
        this.url = url;
        this.binding = binding;
        this.cache = cache;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        // try-with-resources closes the stream after decoding, whether decoding succeeds or
        // throws.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any failure yields null: a bad URL, an I/O error or a decode error. decodeStream can
            // also return null when the data is not an image.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // On a null result, neither the cache nor the binding is touched.
        if (bitmap != null) {
            // The cache stores each bitmap wrapped in a one-element array.
            cache.put(url, new Bitmap[]{bitmap});
            binding.onCoverLoaded(bitmap);
        }
    }
}
