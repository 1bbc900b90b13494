/*
 * Plain row holder that keeps only the view passed to it.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LanguageHeaderHolder extends RecyclerView.ViewHolder {
    public LanguageHeaderHolder(View view) {
        super(view);
    }
}
