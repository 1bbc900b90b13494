/*
 * Gives Gson the full List of SimulInterpListItem type for reading the interpretation cache back
 * from preferences.
 */
package app.chat2;

import com.selviro.ai.data.SimulInterpListItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class SimulInterpLoadTypeToken extends TypeToken<List<SimulInterpListItem>> {
    public SimulInterpLoadTypeToken() {
    }
}
