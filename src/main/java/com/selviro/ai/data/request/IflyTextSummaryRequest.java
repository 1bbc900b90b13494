package com.selviro.ai.data.request;

import java.util.List;

/**
 * 文本摘要请求: the transcript's language, its paragraphs and the summary template (0 when the
 * caller picks none).
 */
public class IflyTextSummaryRequest {
    private final String language;
    private final List<ParagraphInfo> paragraphs;
    private final int templateId;

    public IflyTextSummaryRequest(String language, List<ParagraphInfo> paragraphs, int templateId) {
        this.language = language;
        this.paragraphs = paragraphs;
        this.templateId = templateId;
    }

    public IflyTextSummaryRequest(String language, List<ParagraphInfo> paragraphs) {
        this(language, paragraphs, 0);
    }
}
