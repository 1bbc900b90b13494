/*
 * Base for media grid cells. The two-argument constructor takes the SelectorConfig, finds the
 * picture, check label and check button, and prepares the normal and selected color filters. It
 * enables checking for selectionMode 1 or 2. bind stamps the adapter position into the media,
 * syncs the selection state and image tint, and calls the bindOptions hook. It then installs fresh
 * click and long-click listeners on every bind.
 */
package app.picker.holder;

import com.luck.picture.lib.utils.StyleUtils;
import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.permission2.PreviewClickListener;
import app.ui.listeners.ActivityCallback;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public boolean checkEnabled;
    public View checkButton;
    public TextView checkView;
    public Context context;
    public ColorFilter normalFilter;
    public ImageView imageView;
    public SelectorConfig selectionConfig;
    public ColorFilter selectedFilter;
    public ActivityCallback presenter;

    /**
     * Sets none of the fields; only the view passed to super is kept.
     */
    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * The position parameter is handed to the listeners, while the media's own position comes from
     * getAbsoluteAdapterPosition.
     */
    public void bind(LocalMedia localMedia, int i) {
        localMedia.position = getAbsoluteAdapterPosition();
        boolean isSelected = updateFromSelection(localMedia);
        updateCheckState(isSelected);
        if (this.checkEnabled) {
            this.selectionConfig.getClass();
        }
        localMedia.isEditorImage();
        bindOptions();
        androidx.appcompat.app.a_2 checkViewListener = new androidx.appcompat.app.a_2(9, this);
        checkView.setOnClickListener(checkViewListener);
        PreviewClickListener isSelectable = new PreviewClickListener(this, localMedia, i);
        checkButton.setOnClickListener(isSelectable);
        itemView.setOnLongClickListener(new LongPressListener(this, i));
        itemView.setOnClickListener(new ItemClickListener(this, localMedia, i));
    }

    /**
     * Hook for subclasses, run after the selection state is applied. AudioViewHolder replaces it
     * for its type 0.
     */
    public void bindOptions() {
        this.selectionConfig.getClass();
    }

    public BaseViewHolder(View view, SelectorConfig selectionConfig) {
        super(view);
        this.selectionConfig = selectionConfig;
        this.context = view.getContext();
        this.normalFilter = StyleUtils.getColorFilter(this.context, R.color.ps_color_20);
        this.selectedFilter = StyleUtils.getColorFilter(this.context, R.color.ps_color_80);
        StyleUtils.getColorFilter(this.context, R.color.ps_color_half_white);
        this.selectionConfig.selectorStyle.getClass();
        this.imageView = (ImageView) view.findViewById(R.id.ivPicture);
        this.checkView = (TextView) view.findViewById(R.id.tvCheck);
        this.checkButton = view.findViewById(R.id.btnCheck);
        int i = selectionConfig.selectionMode;
        this.checkView.setVisibility(View.VISIBLE);
        this.checkButton.setVisibility(View.VISIBLE);
        int i2 = selectionConfig.selectionMode;
        this.checkEnabled = i2 == 1 || i2 == 2;
    }

    /**
     * Membership is tested with contains on the selected result list. For a selected item whose
     * compare copy was edited, three values are copied over: the cut path, a cut flag that is true
     * only for a non-empty path, and the editor flag. The cell then shows the edited version.
     */
    public final boolean updateFromSelection(LocalMedia media) {
        boolean selected = selectionConfig.getSelectedResult().contains(media);
        if (selected) {
            LocalMedia original = media.getCompareLocalMedia();
            if (original != null && original.isEditorImage()) {
                media.setCutPath(original.getCutPath());
                media.setCut(!TextUtils.isEmpty(original.getCutPath()));
                media.setEditorImage(original.isEditorImage());
            }
        }
        return selected;
    }

    /**
     * setSelected is called only when the state changes. The picture is tinted with either the
     * selected filter or the normal one.
     */
    public final void updateCheckState(boolean selected) {
        TextView view = checkView;
        if (view.isSelected() != selected) {
            view.setSelected(selected);
        }
        selectionConfig.getClass();
        ColorFilter filter = selected ? selectedFilter : normalFilter;
        imageView.setColorFilter(filter);
    }
}
