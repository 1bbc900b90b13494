/*
 * Shows the segments of a recording as rows with a timestamp, an optional speaker icon, a mark
 * toggle and the segment text. Each row's look is worked out on bind from the item's role and
 * marked state and from the adapter's selectedPosition. A tap on the row or on the mark icon goes
 * through RecordPartClickListener to whichever RecordPartListener is set at that moment.
 */
package app.ai.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.selviro.ai.data.RecordPartListItem;

import common.StringUtils;
import app.dialog.ItemDiffCallback;
import app.model.ModuleHolder;
import app.logging.LogUtil;
import app.util3.AppUtils;
import app.core2.ViewFinder;

public final class RecordPartAdapter extends ListAdapter {

    /**
     * Always true, so the mark icon always shows and marked items always get the highlight.
     */
    public final boolean showMarkIcon = true;

    public RecordPartListener listener;
    /**
     * -1 matches no row, so no text takes the selected colour; changing it repaints nothing until
     * the affected rows are rebound.
     */
    public int selectedPosition = -1;

    public RecordPartAdapter() {
        super(new ItemDiffCallback(19));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.ai_item_record_part, parent, false);
        // missingId tracks the view being looked up, so the exception below names the first one
        // the layout lacks.
        int missingId = R.id.iv_mark;
        ImageView markView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_mark);
        if (markView != null) {
            missingId = R.id.iv_speaker;
            ImageView speakerView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_speaker);
            if (speakerView != null) {
                missingId = R.id.tv_src;
                TextView srcView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_src);
                if (srcView != null) {
                    missingId = R.id.tv_time;
                    TextView timeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_time);
                    if (timeView != null) {
                        LinearLayout layout = (LinearLayout) view;
                        ModuleHolder binding = new ModuleHolder(layout, markView, speakerView, srcView, timeView, 12);
                        RecordPartViewHolder holder = new RecordPartViewHolder(layout);
                        holder.binding = binding;
                        return holder;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordPartListItem item = (RecordPartListItem) getItem(position);
        RecordPartViewHolder viewHolder = (RecordPartViewHolder) holder;

        ((TextView) viewHolder.binding.extra).setText(AppUtils.formatDuration(item.getTime()));

        int role = item.getRole();
        // A role of zero or below means no speaker icon; a positive role is turned into a drawable
        // name and looked up at runtime.
        if (role > 0) {
            // 拼接资源名称
            String resName = LogUtil.buildResourceName(role, "ai_ic_speaker_");

            // 获取资源ID
            int resId = holder.itemView.getContext().getResources().getIdentifier(resName, "drawable", holder.itemView.getContext().getPackageName());

            // getIdentifier returns 0 when no drawable has that name, so a role without a matching
            // icon hides the image instead of failing.
            if (resId == 0) {
                // 资源未找到，隐藏图标
                ((ImageView) viewHolder.binding.tertiary).setVisibility(View.GONE);
            } else {
                ((ImageView) viewHolder.binding.tertiary).setImageResource(resId);
                ((ImageView) viewHolder.binding.tertiary).setVisibility(View.VISIBLE);
            }
        } else {
            ((ImageView) viewHolder.binding.tertiary).setVisibility(View.GONE);
        }

        ImageView markIcon = (ImageView) viewHolder.binding.secondary;
        TextView contentText = (TextView) viewHolder.binding.quaternary;

        markIcon.setVisibility(showMarkIcon ? View.VISIBLE : View.GONE);
        markIcon.setImageResource(item.isMarked() ? R.drawable.ai_lyzj_mark_sel : R.drawable.ai_lyzj_mark_nor);

        // A marked item gets a background span across its whole text; the unmarked path sets plain
        // text and a transparent view background.
        if (showMarkIcon && item.isMarked()) {
            SpannableString ss = new SpannableString(item.getData());
            ss.setSpan(new BackgroundColorSpan(holder.itemView.getContext().getColor(R.color.ai_record_summary_bg_mark)), 0, item.getData().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(ss);
        } else {
            contentText.setText(item.getData());
            contentText.setBackgroundColor(Color.TRANSPARENT);
        }

        // Colour priority is selected row, then marked, then default. Example: with
        // selectedPosition 2, a marked item at position 2 gets ai_primary_color, not the mark
        // colour.
        if (position == selectedPosition) {
            contentText.setTextColor(holder.itemView.getContext().getColor(R.color.ai_primary_color));
        } else if (showMarkIcon && item.isMarked()) {
            contentText.setTextColor(holder.itemView.getContext().getColor(R.color.ai_record_summary_text_mark));
        } else {
            contentText.setTextColor(holder.itemView.getContext().getColor(R.color.ai_hint_text_color));
        }

        // Action 0 is a tap on the whole row and action 1 a tap on the mark icon; new listeners
        // are created on every bind.
        RecordPartClickListener openListener = new RecordPartClickListener(this, item, 0);
        ((LinearLayout) viewHolder.binding.primary).setOnClickListener(openListener);
        
        RecordPartClickListener markListener = new RecordPartClickListener(this, item, 1);
        markIcon.setOnClickListener(markListener);
    }
}
