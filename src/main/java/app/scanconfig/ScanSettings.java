package app.scanconfig;

import android.util.Size;

import app.resolution.ResolutionMode;

/**
 * A scanner's camera settings: the aspect ratio mode and the sizes aimed at for the preview and
 * for analysis (null: no aim).
 */
public class ScanSettings {
    public ResolutionMode resolutionMode;
    public Size previewSize;
    public Size analysisSize;
}
