/*
 * Holds one audio-record row; MultiTypeRecordAdapter assigns binding right after construction in
 * mode 0, so it is null before that.
 */
package app.ai.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemInfoBinding;

public final class AudioRecordViewHolder extends RecyclerView.ViewHolder {

    public ItemInfoBinding binding;

    public AudioRecordViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
