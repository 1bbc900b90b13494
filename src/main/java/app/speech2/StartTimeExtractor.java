package app.speech2;

import com.selviro.ai.data.RAASRData;

import java.util.function.ToLongFunction;

/** A transcription part's start time, for sorting parts by it. */
public final class StartTimeExtractor implements ToLongFunction {
    @Override
    public long applyAsLong(Object part) {
        return ((RAASRData.RAASRPartData) part).getStartTime();
    }
}
