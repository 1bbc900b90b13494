/*
 * Holds a FeedbackHolder given at construction; its target view, cast to LinearLayout, becomes the
 * row view. The field is final.
 */
package app.ai.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.FeedbackHolder;

public final class LinearItemHolder extends RecyclerView.ViewHolder {
    public final FeedbackHolder binding;

    public LinearItemHolder(FeedbackHolder feedbackHolder) {
        super((LinearLayout) feedbackHolder.target);
        this.binding = feedbackHolder;
    }
}
