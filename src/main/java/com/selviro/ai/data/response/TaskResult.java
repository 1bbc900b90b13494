/*
 * Holds three generated outputs of a task, a template summary, a full-text summary and a mind map,
 * each as a string read from its snake_case JSON key via @SerializedName.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

public class TaskResult {

    @SerializedName("template_summary")
    private String templateSummary;

    @SerializedName("full_text_summary")
    private String fullTextSummary;

    /**
     * Kept as a raw string; its inner format is not parsed in this class.
     */
    @SerializedName("mind_map")
    private String mindMap;

    public String getFullTextSummary() {
        return fullTextSummary;
    }

    public String getMindMap() {
        return mindMap;
    }

    public String getTemplateSummary() {
        return templateSummary;
    }

    public void setFullTextSummary(String fullTextSummary) {
        this.fullTextSummary = fullTextSummary;
    }

    public void setMindMap(String mindMap) {
        this.mindMap = mindMap;
    }

    public void setTemplateSummary(String templateSummary) {
        this.templateSummary = templateSummary;
    }

    @Override
    public String toString() {
        // Prints every field in full, so long summaries make the output equally long.
        return "TaskResult{" +
            "templateSummary='" + templateSummary + '\'' +
            ", fullTextSummary='" + fullTextSummary + '\'' +
            ", mindMap='" + mindMap + '\'' +
            '}';
    }
}
