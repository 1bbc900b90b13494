package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemInfoBinding;

/**
 * Holds a call translation record row. The constructor leaves binding null until it is assigned.
 */
public final class CallTransSummaryBinding extends RecyclerView.ViewHolder {
    public ItemInfoBinding binding;

    public CallTransSummaryBinding(View view) {
        super(view);
    }
}
