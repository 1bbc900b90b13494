/*
 * The api key, language and task type are kept but unused, and roleType and OstNunum drop their
 * arguments, whereas the SDK sends these settings with the upload. Orders live only in a static
 * map shared by all instances for the life of the process, so an id from an earlier run is
 * reported as unknown, with code -1 and task status -1.
 */
package com.iflytek.sparkchain.core.raasr;

import com.iflytek.sparkchain.core.StandIn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the iFlytek SparkChain SDK's file transcription (cloud service): uploadAsync reads
 * a local audio file and transcribes it at once (see core.StandIn); an order that is fetched
 * reports task status 4 (finished) with the lattice of sentences, each with its start and end
 * time. A file that cannot be read (a remote URL included) fails the upload.
 */
public class RAASR {
    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger();
    private final String apiKey;
    private RAASRCallbacks callbacks;
    private String language;
    private String taskType;

    public RAASR(String apiKey) {
        this.apiKey = apiKey;
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void language(String language) {
        this.language = language;
    }

    public void roleType(int roleType) {
    }

    public void OstTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void OstNunum(int nunum) {
    }

    /** Uploads the audio file at path; 0 when the request was taken. */
    public int uploadAsync(String path, String name, Object usrTag) {
        final RAASRCallbacks target = callbacks;
        if (target == null || path == null) {
            return 18001;
        }
        final String orderId = "DKHJQ" + IDS.incrementAndGet();
        byte[] audio;
        try {
            audio = Files.readAllBytes(new File(path).toPath());
        } catch (IOException | RuntimeException e) {
            StandIn.post(() -> target.onError(new RaAsrError(26601, 1, orderId), usrTag));
            return 0;
        }
        Order order = new Order(orderId, transcribe(audio), StandIn.millis(audio.length));
        ORDERS.put(orderId, order);
        StandIn.post(() -> {
            target.onProcess(100, order.duration, order.duration, 0, usrTag);
            target.onResult(new RaAsrResult(0, order, "0"), usrTag);
        });
        return 0;
    }

    /** Asks once for the order's state. */
    public int getResultOnceAsync(String orderId, Object usrTag) {
        final RAASRCallbacks target = callbacks;
        if (target == null) {
            return 18001;
        }
        Order order = orderId == null ? null : ORDERS.get(orderId);
        if (order == null) {
            StandIn.post(() -> target.onResult(new RaAsrResult(-1, new Order(orderId, "", 0), "-1"), usrTag));
        } else {
            StandIn.post(() -> target.onResult(new RaAsrResult(0, order, "4"), usrTag));
        }
        return 0;
    }

    /** The lattice JSON of the audio's sentences, with times in milliseconds. */
    private static String transcribe(byte[] audio) {
        JSONArray lattice = new JSONArray();
        StandIn.Decoder decoder = new StandIn.Decoder();
        StringBuilder sentence = new StringBuilder();
        long begin = 0;
        try {
            for (int i = 0; i < audio.length; i += 2) {
                String heard = decoder.feed(audio, i, Math.min(2, audio.length - i));
                if (heard.isEmpty()) {
                    continue;
                }
                if (sentence.length() == 0) {
                    begin = decoder.lastCharSample * 1000 / StandIn.SAMPLE_RATE;
                }
                sentence.append(heard);
                if (StandIn.endsSentence(heard.charAt(heard.length() - 1))) {
                    lattice.put(sentence(sentence.toString(), begin, decoder.samples * 1000 / StandIn.SAMPLE_RATE));
                    sentence.setLength(0);
                }
            }
            if (sentence.length() > 0) {
                lattice.put(sentence(sentence.toString(), begin, decoder.samples * 1000 / StandIn.SAMPLE_RATE));
            }
            return new JSONObject().put("lattice", lattice).toString();
        } catch (JSONException e) {
            return "{\"lattice\":[]}";
        }
    }

    private static JSONObject sentence(String text, long begin, long end) throws JSONException {
        JSONArray ws = new JSONArray();
        for (String word : text.split("(?<=\\s)")) {
            ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
        }
        JSONObject st = new JSONObject().put("bg", begin).put("ed", end)
                .put("rt", new JSONArray().put(new JSONObject().put("ws", ws)));
        return new JSONObject().put("json_1best", new JSONObject().put("st", st).toString());
    }

    private static final class Order {
        final String id;
        final String result;
        final long duration;

        Order(String id, String result, long duration) {
            this.id = id;
            this.result = result;
            this.duration = duration;
        }
    }

    /** The state of an order; task status "4" when it is finished. */
    public static class RaAsrResult {
        private final int code;
        private final Order order;
        private final String taskStatus;

        RaAsrResult(int code, Order order, String taskStatus) {
            this.code = code;
            this.order = order;
            this.taskStatus = taskStatus;
        }

        public int getCode() {
            return code;
        }

        public String getOrderId() {
            return order.id;
        }

        public String getOstTaskId() {
            return order.id;
        }

        public String getOstSid() {
            return "ost" + order.id;
        }

        public String getOstTaskType() {
            return "transfer";
        }

        public String getOstTaskStatus() {
            return taskStatus;
        }

        public int getStatus() {
            return Integer.parseInt(taskStatus);
        }

        /** The lattice JSON once finished, else null. */
        public String getOrderResult() {
            return "4".equals(taskStatus) ? order.result : null;
        }

        public long getOriginalDuration() {
            return order.duration;
        }

        public long getRealDuration() {
            return order.duration;
        }

        /** Milliseconds still expected: none, as the stand-in transcribes on upload. */
        public int getTaskEstimateTime() {
            return 0;
        }
    }

    /** A failed order. */
    public static class RaAsrError {
        private final int code;
        private final int failType;
        private final String orderId;

        public RaAsrError(int code, int failType, String orderId) {
            this.code = code;
            this.failType = failType;
            this.orderId = orderId;
        }

        public int getCode() {
            return code;
        }

        public int getFailType() {
            return failType;
        }

        public String getOrderId() {
            return orderId;
        }
    }
}
