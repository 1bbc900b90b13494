package com.iflytek.sparkchain.core;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud side of the iFlytek SparkChain SDK (speech recognition, translation,
 * synthesis, large language models), which cannot be reached here. It is not part of the SDK.
 *
 * Speech is 16 kHz, 16-bit, mono little-endian PCM. Synthesis writes one 20 ms frame per UTF-16
 * unit of the text: a marker sample, the unit's high and low byte and a check sample, then a
 * tone; recognition reads these frames back from any audio it is given, so the text recognised
 * is the text that was spoken. Other audio (silence, a live microphone) recognises as nothing.
 * Results are delivered on one callback thread, as the SDK delivers them asynchronously.
 */
public final class StandIn {
    public static final int SAMPLE_RATE = 16000;
    /** Samples a character takes at normal speed (20 ms). */
    public static final int FRAME_SAMPLES = 320;
    static final int MARK = 0x5A5A;

    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sparkchain-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private StandIn() {
    }

    /** Runs a callback on the stand-in's callback thread. */
    public static void post(Runnable runnable) {
        CALLBACKS.execute(runnable);
    }

    /** PCM for the text; speed 50 is normal, 100 faster, 0 slower: its length follows the text. */
    public static byte[] speak(String text, int speed) {
        int frame = FRAME_SAMPLES * 100 / (Math.max(0, Math.min(100, speed)) + 50);
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * frame * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int hi = (c >> 8) & 0xFF;
            int lo = c & 0xFF;
            short[] samples = new short[frame];
            samples[0] = (short) MARK;
            samples[1] = (short) hi;
            samples[2] = (short) lo;
            samples[3] = (short) (hi ^ lo ^ 0xA5);
            double hz = 200 + (c % 40) * 20;
            for (int s = 4; s < frame; s++) {
                samples[s] = (short) (Math.sin(2 * Math.PI * hz * s / SAMPLE_RATE) * 6000);
            }
            for (short sample : samples) {
                out.write(sample & 0xFF);
                out.write((sample >> 8) & 0xFF);
            }
        }
        return out.toByteArray();
    }

    /** Milliseconds that the given number of PCM bytes lasts. */
    public static long millis(long bytes) {
        return bytes / 2 * 1000 / SAMPLE_RATE;
    }

    /** "cn" for text holding Chinese characters, else "en". */
    public static String language(String text) {
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeScript script = Character.UnicodeScript.of(text.charAt(i));
            if (script == Character.UnicodeScript.HAN) {
                return "cn";
            }
        }
        return "en";
    }

    /** The translation service's answer: the text marked with its target language. */
    public static String translate(String text, String to) {
        return "[" + to + "] " + text;
    }

    /** Whether the character ends a sentence. */
    public static boolean endsSentence(char c) {
        return ".!?。！？".indexOf(c) >= 0;
    }

    /**
     * Reads spoken characters back from a stream of PCM, across writes of any size.
     */
    public static final class Decoder {
        private int odd = -1;
        private int state;
        private int hi;
        private int lo;
        /** Samples read so far. */
        public long samples;
        /** Sample index at which the last character started, or -1. */
        public long lastCharSample = -1;
        /** Sample index at which the first character started, or -1. */
        public long firstCharSample = -1;

        /** Feeds audio; returns the characters it completes (possibly empty). */
        public String feed(byte[] data, int offset, int length) {
            StringBuilder text = new StringBuilder();
            int i = offset;
            int end = offset + length;
            while (i < end) {
                int sample;
                if (odd >= 0) {
                    sample = (short) (odd | (data[i] << 8));
                    odd = -1;
                    i++;
                } else if (i + 1 < end) {
                    sample = (short) ((data[i] & 0xFF) | (data[i + 1] << 8));
                    i += 2;
                } else {
                    odd = data[i] & 0xFF;
                    i++;
                    continue;
                }
                samples++;
                switch (state) {
                    case 0:
                        if (sample == MARK) {
                            state = 1;
                        }
                        break;
                    case 1:
                        hi = sample;
                        state = (hi & ~0xFF) == 0 ? 2 : 0;
                        break;
                    case 2:
                        lo = sample;
                        state = (lo & ~0xFF) == 0 ? 3 : 0;
                        break;
                    default:
                        if (sample == (hi ^ lo ^ 0xA5)) {
                            text.append((char) ((hi << 8) | lo));
                            lastCharSample = samples - 4;
                            if (firstCharSample < 0) {
                                firstCharSample = lastCharSample;
                            }
                        }
                        state = 0;
                        break;
                }
            }
            return text.toString();
        }

        public String feed(byte[] data) {
            return data == null ? "" : feed(data, 0, data.length);
        }

        /** Milliseconds of audio since the last character (all of it when there was none). */
        public long silenceMillis() {
            return (samples - Math.max(0, lastCharSample)) * 1000 / SAMPLE_RATE;
        }
    }
}
