/*
 * Converts a realtime speech recognition record into a translation record field by field: sid
 * becomes the id, and data and transData become the source and target text. The warm-up methods
 * only read SharedConfig.sharedConfig. That read forces the class to initialize and throws
 * NullPointerException when the field is null.
 */
package app.assistant;

import ai.core.SharedConfig;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.TransData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 实时语音识别 / 实时语音翻译 的转换工具类
 */
public abstract class TransUtil {
    /**
     * One shared worker thread, so tasks given to it run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TransData toTransData(RTASRData data) {
        TransData transData = new TransData();
        transData.setId(data.getSid());
        transData.setPid(data.getPid());
        transData.setRole(data.getRole());
        transData.setSrcLang(data.getSrcLang());
        transData.setTransLang(data.getTransLang());
        transData.setSrcText(data.getData());
        transData.setTransText(data.getTransData());
        transData.setSrcState(data.getDataState());
        transData.setTransState(data.getTranState());
        return transData;
    }

    public static void warmUpAsr() {
        SharedConfig.sharedConfig.getClass();
    }

    public static void warmUpTrans() {
        SharedConfig.sharedConfig.getClass();
    }

    public static void warmUpTts() {
        SharedConfig.sharedConfig.getClass();
    }
}
