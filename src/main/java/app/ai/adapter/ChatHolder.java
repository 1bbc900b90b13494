package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ChatBinding;

/**
 * Holds the AI's answer row of the image understanding chat. The constructor leaves binding null until it is assigned.
 */
public final class ChatHolder extends RecyclerView.ViewHolder {
    public ChatBinding binding;

    public ChatHolder(View view) {
        super(view);
    }
}
