package analytics.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File access of the analytics uploader: a stored log file is read whole before it is sent. */
public final class FileUtils {

    private FileUtils() {
    }

    public static byte[] readBytes(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
