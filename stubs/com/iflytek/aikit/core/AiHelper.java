package com.iflytek.aikit.core;

import android.content.Context;

import com.iflytek.sparkchain.core.StandIn;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the iFlytek AIKit SDK, the on-device wake-word engine (not part of the SDK). Its
 * use is authorised by the vendor's licence server, which cannot be had, and a licence stand-in
 * always refuses: initEntry reports AUTH with a failure code to the core listener, so the app,
 * which starts wake-up only once authorised, never starts a session on its own.
 *
 * The engine itself spots keywords in what it hears: loadData reads each text data set (a file of
 * "keyword;" lines), start opens a session on the data sets specified, and write reads the speech
 * back from the session's audio with the SparkChain stand-in's decoder (StandIn.Decoder). Once the
 * speech heard contains a keyword, the ability's listener gets func_wake_up with that keyword, on
 * StandIn's callback thread; other speech spots nothing.
 */
public class AiHelper {
    /** The code with which authorisation is refused. */
    public static final int AUTH_REFUSED = 18712;
    /** The code for a missing handle, or data that cannot be read. */
    static final int INVALID = 18002;
    private static final AiHelper INSTANCE = new AiHelper();
    private final Map<String, AiListener> listeners = new HashMap<>();
    /** The keywords of each loaded data set, by index. */
    private final Map<Integer, List<String>> dataSets = new HashMap<>();
    private List<String> specified = List.of();
    private int sessions;
    private CoreListener coreListener;

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public void setConfig(String key, String value) {
    }

    public void setLogInfo(LogLvl level, int mode, String path) {
    }

    public void registerListener(CoreListener listener) {
        coreListener = listener;
    }

    public void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    /** Asks for authorisation, which is refused. */
    public void initEntry(Context context, BaseLibrary.Params params) {
        CoreListener listener = coreListener;
        if (listener != null) {
            listener.onAuthStateChange(ErrType.AUTH, AUTH_REFUSED);
        }
    }

    /** Reads the keywords of each text data set in the request. */
    public int loadData(String ability, AiRequest request) {
        try {
            for (Map.Entry<Integer, String> text : request.texts.entrySet()) {
                List<String> keywords = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get(text.getValue()), StandardCharsets.UTF_8)) {
                    String keyword = line.replace(";", "").trim();
                    if (!keyword.isEmpty()) {
                        keywords.add(keyword);
                    }
                }
                dataSets.put(text.getKey(), keywords);
            }
            return 0;
        } catch (IOException e) {
            return INVALID;
        }
    }

    /** The keywords are spotted as they are; there is nothing to compile. */
    public int preProcess(String ability, AiRequest request) {
        return 0;
    }

    /** The data sets that the next session spots. */
    public int specifyDataSet(String ability, String key, int[] indexes) {
        List<String> keywords = new ArrayList<>();
        for (int index : indexes) {
            List<String> dataSet = dataSets.get(index);
            if (dataSet == null) {
                return INVALID;
            }
            keywords.addAll(dataSet);
        }
        specified = keywords;
        return 0;
    }

    public AiHandle start(String ability, AiRequest request, Object usrContext) {
        return new AiHandle(0, ++sessions, ability, specified, usrContext);
    }

    /** Hears the audio; a keyword in the speech heard is reported to the ability's listener. */
    public int write(AiRequest request, AiHandle handle) {
        if (handle == null || request.audio == null) {
            return INVALID;
        }
        String keyword = null;
        synchronized (handle) {
            handle.heard.append(handle.decoder.feed(request.audio.data));
            for (String candidate : handle.keywords) {
                if (handle.heard.indexOf(candidate) >= 0) {
                    keyword = candidate;
                    handle.heard.setLength(0);
                    break;
                }
            }
        }
        AiListener listener = listeners.get(handle.ability);
        if (keyword != null && listener != null) {
            List<AiResponse> result = List.of(new AiResponse("func_wake_up", keyword.getBytes(StandardCharsets.UTF_8)));
            StandIn.post(() -> listener.onResult(handle.id, result, handle.usrContext));
        }
        return 0;
    }

    public int end(AiHandle handle) {
        return handle == null ? INVALID : 0;
    }

    public void unInit() {
        listeners.clear();
    }
}
