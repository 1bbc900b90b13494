/*
 * Grid cell for audio media, built on BaseViewHolder. bind runs the base binding and then shows
 * the media duration formatted by DateUtils. viewType decides only what bindOptions draws.
 */
package app.picker.holder;

import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;

public final class AudioViewHolder extends BaseViewHolder {
    public final TextView durationView;
    public final int viewType;

    /**
     * Finds the tv_duration label in the item view; the base constructor has already set the
     * shared fields.
     */
    public AudioViewHolder(View view, SelectorConfig selectionConfig, int type) {
        super(view, selectionConfig);
        this.viewType = type;
        this.durationView = (TextView) view.findViewById(R.id.tv_duration);
        SelectorConfig config = this.selectionConfig;
        config.selectorStyle.getClass();
    }

    @Override
    public final void bind(LocalMedia localMedia, int position) {
        switch (this.viewType) {
            case 0:
                super.bind(localMedia, position);
                this.durationView.setText(DateUtils.formatDurationTime(localMedia.getDuration()));
                return;
            default:
                super.bind(localMedia, position);
                this.durationView.setText(DateUtils.formatDurationTime(localMedia.getDuration()));
                return;
        }
    }

    /**
     * Called from BaseViewHolder.bind. For type 0, the picture view shows the audio placeholder
     * drawable in place of the base behaviour. Other types keep the base hook.
     */
    @Override
    public void bindOptions() {
        switch (this.viewType) {
            case 0:
                this.imageView.setImageResource(R.drawable.ps_audio_placeholder);
                return;
            default:
                super.bindOptions();
                return;
        }
    }
}
