/*
 * Row holder for an ItemStatusBinding, which stays null until it is assigned after construction.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemStatusBinding;

public final class VoiceItemHolder extends RecyclerView.ViewHolder {
    public ItemStatusBinding binding;

    public VoiceItemHolder(View view) {
        super(view);
    }
}
