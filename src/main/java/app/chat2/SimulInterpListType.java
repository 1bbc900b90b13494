/*
 * Gson type token that keeps the full List<SimulInterpListItem> type, which erasure would
 * otherwise drop.
 */
package app.chat2;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

/**
 * 同声传译列表类型
 */
class SimulInterpListType extends com.google.gson.reflect.TypeToken<List<SimulInterpListItem>> {
    public SimulInterpListType() {
    }
}
