/*
 * Opens an AudioRecord in one of two ways: a fixed 16 kHz default profile, or a ranked list of
 * Bluetooth SCO profiles tried until one records and is routed to an SCO input. The record that
 * succeeds is kept in audioRecord. Each failed attempt is stopped and released through
 * releaseRecord before the code moves on or returns null. start calls
 * AudioFocusHelper.pauseMediaPlayback, sets the volatile recording flag and hands the work to the
 * single-thread executor as a DispatchTask. startSco reads that flag before each candidate, so
 * clearing it ends the search.
 */
package app.util3;

import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;
import android.os.SystemClock;

import app.manager.AudioRouteManagerHolder;
import app.task.DispatchTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AudioRecorder {
    /**
     * Audio source passed to every AudioRecord built here, for both the default and the SCO
     * profiles.
     */
    public int audioSource = 1;
    /**
     * Computed once in the constructor. It is the default profile's buffer size and is also
     * reported in the AudioConfig2 that startDefault returns.
     */
    public int minBufferSize;
    /**
     * The record in use. It is set only after a profile reaches the recording state, and reset to
     * null on every failure path.
     */
    public AudioRecord audioRecord;
    public AudioCaptureListener listener;
    /**
     * Volatile because start sets it on the caller's thread while the SCO search reads it on the
     * executor thread. Setting it to false makes startSco drop its remaining candidates.
     */
    public volatile boolean recording;
    /**
     * Single worker thread, so capture jobs queued by start run one at a time, in order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AudioRecorder() {
        this.minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
    }

    public AudioConfig2 startDefault()
    {
        try
        {
            // An existing record is reused rather than rebuilt, so a repeated call checks the same
            // instance again.
            if (audioRecord == null)
            {
                audioRecord = new AudioRecord(audioSource, 16000, 16, 2, minBufferSize);
            }

            // Checked before startRecording because an uninitialized AudioRecord throws on start.
            // The record is released and the field cleared so the next call builds a fresh one.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
            {
                FileLogger.logError("AudioRecordUtil", "Default AudioRecord is not initialized");
                releaseRecord(audioRecord);
                audioRecord = null;
                return null;
            }

            audioRecord.startRecording();
            // startRecording can return without throwing and still leave the record stopped, so
            // the state is read back.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
            {
                FileLogger.logError("AudioRecordUtil", "Default AudioRecord did not enter recording state");
                releaseRecord(audioRecord);
                audioRecord = null;
                return null;
            }

            logConfig(audioRecord, 16000, 16);
            // The last argument is false because the default profile never uses the stereo mask.
            return new AudioConfig2(16000, 16, minBufferSize, false);
        }
        catch (RuntimeException e)
        {
            // Any runtime failure during construction or start ends the same way as the state
            // checks: release, clear the field, return null.
            FileLogger.logError("AudioRecordUtil", "Default AudioRecord start failed: " + e.getMessage());
            releaseRecord(audioRecord);
            audioRecord = null;
            return null;
        }
    }

    public AudioConfig2 startSco(boolean pinInput)
    {
        ArrayList<AudioConfig2> candidates = new ArrayList<AudioConfig2>();
        int primaryChannel = AudioFormat.CHANNEL_IN_MONO;
        int secondaryChannel = AudioFormat.CHANNEL_IN_STEREO;
        // on HUAWEI devices with API 29-32 stereo capture is tried first
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER))
        {
            primaryChannel = AudioFormat.CHANNEL_IN_STEREO;
            secondaryChannel = AudioFormat.CHANNEL_IN_MONO;
        }

        // Candidates are tried in insertion order, 16 kHz before 8 kHz, with the preferred channel
        // layout first at each rate. Off the listed devices the order is 16k mono, 16k stereo, 8k
        // mono, 8k stereo. Profiles the device rejects are never added.
        addCandidate(candidates, 16000, primaryChannel);
        addCandidate(candidates, 16000, secondaryChannel);
        addCandidate(candidates, 8000, primaryChannel);
        addCandidate(candidates, 8000, secondaryChannel);

        for (AudioConfig2 candidate : candidates)
        {
            // Checked before each attempt, so clearing recording from another thread stops the
            // search between candidates. audioRecord is left untouched.
            if (!recording)
            {
                return null;
            }

            AudioRecord candidateRecord = null;
            try
            {
                // Each candidate gets its own record, sized with the minimum buffer computed for
                // that rate and layout.
                candidateRecord = new AudioRecord(audioSource, candidate.sampleRate, candidate.channelConfig, 2, candidate.bufferSize);
                if (candidateRecord.getState() != AudioRecord.STATE_INITIALIZED)
                {
                    FileLogger.logError("AudioRecordUtil", "SCO AudioRecord is not initialized: " + describeConfig(candidate));
                    releaseRecord(candidateRecord);
                    continue;
                }

                // With pinInput the SCO input is requested on this record both before and after
                // startRecording. Without it, routing is left to the system.
                if (pinInput)
                {
                    AudioRouteManagerHolder.manager.preferScoInput(candidateRecord);
                }

                candidateRecord.startRecording();

                if (pinInput)
                {
                    AudioRouteManagerHolder.manager.preferScoInput(candidateRecord);
                }
                // A short wait before the recording state and routed device are read back.
                SystemClock.sleep(80L);
                if (candidateRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)
                {
                    FileLogger.logError("AudioRecordUtil", "SCO AudioRecord did not enter recording state: " + describeConfig(candidate));
                    releaseRecord(candidateRecord);
                    continue;
                }

                AudioDeviceInfo deviceInfo = candidateRecord.getRoutedDevice();
                // A null routed device is accepted. Only a known device that is not Bluetooth SCO
                // gets the candidate dropped.
                if (deviceInfo != null && deviceInfo.getType() != AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                {
                    FileLogger.logError("AudioRecordUtil", "SCO candidate routed to unexpected input " + deviceInfo.getType() + ": " + describeConfig(candidate));
                    releaseRecord(candidateRecord);
                    continue;
                }

                // Only a candidate that passed all three checks becomes audioRecord, and its
                // config is returned to the caller.
                audioRecord = candidateRecord;
                logConfig(audioRecord, candidate.sampleRate, candidate.channelConfig);
                return candidate;
            }
            catch (RuntimeException e)
            {
                // The failing record is released and the loop moves on to the next candidate.
                FileLogger.logError("AudioRecordUtil", "SCO AudioRecord start failed (" + describeConfig(candidate) + "): " + e.getMessage());
                releaseRecord(candidateRecord);
            }
        }

        // Reached when every candidate failed or none was supported. The field is cleared so no
        // earlier record stays referenced.
        audioRecord = null;
        FileLogger.logError("AudioRecordUtil", "No supported SCO capture profile (pinInput=" + pinInput + ")");
        return null;
    }

    public void addCandidate(ArrayList<AudioConfig2> candidates, int sampleRate, int channelConfig)
    {
        // getMinBufferSize returns a negative error code for unsupported combinations, so those
        // profiles are never tried.
        int candidateMinBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, 2);
        if (candidateMinBufferSize > 0)
        {
            candidates.add(new AudioConfig2(sampleRate, channelConfig, candidateMinBufferSize, channelConfig == AudioFormat.CHANNEL_IN_STEREO));
        }
    }

    public static String describeConfig(AudioConfig2 config)
    {
        // For example, 8000 Hz stereo with a 1280-byte buffer gives "8000Hz/stereo/1280B". Any
        // non-stereo mask is printed as mono.
        return config.sampleRate + "Hz/" + (config.channelConfig == AudioFormat.CHANNEL_IN_STEREO ? "stereo" : "mono") + "/" + config.bufferSize + "B";
    }

    public static void logConfig(AudioRecord record, int sampleRate, int channelConfig)
    {
        AudioDeviceInfo device = record.getRoutedDevice();
        // The routed device can be null; the log then shows null instead of the type and product
        // name.
        String deviceText = device == null ? "null" : device.getType() + " " + device.getProductName();
        FileLogger.logInfo("AudioRecordUtil", "AudioRecord config=" + sampleRate + "Hz/" +
                (channelConfig == AudioFormat.CHANNEL_IN_STEREO ? "stereo" : "mono") + ", routed input=" + deviceText);
    }

    /**
     * Accepts null and does not throw. stop runs only while the record is recording, and stop and
     * release errors are caught separately, so a failed stop still reaches release.
     */
    public static void releaseRecord(AudioRecord record)
    {
        if (record == null)
        {
            return;
        }
        try
        {
            int state = record.getRecordingState();
            if (state == AudioRecord.RECORDSTATE_RECORDING)
            {
                record.stop();
            }
        }
        catch (RuntimeException e)
        {
            FileLogger.logDebug("AudioRecordUtil", "AudioRecord stop error: " + e.getMessage());
        }

        try
        {
            record.release();
        }
        catch (RuntimeException e)
        {
            FileLogger.logDebug("AudioRecordUtil", "AudioRecord release error: " + e.getMessage());
        }
    }

    public synchronized void start()
    {
        // Together with synchronized, this check means a second call while recording queues no
        // second capture job.
        if (this.recording)
        {
            return;
        }
        // Playback is paused before the flag is set and the job is queued.
        AudioFocusHelper.pauseMediaPlayback(AppUtils.appContext);
        this.recording = true;
        this.executor.execute(new DispatchTask(10, this));
    }
}
