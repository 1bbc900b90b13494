package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackDispatcher;

/**
 * Holds a face-to-face conversation row (its text in secondary). The constructor leaves binding null until it is assigned.
 */
public final class ChatFtfViewHolder extends RecyclerView.ViewHolder {
    public CallbackDispatcher binding;

    public ChatFtfViewHolder(View view) {
        super(view);
    }
}
