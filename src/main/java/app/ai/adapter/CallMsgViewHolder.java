/*
 * Holds a call-translation message binding for one row; binding is assigned after the constructor
 * runs.
 */
package app.ai.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallTransMsgBinding;

public final class CallMsgViewHolder extends RecyclerView.ViewHolder {
    public CallTransMsgBinding binding;

    public CallMsgViewHolder(View view) {
        super(view);
    }
}
