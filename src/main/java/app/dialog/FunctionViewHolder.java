package app.dialog;

import android.view.View;

import ai.feature.db.CallTransDao;

import androidx.recyclerview.widget.e2_2;

public final class FunctionViewHolder extends e2_2 {

    /**
     * The constructor leaves this null. SelectionAdapter assigns it right after creating the
     * holder.
     */
    public CallTransDao binding;

    public FunctionViewHolder(View itemView) {
        super(itemView);
    }
}
