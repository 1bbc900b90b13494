/*
 * Maps each RAASRPartData to its start time as a long; other types throw ClassCastException.
 */
package model;

import com.selviro.ai.data.RAASRData;

import java.util.function.ToLongFunction;

public final class StartTimeKey implements ToLongFunction {
    @Override
    public long applyAsLong(Object value) {
        RAASRData.RAASRPartData data = (RAASRData.RAASRPartData)value;
        return data.getStartTime();
    }
}
