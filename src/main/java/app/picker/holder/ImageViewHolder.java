/*
 * Grid cell for images. After the base binding, it shows an editor badge and a type tag. The badge
 * is visible only when the media is both edited and cut.
 */
package app.picker.holder;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.MediaUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.calralix.audio.R;

public final class ImageViewHolder extends BaseViewHolder {
    public final TextView tagView;
    public final ImageView editorView;

    public ImageViewHolder(View view, SelectorConfig selectionConfig) {
        super(view, selectionConfig);
        this.tagView = (TextView) view.findViewById(R.id.tv_media_tag);
        this.editorView = (ImageView) view.findViewById(R.id.ivEditor);
        this.selectionConfig.selectorStyle.getClass();
    }

    @Override
    public final void bind(LocalMedia localMedia, int i) {
        super.bind(localMedia, i);
        if (localMedia.isEditorImage() && localMedia.isCut()) {
            this.editorView.setVisibility(View.VISIBLE);
        } else {
            this.editorView.setVisibility(View.GONE);
        }
        // The tag is made visible first and hidden only in the last case. GIF is checked first, so
        // a GIF is never labelled a long image. A MIME type equal to image/webp, ignoring case,
        // gets the WebP tag. Anything else shows the long-image tag when MediaUtils.isLongImage
        // says so, and is hidden otherwise.
        TextView tv = this.tagView;
        tv.setVisibility(View.VISIBLE);
        if (PictureMimeType.isHasGif(localMedia.getMimeType())) {
            tv.setText(this.context.getString(R.string.ps_gif_tag));
        } else if (localMedia.getMimeType() == null || !localMedia.getMimeType().equalsIgnoreCase("image/webp")) {
            int mediaWidth = localMedia.getWidth();
            int mediaHeight = localMedia.getHeight();
            if (MediaUtils.isLongImage(mediaWidth, mediaHeight)) {
                tv.setText(this.context.getString(R.string.ps_long_chart));
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setText(this.context.getString(R.string.ps_webp_tag));
        }
    }
}
