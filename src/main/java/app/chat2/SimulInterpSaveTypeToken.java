/*
 * Gives Gson the full List of SimulInterpListItem type for writing the interpretation item list to
 * the preferences cache.
 */
package app.chat2;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SimulInterpSaveTypeToken extends TypeToken<List<SimulInterpListItem>> {
    public SimulInterpSaveTypeToken() {
    }
}
