package session;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded store kept in a journal file (com.microsoft.cognitiveservices.speech.h kind 2
 * cleans it up): entry sizes by key, least recently used first; output is the open journal (null
 * once closed) and operationCount the journal lines that no longer describe a live entry.
 */
public class SessionHolder {
    public final File journal;
    public final long maxSize;
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    public long size;
    public Writer output;
    public int operationCount;

    public SessionHolder(File journal, long maxSize) {
        this.journal = journal;
        this.maxSize = maxSize;
    }

    /** Drops the least recently used entries until the store fits in maxSize. */
    public void trim() {
        Iterator<Map.Entry<String, Long>> iterator = entries.entrySet().iterator();
        while (size > maxSize && iterator.hasNext()) {
            size -= iterator.next().getValue();
            iterator.remove();
            operationCount++;
        }
    }

    /** The journal is rewritten once 2000 of its lines, and no fewer than the live entries, are stale. */
    public boolean needsRebuild() {
        return operationCount >= 2000 && operationCount >= entries.size();
    }

    /** Rewrites the journal with one line (key and size) per live entry and keeps it open. */
    public void rebuild() throws IOException {
        if (output != null) {
            output.close();
            output = null;
        }
        Writer writer = new FileWriter(journal);
        try {
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                writer.write(entry.getKey() + " " + entry.getValue() + "\n");
            }
            writer.flush();
        } catch (IOException e) {
            try {
                writer.close();
            } catch (IOException closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        output = writer;
    }
}
