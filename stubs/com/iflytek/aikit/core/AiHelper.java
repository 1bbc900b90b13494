package com.iflytek.aikit.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek AIKit SDK (the on-device wake-word engine, whose use the vendor's
 * licence server authorises). That licence server cannot be had, and a licence stand-in always
 * refuses: initEntry reports AUTH with a failure code to the core listener, and engine calls
 * fail with that code, so no wake-word session ever starts.
 */
public class AiHelper {
    /** The code with which authorisation is refused. */
    public static final int AUTH_REFUSED = 18712;
    private static final AiHelper INSTANCE = new AiHelper();
    private final Map<String, AiListener> listeners = new HashMap<>();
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

    public int loadData(String ability, AiRequest request) {
        return AUTH_REFUSED;
    }

    public int preProcess(String ability, AiRequest request) {
        return AUTH_REFUSED;
    }

    public int specifyDataSet(String ability, String key, int[] indexes) {
        return AUTH_REFUSED;
    }

    public AiHandle start(String ability, AiRequest request, Object usrContext) {
        return new AiHandle(AUTH_REFUSED);
    }

    public int end(AiHandle handle) {
        return handle == null ? 18002 : 0;
    }

    public void unInit() {
        listeners.clear();
    }
}
