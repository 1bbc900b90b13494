package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.devicelist.binding.ItemEarphoneBinding;

/**
 * A RecyclerView view holder carrying an ItemEarphoneBinding in its public status field, which the
 * constructor leaves unset.
 */
public final class StatusHolder extends RecyclerView.ViewHolder {
    public ItemEarphoneBinding status;

    public StatusHolder(View view) {
        super(view);
    }
}
