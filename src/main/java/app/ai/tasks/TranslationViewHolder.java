/*
 * Row holder for the translation list, keeping the original-text view, the translated-text view
 * and the divider between them.
 */
package app.ai.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;

public final class TranslationViewHolder extends RecyclerView.ViewHolder {
    public final TextView originalText;
    public final TextView translatedText;
    public final View dividingLine;

    /**
     * The views are looked up once per holder, so binding code can reuse them instead of searching
     * the item layout on each bind.
     */
    public TranslationViewHolder(View itemView) {
        super(itemView);
        originalText = itemView.findViewById(R.id.tv_videot_original_text);
        translatedText = itemView.findViewById(R.id.tv_videot_translated_text);
        dividingLine = itemView.findViewById(R.id.view_videot_dividing_line);
    }
}
