package ek;

/** Something a ScaleInfo takes its scale from. */
public interface VoiceModeController {
}
