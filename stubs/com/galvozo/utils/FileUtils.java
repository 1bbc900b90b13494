/* Stand-in for the Galvozo SDK's file helper (com.galvozo.utils.FileUtils), not served by any registry: only the members this app calls. */
package com.galvozo.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class FileUtils {
    private FileUtils() {
    }

    /** The whole content of the file at path. */
    public static byte[] readFile(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }
}
