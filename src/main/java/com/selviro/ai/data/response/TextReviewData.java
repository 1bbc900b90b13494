package com.selviro.ai.data.response;

/**
 * Result of a text review: through is true when the text may be used.
 */
public class TextReviewData {
    private boolean through;

    public boolean isThrough() {
        return through;
    }
}
