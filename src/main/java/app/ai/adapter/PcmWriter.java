package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemChatBinding;

/**
 * Holds a plain conversation row. The constructor leaves binding null until it is assigned.
 */
public final class PcmWriter extends RecyclerView.ViewHolder {
    public ItemChatBinding binding;

    public PcmWriter(View view) {
        super(view);
    }
}
