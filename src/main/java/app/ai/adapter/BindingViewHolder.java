/*
 * Row holder whose ModuleHolder binding starts null and must be assigned by its creator before any
 * bind reads it.
 */
package app.ai.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ModuleHolder;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public ModuleHolder binding;

    public BindingViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
