package app.camera;

import static org.junit.Assert.assertThrows;

import android.util.Size;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.analysis.ImageAnalysisBuilder;
import app.cameraconfig.ImmutableConfig;
import app.preview.ConfigBuilder;
import app.resolution.ResolutionMode;
import app.resolution.ResolutionSelection;
import app.resolution.SizeSelector;

@RunWith(RobolectricTestRunner.class)
public class CaptureKeysTest {
    private static ResolutionSelection selection() {
        return new ResolutionSelection(ResolutionMode.DEFAULT, new SizeSelector(new Size(1280, 720)), null);
    }

    @Test
    public void validateRefusesAspectRatioBesideResolutionSelector() {
        ConfigBuilder preview = new ConfigBuilder(3);
        preview.config.insert(CaptureKeys.RESOLUTION_OPTION, selection());
        CaptureKeys.validate(new ImmutableConfig(ConfigFactory.copyOf(preview.config)));

        ImageAnalysisBuilder analysis = new ImageAnalysisBuilder();
        analysis.config.insert(CaptureKeys.RESOLUTION_OPTION, selection());
        analysis.config.insertOption(ImageConfigKeys.OPTION_TARGET_ASPECT_RATIO, 0);
        AnalysisConfig config = new AnalysisConfig(ConfigFactory.copyOf(analysis.config));
        assertThrows(IllegalArgumentException.class, () -> CaptureKeys.validate(config));
    }
}
