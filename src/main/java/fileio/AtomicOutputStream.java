package fileio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** The stream an atomic file writes its new contents to (the base file, its backup kept aside). */
public final class AtomicOutputStream extends FileOutputStream {
    public final File file;

    public AtomicOutputStream(File file) throws FileNotFoundException {
        super(file);
        this.file = file;
    }
}
