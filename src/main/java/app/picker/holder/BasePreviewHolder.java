/*
 * Base for preview pages. Each holder takes the global SelectorConfig and screen metrics when
 * built, and create picks the subclass from the view type. bind fixes an order that subclasses
 * rely on: store the media, initView, adjustLayout, choose the scale type, setupListeners, then
 * loadMedia. The attach, detach, release and recycle hooks do nothing here, and isPlayable is
 * false unless a subclass overrides it.
 */
package app.picker.holder;

import com.luck.picture.lib.utils.BitmapUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import common.StringUtils;
import app.permission2.DialogController;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.calralix.audio.R;

public abstract class BasePreviewHolder extends RecyclerView.ViewHolder {
    public final int screenWidth;
    public final int screenHeight;
    public final int navBarHeight;
    public final PhotoView imageView;
    public LocalMedia media;
    public final SelectorConfig selectionConfig;
    /**
     * Left null here and set from outside. Several listeners test it for null before use.
     */
    public DialogController listener;

    public BasePreviewHolder(View view) {
        super(view);
        this.selectionConfig = SelectorProviders.getInstance().getSelectorConfig();
        this.screenWidth = DensityUtil.getRealScreenWidth(view.getContext());
        this.screenHeight = DensityUtil.getScreenHeight(view.getContext());
        this.navBarHeight = DensityUtil.getNavigationBarHeight(view.getContext());
        this.imageView = (PhotoView) view.findViewById(R.id.preview_image);
    }

    /**
     * Inflates layoutId into parent without attaching it. Type 2 yields a NetworkClient, type 3 an
     * AudioHolder, and every other value, including unknown ones, an ImageHolder.
     */
    public static BasePreviewHolder create(ViewGroup parent, int type, int layoutId) {
        View itemView = StringUtils.inflate(parent, layoutId, parent, false);
        if (type == 2) {
            return new NetworkClient(itemView);
        }
        if (type == 3) {
            return new AudioHolder(itemView);
        }
        return new ImageHolder(itemView);
    }

    public abstract void initView();

    public abstract void setupListeners();

    public abstract void loadMedia(LocalMedia localMedia);

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onRelease() {
    }

    /**
     * The cast requires the image view to sit in a FrameLayout. With the zoom effect on, the
     * layout from the XML is kept unchanged.
     */
    public void adjustLayout(LocalMedia localMedia) {
        // Applies only in portrait with both s and t positive. The image is then sized to the
        // screen width and screen height, centred (gravity 17).
        if (!this.selectionConfig.isPreviewZoomEffect && this.screenWidth < this.screenHeight && localMedia.getWidth() > 0 && localMedia.getHeight() > 0) {
            ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
            ((FrameLayout.LayoutParams) params).width = this.screenWidth;
            ((FrameLayout.LayoutParams) params).height = this.screenHeight;
            ((FrameLayout.LayoutParams) params).gravity = 17;
        }
    }

    /**
     * PlayClickListener calls this on an AudioHolder to decide whether a click pauses playback.
     */
    public boolean isPlayable() {
        return false;
    }

    public void onRecycle() {
    }

    public void bind(LocalMedia localMedia, int i) {
        this.media = localMedia;
        int[] dimensions = localMedia.isCut() && localMedia.getCropImageWidth() > 0 && localMedia.getCropImageHeight() > 0 ? new int[]{localMedia.getCropImageWidth(), localMedia.getCropImageHeight()} : new int[]{localMedia.getWidth(), localMedia.getHeight()};
        int width = dimensions[0];
        int height = dimensions[1];
        if (width == 0 && height == 0) {
            width = -1;
            height = -1;
        } else {
            int calculateInSampleSize = BitmapUtils.computeSize(width, height);
            long totalMemory = Runtime.getRuntime().totalMemory();
            if (totalMemory > 104857600) {
                totalMemory = 104857600;
            }
            boolean z = false;
            while (!z) {
                int i2 = width / calculateInSampleSize;
                int i3 = height / calculateInSampleSize;
                if (i2 * i3 * 4 > totalMemory) {
                    calculateInSampleSize *= 2;
                } else {
                    z = true;
                }
            }
        }

        // The subclass hooks run in a fixed order. loadMedia comes last, so it sees the views
        // initialised, the layout adjusted and the listeners attached.
        initView();
        adjustLayout(localMedia);
        int mediaWidth = localMedia.getWidth();
        int mediaHeight = localMedia.getHeight();
        // The scale type uses the original width and height, not the crop size. Long images fill
        // the view with CENTER_CROP, and others fit whole with FIT_CENTER.
        if (MediaUtils.isLongImage(mediaWidth, mediaHeight)) {
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        setupListeners();
        loadMedia(localMedia);
    }
}
