/*
 * Holds a finished transcription result: an order id, a duration, the full text and a list of
 * timed segments, plus an audio file path that only its setter sets. Each segment in the nested
 * RAASRPartData carries its text, start and end times and an optional channel number. Both classes
 * store values as given, with no validation.
 */
package com.selviro.ai.data;

import java.util.List;

/**
 * 录音文件转写结果模型
 */
public class RAASRData {


    /**
     * 录音文件转写后的唯一标识
     */
    private String orderId;
    /**
     * 音频时长
     */
    private long duration;

    /**
     * 录音文件转写结果内容
     */
    private String textData;

    /**
     * 零散数据集合
     */
    private List<RAASRPartData> partDataList;

    /**
     * 录音文件路径
     */
    private String audioFilePath;

    /**
     * Leaves audioFilePath null; the list is stored by reference, so later changes to the caller's
     * list show through getPartDataList.
     */
    public RAASRData(String orderId, long duration, String textData, List<RAASRPartData> partDataList) {
        this.orderId = orderId;
        this.duration = duration;
        this.textData = textData;
        this.partDataList = partDataList;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public long getDuration() {
        return duration;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if null was passed in.
     */
    public List<RAASRPartData> getPartDataList() {
        return partDataList;
    }

    public String getTextData() {
        return textData;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartDataList(List<RAASRPartData> partDataList) {
        this.partDataList = partDataList;
    }

    public void setTextData(String textData) {
        this.textData = textData;
    }

    /**
     * Prints orderId, duration and the segment list only; textData and audioFilePath are left out
     * of the output.
     */
    @Override
    public String toString() {
        return "RAASRData{" +
                "orderId='" + orderId + '\'' +
                ", duration=" + duration +
                ", partDataList=" + partDataList +
                '}';
    }

    /**
     * 录音文件转写结果的零碎内容
     */
    public static class RAASRPartData {
        /**
         * 文本数据
         */
        private String data;

        /**
         * 该数据在整个文件中的位置，开始时间
         */
        private long startTime;

        /**
         * 该数据在整个文件中的位置，结束时间
         */
        private long endTime;

        /**
         * 分离出的说话人的角色id
         */
        private Integer channel;

        /**
         * Sets channel to null, meaning no speaker channel was given for this segment.
         */
        public RAASRPartData(String data, long startTime, long endTime) {
            this(data, startTime, endTime, null);
        }


        /**
         * Values are stored as given, with no check that startTime does not exceed endTime.
         */
        public RAASRPartData(String data, long startTime, long endTime, Integer channel) {
            this.data = data;
            this.startTime = startTime;
            this.endTime = endTime;
            this.channel = channel;
        }

        /**
         * Boxed Integer, so null can be told apart from channel 0; unbox only after a null check.
         */
        public Integer getChannel() {
            return channel;
        }

        public String getData() {
            return data;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * Prints null for channel when none was given.
         */
        @Override
        public String toString() {
            return "RAASRPartData{" +
                    "data='" + data + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", channel=" + channel +
                    '}';
        }

    }
}
