/*
 * Adapter with exactly one row: a header inflated from the language header layout, whose root must
 * be a LinearLayout. Binding leaves the row as it was inflated.
 */
package app.ai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;

import common.StringUtils;

public final class LanguageHeaderAdapter extends RecyclerView.Adapter {
    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageHeaderHolder headerHolder = (LanguageHeaderHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = StringUtils.inflate(viewGroup, R.layout.ai_item_home_language_header, viewGroup, false);
        // A null inflation result raises a NullPointerException naming rootView, before the cast
        // is reached.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout linearLayout = (LinearLayout) inflate;
        return new LanguageHeaderHolder(linearLayout);
    }
}
