package com.selviro.ai.data.response;

/**
 * Raw real-time transcription result: data is itself a JSON text (an RTASRRawData, with the
 * speaker role among its fields).
 */
public class RTASRRawResult {

    private String data;

    public String getData() {
        return data;
    }
}
