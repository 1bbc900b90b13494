/*
 * Holds one segment row; RecordPartAdapter assigns binding right after construction, so it is null
 * until onCreateViewHolder returns.
 */
package app.ai.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ModuleHolder;

public final class RecordPartViewHolder extends RecyclerView.ViewHolder {

    public ModuleHolder binding;

    public RecordPartViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
