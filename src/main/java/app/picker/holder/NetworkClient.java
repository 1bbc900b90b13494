package app.picker.holder;

import android.view.View;
import android.widget.ImageView;

import com.calralix.audio.R;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * A video's preview page: its cover in the zoomable view and a play button, whose tap the page's
 * listener answers; a tap on the cover closes the preview and a long press goes to the listener.
 * The page itself never plays, so isPlayable stays false.
 */
public final class NetworkClient extends BasePreviewHolder {
    public ImageView playButton;

    public NetworkClient(View view) {
        super(view);
    }

    @Override
    public void initView() {
        playButton = itemView.findViewById(R.id.iv_play_video);
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupListeners() {
        playButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPlayClick();
            }
        });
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
