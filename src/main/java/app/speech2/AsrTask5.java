/*
 * Runnable that acts on a TtsModelImpl's ASR session: mode 0 stops it and any other mode starts
 * it. Starting creates an ASR and stores it in owner.queue, which the stop path reads back. It
 * starts owner.client's recorder only when the ASR start call returns 0.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AudioAttributes;
import com.selviro.ai.data.ErrorMsg;

import app.ai.callback.AiMultiplexHandler;
import app.util3.AudioRecorder;
import app.util3.FileLogger;

public final class AsrTask5 implements Runnable {

    public final TtsModelImpl owner;

    public final int mode;

    public AsrTask5(TtsModelImpl owner, int mode) {

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {

        switch (mode) {
            case 0:
                doRealClose(owner);
                break;
            default:
                doStartRecording(owner);
                break;
        }
    }

    /**
     * The recorder flag is cleared before the ASR is stopped; owner.queue is null when no start
     * has run, hence the null check.
     */
    private static void doRealClose(TtsModelImpl owner) {
        ((AudioRecorder) owner.client).recording = false;
        ASR asr = (ASR) owner.queue;
        if (asr != null) asr.stop(true);
        owner.playing = false;
    }

    private static void doStartRecording(TtsModelImpl owner) {
        ASR asr = new ASR("mq_cbm", "iat", "mandarin");

        owner.queue = asr;
        asr.registerCallbacks(new AsrCallbackOversea(owner));

        AudioAttributes attrs = new AudioAttributes();
        attrs.setChannels(1);
        attrs.setEncoding("speex-wb");
        attrs.setSampleRate(16000);
        attrs.setBitdepth(16);
        ((ASR) owner.queue).vgap(1000);
        ((ASR) owner.queue).vadEos(60000);

        int ret = ((ASR) owner.queue).start(attrs, "ASRModelImplIfOversea");

        FileLogger.logDebug("ASRModelImplIfOversea", "asr.arun ret:" + ret);
        // The listener is attached before recorder.start() so the first recorded data already
        // reaches the AiMultiplexHandler. On failure, playing is cleared and an ErrorMsg is built
        // with the return code.
        if (ret == 0) {
            AudioRecorder recorder = (AudioRecorder) owner.client;
            AiMultiplexHandler h = new AiMultiplexHandler(12, owner);
            recorder.listener = h;

            recorder.start();
        } else {

            owner.playing = false;
            new ErrorMsg("ASRModelImplIfOversea", 1, "run error:" + ret);

        }
    }
}
