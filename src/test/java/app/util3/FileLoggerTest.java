package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileLoggerTest {

    @After
    public void clearContext() {
        AppUtils.appContext = null;
    }

    @Test
    public void linesGoToTodaysFileThatTheLogScreenLists() throws Exception {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
        FileLogger.logError("RecordViewModel", "save failed");
        FileLogger.logDebug("RecordViewModel", "retry");

        ArrayList<File> files = FileLogger.listLogFiles();
        assertEquals(1, files.size());
        File file = files.get(0);
        assertEquals(new File(FileLogger.logDir(new Date()), "app.log"), file);
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text, text.contains("E/RecordViewModel: save failed\n"));
        assertTrue(text, text.contains("D/RecordViewModel: retry\n"));
    }

    @Test
    public void withoutContextNothingIsWrittenOrListed() {
        FileLogger.logInfo("Tag", "before init");
        assertEquals("", FileLogger.getLogDir());
        assertTrue(FileLogger.listLogFiles().isEmpty());
    }
}
