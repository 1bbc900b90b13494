/*
 * Keeps downloaded animation files in a fixed folder under the app's cache directory, named after
 * their URL. y streams a download into the temporary name that e builds, in the folder that s
 * prepares first.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lottie's network cache folder (s): y writes a download to its temporary cache file, e is the
 * cache file name of a URL.
 */
public class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public File s() {
        File folder = new File(context.getCacheDir(), "lottie_network_cache");
        // A plain file with the folder's name would make mkdirs fail, so that file is deleted
        // first.
        if (folder.isFile()) {
            folder.delete();
        }
        folder.mkdirs();
        return folder;
    }

    public static String e(String url, b_2 type, boolean temporary) {
        String name = "lottie_cache_" + url.replaceAll("\\W+", "");
        return name + (temporary ? ".temp" + type.extension : type.extension);
    }

    public File y(String url, InputStream in, b_2 type) throws IOException {
        File file = new File(s(), e(url, type, true));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The input stream is closed even when reading or writing throws.
            in.close();
        }
        return file;
    }
}
