package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import barcode.Binarizer;
import barcode.LuminanceSource;
import barcode.Reader;
import decoding.DecodeConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrDecoderTest {

    private static int[] pixels(BitMatrix matrix) {
        int[] out = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                out[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return out;
    }

    @Test
    public void pickedImageWithACodeGivesItsText() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/pair?id=42", BarcodeFormat.QR_CODE, 200, 200);
        LuminanceSource source = new LuminanceSource(200, 200, pixels(matrix));
        Reader reader = new Reader();
        reader.setHints(DecodeConfig.hints);

        assertEquals("https://example.org/pair?id=42", QrDecoder.decode(reader, source).text);
        assertEquals("https://example.org/pair?id=42", QrDecoder.decode(reader, new Binarizer(source)).text);
    }

    @Test
    public void imageWithoutACodeGivesNullOnBothPasses() {
        int[] blank = new int[100 * 100];
        java.util.Arrays.fill(blank, 0xFFFFFFFF);
        LuminanceSource source = new LuminanceSource(100, 100, blank);
        Reader reader = new Reader();
        reader.setHints(DecodeConfig.hints);

        assertNull(QrDecoder.decode(reader, source));
        assertNull(QrDecoder.decode(reader, new Binarizer(source)));
    }
}
