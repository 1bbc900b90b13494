package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallTransMsgBinding;

/**
 * Holds a message row of the floating call translation window. The constructor leaves binding null until it is assigned.
 */
public final class CallTransFloatViewHolder extends RecyclerView.ViewHolder {
    public CallTransMsgBinding binding;

    public CallTransFloatViewHolder(View view) {
        super(view);
    }
}
