package app.scanfilter;

import android.util.Size;

import app.resolution.ResolutionSelection;
import app.scanconfig.ScanSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders a use case's candidate sizes by how near their pixel count is to the size the settings
 * aim at: kind 1 the preview size, kind 0 the analysis size. With no aim the order stays.
 */
public final class SizeFilter implements ResolutionSelection.Filter {
    public final ScanSettings settings;
    public final int kind;

    public SizeFilter(ScanSettings settings, int kind) {
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public List<Size> filter(List<Size> sizes, int rotationDegrees) {
        Size target = kind == 1 ? settings.previewSize : settings.analysisSize;
        if (target == null) {
            return sizes;
        }
        long area = (long) target.getWidth() * target.getHeight();
        List<Size> sorted = new ArrayList<>(sizes);
        Collections.sort(sorted, (a, b) -> Long.compare(
                Math.abs((long) a.getWidth() * a.getHeight() - area),
                Math.abs((long) b.getWidth() * b.getHeight() - area)));
        return sorted;
    }
}
