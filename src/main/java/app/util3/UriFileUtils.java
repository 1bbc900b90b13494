package app.util3;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The file path of a picked Uri: a file Uri gives its own path; a content Uri is copied into the
 * app's cache (AppUtils.copyUriToFile) and the copy's path is given; null when there is nothing
 * to read.
 */
public final class UriFileUtils {

    private UriFileUtils() {
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = AppUtils.copyUriToFile(context, uri, context.getCacheDir() + "/picked");
        return copy == null ? null : copy.getAbsolutePath();
    }
}
