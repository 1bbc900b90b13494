package app.core2;

import com.google.gson.JsonObject;

/**
 * The function tool the Azure responses model may call: get_current_time, which the app answers
 * from the device clock (VoiceCallbackHandler.buildToolOutputs).
 */
public final class ToolFactory {
    private ToolFactory() {
    }

    public static JsonObject createTool() {
        JsonObject parameters = new JsonObject();
        parameters.addProperty("type", "object");
        parameters.add("properties", new JsonObject());
        JsonObject tool = new JsonObject();
        tool.addProperty("type", "function");
        tool.addProperty("name", "get_current_time");
        tool.addProperty("description", "Returns the current date, time and time zone of the user's device.");
        tool.add("parameters", parameters);
        return tool;
    }
}
