package app.scale;

/** Gives the scale factor for a ScaleInfo. */
public interface MMKVProvider {
    float getVoiceModeScale(ScaleInfo scaleInfo);
}
