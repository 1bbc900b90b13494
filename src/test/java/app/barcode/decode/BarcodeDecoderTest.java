/*
 * Checks BarcodeDecoder on synthetic camera frames. A ZXing QR code is drawn into the luminance
 * plane of a 320×240 buffer sized for YUV 4:2:0, and decode takes the width, height and bytes. The
 * decoder is set up as the scan screen sets it up, with a MultiFormatReader assigned. The tests
 * cover a normal code, a light-on-dark code that needs luminance inversion, a frame with no code,
 * and the decoder built with null settings and 0.
 */
package app.barcode.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uc.DecodeFormats;
import uc.DecodeSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeDecoderTest {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    /** A camera frame (luminance plane first) with a QR code of text in its middle. */
    private static byte[] frame(String text, boolean inverted) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150);
        // 320 × 240 × 3 / 2 = 115,200 bytes: 76,800 luminance bytes, then 38,400 chroma bytes that
        // stay zero.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // (320 − 150) / 2 = 85 and (240 − 150) / 2 = 45 place the 150-pixel code in the middle.
        int left = (WIDTH - 150) / 2;
        int top = (HEIGHT - 150) / 2;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                boolean dark = x >= left && x < left + 150 && y >= top && y < top + 150 && code.get(x - left, y - top);
                // dark != inverted acts as exclusive or, so with inverted set both the modules and
                // the area around them swap, giving a light code on black.
                frame[y * WIDTH + x] = (byte) (dark != inverted ? 0 : 255);
            }
        }
        return frame;
    }

    /** Set up as the scan screen sets it up. */
    private static BarcodeDecoder scanDecoder(boolean invert) {
        DecodeSettings config = new DecodeSettings();
        config.hints = DecodeFormats.SCAN_HINTS;
        config.multiDecode = true;
        config.supportLuminanceInvert = invert;
        BarcodeDecoder decoder = new BarcodeDecoder(config, 1);
        decoder.multiDecodeReader = new MultiFormatReader();
        return decoder;
    }

    @Test
    public void decodesTheQrCodeInTheCentreOfAFrame() throws Exception {
        Result result = scanDecoder(false).decode(WIDTH, HEIGHT, frame("calralix://device/42", false));
        assertEquals("calralix://device/42", result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
    }

    @Test
    public void aLightOnDarkCodeIsReadOnlyWhenInversionIsOn() throws Exception {
        byte[] frame = frame("inverted", true);
        // Without inversion the light-on-dark frame gives null instead of an exception.
        assertNull(scanDecoder(false).decode(WIDTH, HEIGHT, frame));
        assertEquals("inverted", scanDecoder(true).decode(WIDTH, HEIGHT, frame).getText());
    }

    @Test
    public void aFrameWithoutCodeGivesNoResultAndTheSingleReaderModeWorksAlike() throws Exception {
        // An all-black frame holds no code, so decode returns null even with inversion on.
        assertNull(scanDecoder(true).decode(WIDTH, HEIGHT, new byte[WIDTH * HEIGHT * 3 / 2]));
        // Null settings with mode 0 still need multiDecodeReader assigned before decode can read
        // the frame.
        BarcodeDecoder formatReader = new BarcodeDecoder(null, 0);
        formatReader.multiDecodeReader = new MultiFormatReader();
        assertEquals("plain", formatReader.decode(WIDTH, HEIGHT, frame("plain", false)).getText());
    }
}
