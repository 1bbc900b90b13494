/*
 * Gives Gson the full List of SimulInterpListItem type for writing a session's items into its
 * database entity.
 */
package app.chat2;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SimulInterpEntityTypeToken extends TypeToken<List<SimulInterpListItem>> {
    public SimulInterpEntityTypeToken() {
    }
}
