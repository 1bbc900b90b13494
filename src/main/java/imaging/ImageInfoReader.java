package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads one image source: its type and orientation from the header, then the bitmap itself.
 */
public interface ImageInfoReader {

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    int getOrientation() throws IOException;

    /** Lets go of read buffers that may grow; a reader without such buffers does nothing. */
    void clear();
}
