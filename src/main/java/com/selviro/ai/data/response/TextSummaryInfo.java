/*
 * Holds a summary string and a list of highlight strings; toString quotes summary and prints
 * highlights with the list's own toString, so a null list prints as null.
 */
package com.selviro.ai.data.response;

import java.util.List;

public class TextSummaryInfo {

    private String summary;

    private List<String> highlights;

    public List<String> getHighlights() {
        return highlights;
    }

    public String getSummary() {
        return summary;
    }

    public void setHighlights(List<String> highlights) {
        this.highlights = highlights;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        return  "TextSummaryInfo{" +
            "summary='" + summary + '\'' +
            ", highlights=" + highlights +
            '}';
    }
}
