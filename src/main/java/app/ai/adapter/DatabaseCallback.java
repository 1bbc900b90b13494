package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import records.ChatBinding;

/**
 * Holds a card recording row. The constructor leaves binding null until it is assigned.
 */
public final class DatabaseCallback extends RecyclerView.ViewHolder {
    public ChatBinding binding;

    public DatabaseCallback(View view) {
        super(view);
    }
}
