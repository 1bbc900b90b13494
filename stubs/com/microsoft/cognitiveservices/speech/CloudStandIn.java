package com.microsoft.cognitiveservices.speech;

import com.iflytek.sparkchain.core.StandIn;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Microsoft Speech SDK's cloud side (recognition, translation, transcription,
 * synthesis), which cannot be reached here; not part of the SDK. It shares the speech code of the
 * iFlytek stand-in (StandIn): synthesis speaks the text as frames that recognition reads back, so
 * the text recognised is the text in the audio given, a translation is the text marked with its
 * target language, and synthesized audio lasts as long as its text. Callbacks run on StandIn's
 * one callback thread, in order.
 */
public final class CloudStandIn {

    private CloudStandIn() {
    }

    public static void post(Runnable runnable) {
        StandIn.post(runnable);
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static byte[] speak(String text) {
        return StandIn.speak(text, 50);
    }

    public static String translate(String text, String to) {
        return StandIn.translate(text, to);
    }

    /** The candidate whose script fits the text: a "zh" locale for Chinese text, else another. */
    public static String detectLanguage(String text, List<String> candidates, String fallback) {
        if (candidates == null || candidates.isEmpty()) {
            return fallback;
        }
        boolean chinese = "cn".equals(StandIn.language(text));
        for (String candidate : candidates) {
            if (candidate.startsWith("zh") == chinese) {
                return candidate;
            }
        }
        return candidates.get(0);
    }

    /** Text between SSML tags: "<speak><voice name='x'>Hi</voice></speak>" gives "Hi". */
    public static String ssmlText(String ssml) {
        String text = ssml.replaceAll("<[^>]*>", "");
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&").trim();
    }

    /**
     * Cuts the audio pushed to one recogniser into phrases: the words read so far are reported as
     * they come, and a phrase ends at a sentence mark, after 800 ms without speech, or at the end
     * of the stream.
     */
    public abstract static class Session {
        private final StandIn.Decoder decoder = new StandIn.Decoder();
        private final StringBuilder phrase = new StringBuilder();
        private long phraseStartSample;
        public volatile boolean running;

        /** Called on the callback thread with the phrase so far. */
        protected abstract void partial(String text, long offsetTicks);

        /** Called on the callback thread with a finished phrase. */
        protected abstract void finished(String text, long offsetTicks, long durationTicks);

        public void feed(byte[] data) {
            if (!running || data == null) {
                return;
            }
            String chars = decoder.feed(data);
            if (!chars.isEmpty()) {
                if (phrase.length() == 0) {
                    phraseStartSample = decoder.lastCharSample - (chars.length() - 1) * (long) StandIn.FRAME_SAMPLES;
                }
                for (int i = 0; i < chars.length(); i++) {
                    phrase.append(chars.charAt(i));
                    if (StandIn.endsSentence(chars.charAt(i))) {
                        flush();
                    } else if (i == chars.length() - 1) {
                        partial(phrase.toString(), ticks(phraseStartSample));
                    }
                }
            } else if (phrase.length() > 0 && decoder.silenceMillis() >= 800) {
                flush();
            }
        }

        public void flush() {
            if (phrase.length() > 0) {
                String text = phrase.toString();
                phrase.setLength(0);
                long end = decoder.lastCharSample + StandIn.FRAME_SAMPLES;
                finished(text, ticks(phraseStartSample), ticks(end - phraseStartSample));
            }
        }

        /** 100-ns ticks, the SDK's unit for offsets and durations. */
        private static long ticks(long samples) {
            return Math.max(0, samples) * 10_000_000L / StandIn.SAMPLE_RATE;
        }
    }
}
