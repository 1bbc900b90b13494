package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import rows.ItemCountryCodeBinding;

/**
 * Holds a country row binding, which stays null until assigned after construction.
 */
public final class AudioMessageHolder extends RecyclerView.ViewHolder {
    public ItemCountryCodeBinding binding;

    public AudioMessageHolder(View view) {
        super(view);
    }
}
