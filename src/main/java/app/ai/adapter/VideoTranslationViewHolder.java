package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemStatusBinding;

/**
 * Holds a video translation row. The constructor leaves binding null until it is assigned.
 */
public final class VideoTranslationViewHolder extends RecyclerView.ViewHolder {
    public ItemStatusBinding binding;

    public VideoTranslationViewHolder(View view) {
        super(view);
    }
}
