package app.task;

import android.view.View;

import androidx.recyclerview.widget.e2_2;

public final class ItemViewHolder extends e2_2 {
    /**
     * Adds nothing beyond passing the item view to its base class.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
