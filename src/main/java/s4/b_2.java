package s4;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import j4.h;

/**
 * Encodes a bitmap resource to a file: PNG when it has alpha, else JPEG at quality 90.
 */
public class b_2 {
    public boolean A(c_2 resource, File file, h options) {
        Bitmap bitmap = resource.a;
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
