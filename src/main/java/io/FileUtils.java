package io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Reads a picked image whole; an unreadable or missing file gives null. */
public final class FileUtils {

    private FileUtils() {
    }

    public static byte[] readBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
