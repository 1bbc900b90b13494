package task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;

import java.util.ArrayList;

import tasks.TranslationItem;

/**
 * The floating window's list: the service changes items itself and tells the adapter which row
 * changed; each row shows the source text over its translation (hidden while there is none).
 */
public final class TranslationListAdapter extends RecyclerView.Adapter<TranslationListAdapter.Holder> {

    public final ArrayList<TranslationItem> items = new ArrayList<>();

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_video_translaiton, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TranslationItem item = items.get(position);
        holder.source.setText(item.originalText);
        holder.translation.setText(item.translatedText);
        holder.translation.setVisibility(item.translatedText == null || item.translatedText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView source;
        final TextView translation;

        Holder(View view) {
            super(view);
            source = view.findViewById(R.id.tv_src);
            translation = view.findViewById(R.id.tv_trans);
        }
    }
}
