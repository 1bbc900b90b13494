package j4;

import java.io.File;

/** Writes a decoded resource to a file (Glide's ResourceEncoder). */
public interface FileEncoder {
    /** How the resource is cached: 1 keeps the source data. */
    int encodeStrategy(DeviceFragment options);

    boolean encodeToFile(Object data, File file, DeviceFragment options);
}
