/*
 * Exercises AppResultContract, whose constructor int picks the behaviour. Kind 7 reads scanner
 * text and passes its launch intent through, kinds 9 and 10 build content-picking intents, and
 * kinds 8, 10 and 11 turn a picked result into a list or a single Uri.
 */
package androidx.fragment.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens' activity-result contracts (AppResultContract): scan text, media picks for several MIME types. */
@RunWith(RobolectricTestRunner.class)
public class ActivityResultContractsTest {

    @Test
    public void theScannerHandsBackItsTextOnlyWhenItSucceeded() {
        AppResultContract scan = new AppResultContract(7);
        Intent data = new Intent().putExtra("SCAN_RESULT", "LICENCE-42");
        assertEquals("LICENCE-42", scan.parseResult(Activity.RESULT_OK, data));
        // The same intent still carries the text, so a null here shows the result code decides and
        // not the extra.
        assertNull(scan.parseResult(Activity.RESULT_CANCELED, data));
        Intent launch = new Intent("scan");
        assertEquals(launch, scan.createIntent(RuntimeEnvironment.getApplication(), launch));
    }

    @Test
    public void aPickForSeveralTypesAsksForAnyTypeAndNamesThem() {
        Intent single = new AppResultContract(9).createIntent(RuntimeEnvironment.getApplication(), "image/*,video/*");
        assertEquals(Intent.ACTION_GET_CONTENT, single.getAction());
        assertEquals("*/*", single.getType());
        assertArrayEquals(new String[] {"image/*", "video/*"}, single.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // The default passed is true, so a false shows kind 9 sets the extra to false rather than
        // leaving it out.
        assertFalse(single.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));

        Intent several = new AppResultContract(10).createIntent(RuntimeEnvironment.getApplication(), "audio/*");
        assertEquals("audio/*", several.getType());
        // Here the default is false, so true shows kind 10 allows multiple selection; its single
        // MIME type stays the intent type.
        assertTrue(several.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    @Test
    public void aMultiplePickReadsEveryClipItemOrFallsBackToTheSingleUri() {
        Uri first = Uri.parse("content://media/1");
        Uri second = Uri.parse("content://media/2");
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent data = new Intent();
        data.setClipData(clip);
        assertEquals(Arrays.asList(first, second), new AppResultContract(8).parseResult(Activity.RESULT_OK, data));

        Intent one = new Intent().setData(first);
        // With no clip data, kind 8 wraps the data URI in a one-element list while kind 11 returns
        // the Uri itself.
        assertEquals(Arrays.asList(first), new AppResultContract(8).parseResult(Activity.RESULT_OK, one));
        assertEquals(first, new AppResultContract(11).parseResult(Activity.RESULT_OK, one));
        // A cancelled multiple pick gives an empty list, not null, or the cast and isEmpty would
        // fail.
        assertTrue(((List<?>) new AppResultContract(10).parseResult(Activity.RESULT_CANCELED, one)).isEmpty());
    }
}
