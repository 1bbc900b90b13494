/*
 * Row holder for an ItemSuggestionBinding, which the constructor leaves null until its creator
 * assigns it.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import suggestion.ItemSuggestionBinding;

public final class SuggestionHolder extends RecyclerView.ViewHolder {
    public ItemSuggestionBinding binding;

    public SuggestionHolder(View view) {
        super(view);
    }
}
