package ek;

/** A table of scales per voice mode, with a default scale index. */
public interface VoiceModeSource extends VoiceModeController {
    int getDefaultIndex();

    float getScale(int mode, int scaleIndex);
}
