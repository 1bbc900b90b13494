/*
 * Request body with a default model, max_output_tokens 5000, max_tool_calls 1, tool_choice auto,
 * an input list and a stream flag. The constructor seeds tools with one WebSearchTool.
 */
package com.selviro.ai.data.request;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResponsesAzureRequestBody {
    private String model = "gpt-4o-mini";

    @SerializedName("max_output_tokens")
    private int maxOutputTokens = 5000;

    @SerializedName("max_tool_calls")
    private int maxToolCalls = 1;

    @SerializedName("tool_choice")
    private String toolChoice = "auto";

    /**
     * A wildcard list, so any element type is accepted. It stays null until setInput is called.
     */
    private List<?> input;

    private Boolean stream;

    /**
     * The tools initializer runs before this body even though it is declared below, so tools is
     * already an empty list when the add happens.
     */
    public ResponsesAzureRequestBody() {
        // The tool's country comes from the default locale at the moment this object is built.
        this.tools.add(new WebSearchTool());
    }

    private List<Object> tools = new ArrayList<>();

    public List<?> getInput() {
        return input;
    }

    public int getMaxOutputTokens() {
        return maxOutputTokens;
    }

    public String getModel() {
        return model;
    }

    public Boolean getStream() {
        return stream;
    }

    public String getToolChoice() {
        return toolChoice;
    }

    /**
     * Returns the live list, so adding to it changes this request.
     */
    public List<Object> getTools() {
        return tools;
    }

    public void setInput(List<?> input) {
        this.input = input;
    }

    public void setMaxOutputTokens(int maxOutputTokens) {
        this.maxOutputTokens = maxOutputTokens;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStream(Boolean stream) {
        this.stream = stream;
    }

    public void setToolChoice(String toolChoice) {
        this.toolChoice = toolChoice;
    }

    /**
     * The list is copied, so the caller's list is not shared. The copy also replaces the default
     * web search tool, and a null argument throws NullPointerException.
     */
    public void setTools(List<?> tools) {
        this.tools = new ArrayList<>(tools);
    }
}
