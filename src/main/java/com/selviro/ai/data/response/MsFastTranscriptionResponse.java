/*
 * Holds a transcription result that Gson parses from JSON. The top level has the overall duration
 * in two forms, a list of combined phrases and a list of timed phrases, and each phrase has its
 * own list of timed words. Gson fills the private fields directly by reflection, using the default
 * no-arg constructors, so the setters matter only to code that builds or edits a response by hand.
 * Numeric fields use wrapper types, so a key missing from the JSON leaves null rather than zero. A
 * missing list is also null, not empty.
 */
package com.selviro.ai.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MsFastTranscriptionResponse {
    @SerializedName(value = "combinedPhrases")
    private List<CombinedPhrase> combinedPhrases;

    @SerializedName(value = "duration")
    private String duration;

    /**
     * This is stored separately from the text duration, and nothing here derives one from the
     * other.
     */
    @SerializedName(value = "durationMilliseconds")
    private Long durationMilliseconds;

    @SerializedName(value = "phrases")
    private List<Phrase> phrases;

    // --- Getters and Setters ---

    public List<CombinedPhrase> getCombinedPhrases() {
        // Returns the stored list itself, not a copy, so changes made through it change this
        // response.
        return combinedPhrases;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * May be null, so unboxing it into a long throws NullPointerException when the key was absent.
     */
    public Long getDurationMilliseconds() {
        return durationMilliseconds;
    }

    public List<Phrase> getPhrases() {
        return phrases;
    }

    public void setCombinedPhrases(List<CombinedPhrase> combinedPhrases) {
        this.combinedPhrases = combinedPhrases;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationMilliseconds(Long durationMilliseconds) {
        this.durationMilliseconds = durationMilliseconds;
    }

    public void setPhrases(List<Phrase> phrases) {
        this.phrases = phrases;
    }

    // --- 内部静态类 ---

    public static class CombinedPhrase {
        /**
         * Integer rather than int, so a combined phrase without this key reports null, not channel
         * 0.
         */
        @SerializedName(value = "channel")
        private Integer channel;

        @SerializedName(value = "text")
        private String text;

        // --- Getters and Setters ---

        public Integer getChannel() {
            return channel;
        }

        public String getText() {
            return text;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Like CombinedPhrase and Word, this is a static nested class, so Gson can create it without
     * an enclosing object. A phrase has durations and offsets in text, tick and millisecond forms,
     * plus channel, speaker, two text fields and its own words.
     */
    public static class Phrase {
        @SerializedName(value = "channel")
        private Integer channel;

        /**
         * display and text are stored exactly as received, and neither getter falls back to the
         * other when its value is null.
         */
        @SerializedName(value = "display")
        private String display;

        @SerializedName(value = "duration")
        private String duration;

        /**
         * Tick and millisecond values are parsed independently and never converted here, so keep
         * them consistent when setting them by hand.
         */
        @SerializedName(value = "durationInTicks")
        private Long durationInTicks;

        @SerializedName(value = "durationMilliseconds")
        private Long durationMilliseconds;

        @SerializedName(value = "offset")
        private String offset;

        @SerializedName(value = "offsetInTicks")
        private Long offsetInTicks;

        @SerializedName(value = "offsetMilliseconds")
        private Long offsetMilliseconds;

        /**
         * Null means the key was missing, which is not the same as speaker 0.
         */
        @SerializedName(value = "speaker")
        private Integer speaker;

        @SerializedName(value = "text")
        private String text;

        /**
         * Null when the payload gives no words for this phrase, so check for null before
         * iterating.
         */
        @SerializedName(value = "words")
        private List<Word> words;

        // --- Getters and Setters ---

        public Integer getChannel() {
            return channel;
        }

        public String getDisplay() {
            return display;
        }

        public String getDuration() {
            return duration;
        }

        public Long getDurationInTicks() {
            return durationInTicks;
        }

        public Long getDurationMilliseconds() {
            return durationMilliseconds;
        }

        public String getOffset() {
            return offset;
        }

        public Long getOffsetInTicks() {
            return offsetInTicks;
        }

        public Long getOffsetMilliseconds() {
            return offsetMilliseconds;
        }

        public Integer getSpeaker() {
            return speaker;
        }

        public String getText() {
            return text;
        }

        public List<Word> getWords() {
            return words;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setDurationInTicks(Long durationInTicks) {
            this.durationInTicks = durationInTicks;
        }

        public void setDurationMilliseconds(Long durationMilliseconds) {
            this.durationMilliseconds = durationMilliseconds;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setOffsetInTicks(Long offsetInTicks) {
            this.offsetInTicks = offsetInTicks;
        }

        public void setOffsetMilliseconds(Long offsetMilliseconds) {
            this.offsetMilliseconds = offsetMilliseconds;
        }

        public void setSpeaker(Integer speaker) {
            this.speaker = speaker;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWords(List<Word> words) {
            this.words = words;
        }
    }

    /**
     * Word repeats Phrase's duration and offset fields but has no channel, speaker or display.
     * Gson ignores such keys in a word object because no field matches them.
     */
    public static class Word {
        @SerializedName(value = "duration")
        private String duration;

        @SerializedName(value = "durationInTicks")
        private Long durationInTicks;

        @SerializedName(value = "durationMilliseconds")
        private Long durationMilliseconds;

        @SerializedName(value = "offset")
        private String offset;

        @SerializedName(value = "offsetInTicks")
        private Long offsetInTicks;

        @SerializedName(value = "offsetMilliseconds")
        private Long offsetMilliseconds;

        @SerializedName(value = "text")
        private String text;

        // --- Getters and Setters ---

        public String getDuration() {
            return duration;
        }

        public Long getDurationInTicks() {
            return durationInTicks;
        }

        public Long getDurationMilliseconds() {
            return durationMilliseconds;
        }

        public String getOffset() {
            return offset;
        }

        public Long getOffsetInTicks() {
            return offsetInTicks;
        }

        public Long getOffsetMilliseconds() {
            return offsetMilliseconds;
        }

        public String getText() {
            return text;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setDurationInTicks(Long durationInTicks) {
            this.durationInTicks = durationInTicks;
        }

        public void setDurationMilliseconds(Long durationMilliseconds) {
            this.durationMilliseconds = durationMilliseconds;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setOffsetInTicks(Long offsetInTicks) {
            this.offsetInTicks = offsetInTicks;
        }

        public void setOffsetMilliseconds(Long offsetMilliseconds) {
            this.offsetMilliseconds = offsetMilliseconds;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
