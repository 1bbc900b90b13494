package app.core2;

import android.content.Context;

import java.io.File;

/**
 * b is the file a camera capture is written to: in the output folder when given, else in the
 * app's pictures folder; an empty name gets a generated one with the suffix.
 */
public final class f0_2 {
    public static File b(Context context, int type, String name, String suffix, String outputFolder) {
        File folder = outputFolder == null || outputFolder.isEmpty()
                ? new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), type == 1 ? "Pictures" : "Movies")
                : new File(outputFolder);
        folder.mkdirs();
        String fileName = name == null || name.isEmpty() ? rd.TimeText.fileName(type == 1 ? "IMG_" : "VID_") + (suffix == null ? "" : suffix) : name;
        return new File(folder, fileName);
    }
}
