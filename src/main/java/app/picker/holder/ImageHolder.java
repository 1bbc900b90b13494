package app.picker.holder;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A photo's preview page: the photo fills the zoomable view through the picker's image engine; a
 * tap closes the preview and a long press is handed to the page's listener.
 */
public final class ImageHolder extends BasePreviewHolder {

    public ImageHolder(View view) {
        super(view);
    }

    @Override
    public void initView() {
    }

    @Override
    public void setupListeners() {
        imageView.setOnViewTapListener((view, x, y) -> {
            if (listener != null) {
                listener.dismiss();
            }
        });
        imageView.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.onLongPress();
            }
            return false;
        });
    }

    @Override
    public void loadMedia(LocalMedia localMedia) {
        if (selectionConfig.imageEngine != null) {
            selectionConfig.imageEngine.loadImage(itemView.getContext(), localMedia.getAvailablePath(), imageView);
        }
    }
}
