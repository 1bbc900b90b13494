/*
 * Row holder for a DeviceItemBinding, which the constructor leaves null until it is assigned
 * afterwards.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.DeviceItemBinding;

public final class ImageMessageHolder extends RecyclerView.ViewHolder {
    public DeviceItemBinding binding;

    public ImageMessageHolder(View view) {
        super(view);
    }
}
