/*
 * Each frame is classified by NativeVad; three consecutive voice frames open a segment backdated
 * two frames, eighteen consecutive silent frames close it, and finishSegment closes one still open
 * at a given time. Closed segments of at least 60 ms are appended to turns.
 */
package app.util3;

import app.audio.VadDetector;

import com.selviro.ai.webrtc.NativeVad;

import java.util.ArrayList;

/** Splits one channel's audio frames into speech segments using voice activity detection. */
public final class SpeechSegmenter {

    private static final int PREROLL_FRAMES   = 2;
    private static final int HANGOVER_FRAMES  = 18;
    private static final int MIN_SPEECH_FRAMES = 3;
    private static final int MIN_SEGMENT_FRAMES = MIN_SPEECH_FRAMES * 1; // min segment duration in frames

    public final VadDetector vad;
    public final int channel;
    public final int frameMs;

    public final ArrayList<SpeechTurn> turns = new ArrayList<>();

    public boolean speaking;
    /**
     * voiceFrameCount counts consecutive voice frames while idle; silentFrameCount counts trailing
     * silent frames while speaking.
     */
    public int voiceFrameCount;
    public int silentFrameCount;
    public long segmentStartTime;

    public SpeechSegmenter(VadDetector vad, int outputChannel) {
        this.vad = vad;
        this.frameMs = 20;
        this.channel = outputChannel;
    }

    public final void addSegment(long startTime, long endTime) {
        if (endTime - startTime >= MIN_SEGMENT_FRAMES * (long) frameMs) {
            turns.add(new SpeechTurn(channel, startTime, endTime));
        }
    }

    public static void processFrame(SpeechSegmenter seg, short[] pcm, long timestamp) {
        int step = seg.frameMs;
        VadDetector vad = seg.vad;
        // A released detector or a frame whose length differs from vad.frameSize counts as
        // silence.
        boolean isVoice = !vad.released.get() && pcm.length == vad.frameSize
                && NativeVad.nativeProcess(vad.handle, vad.sampleRate, pcm, pcm.length) == 1;

        if (!seg.speaking) {
            if (!isVoice) {
                seg.voiceFrameCount = 0;
                return;
            }
            seg.voiceFrameCount++;
            if (seg.voiceFrameCount >= MIN_SPEECH_FRAMES) {
                seg.speaking = true;
                // E.g. the third voice frame at 1000 ms starts the segment at 960 ms; clamped to 0
                // near the start of the audio.
                seg.segmentStartTime = Math.max(0L, timestamp - step * PREROLL_FRAMES);
                seg.silentFrameCount = 0;
            }
        } else if (isVoice) {
            seg.silentFrameCount = 0;
        } else {
            seg.silentFrameCount++;
            if (seg.silentFrameCount >= HANGOVER_FRAMES) {
                // Backs off to the end of the last voice frame: last voice at 2000, eighteenth
                // silence at 2360, end = 2360 - 340 + 20 = 2040.
                long endTime = timestamp - (seg.silentFrameCount - 1) * (long) step + step;
                seg.addSegment(seg.segmentStartTime, endTime);
                seg.speaking = false;
                seg.voiceFrameCount = 0;
                seg.silentFrameCount = 0;
            }
        }
    }

    public static void finishSegment(SpeechSegmenter seg, long timestamp) {
        if (seg.speaking) {
            // Trailing silence is trimmed, e.g. 5020 with four silent frames ends at 4940, and the
            // end never falls before the start.
            long endTime = timestamp - (long) seg.silentFrameCount * seg.frameMs;
            seg.addSegment(seg.segmentStartTime, Math.max(seg.segmentStartTime, endTime));
            seg.speaking = false;
        }
    }
}
