package app.recording;

/**
 * A recording device that the host app may hand to FeatureAi.setRecordingDevice.
 */
public interface RecordingDevice {
}
