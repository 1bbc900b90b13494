package app.permission2;

import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.PicturePreviewAdapter;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;
import com.luck.picture.lib.magical.BuildRecycleItemViewParams;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.widget.PreviewBottomNavBar;
import com.luck.picture.lib.widget.PreviewTitleBar;

import java.util.ArrayList;

import callback.ResultCallback;

/**
 * The picker's preview screen under the app's name: PictureSelector's own preview fragment. The
 * media size lookups it starts hand the real size {width, height} back here, and the zoom view is
 * fitted to it, growing from the grid cell the page was opened from when that cell's place is
 * known (one cell further on when the grid shows a camera cell first), else from nothing.
 */
public class IndexListAdapter extends PictureSelectorPreviewFragment {

    /** The size of the page shown on opening; a known cell starts the zoom from it at once. */
    public static void applyIndices(IndexListAdapter preview, int[] size) {
        ViewParams cell = BuildRecycleItemViewParams.getItemViewParams(preview.isShowCamera ? preview.curPosition + 1 : preview.curPosition);
        if (cell == null || size[0] == 0 || size[1] == 0) {
            preview.magicalView.setViewParams(0, 0, 0, 0, size[0], size[1]);
            preview.magicalView.resetStartNormal(size[0], size[1], false);
        } else {
            preview.magicalView.setViewParams(cell.left, cell.top, cell.width, cell.height, size[0], size[1]);
            preview.magicalView.resetStart();
        }
    }

    /** The size of the page at position once the pager reaches it. */
    public static void updateMediaSize(IndexListAdapter preview, int width, int height, int position) {
        preview.magicalView.changeRealScreenHeight(width, height, true);
        ViewParams cell = BuildRecycleItemViewParams.getItemViewParams(preview.isShowCamera ? position + 1 : position);
        if (cell == null || width == 0 || height == 0) {
            preview.magicalView.setViewParams(0, 0, 0, 0, width, height);
        } else {
            preview.magicalView.setViewParams(cell.left, cell.top, cell.width, cell.height, width, height);
        }
    }

    // The page state that the app's page listener and confirm button read (PreviewPageListener,
    // PreviewClickListener kind 0).
    public SelectorConfig config() {
        return selectorConfig;
    }

    public ArrayList<LocalMedia> mediaList() {
        return mData;
    }

    public int pageWidth() {
        return screenWidth;
    }

    public TextView selectIndicator() {
        return tvSelected;
    }

    public int currentPosition() {
        return curPosition;
    }

    public void setCurrentPosition(int position) {
        curPosition = position;
    }

    public PreviewTitleBar toolbar() {
        return titleBar;
    }

    public int totalCount() {
        return totalNum;
    }

    public PicturePreviewAdapter previewAdapter() {
        return viewPageAdapter;
    }

    public PreviewBottomNavBar bottomNavBar() {
        return bottomNarBar;
    }

    /** Opened on media handed in from outside the picker (no paging then). */
    public boolean isExternalPreview() {
        return isExternalPreview;
    }

    /** Opened from the bottom bar on the selected items (no paging then). */
    public boolean isBottomPreview() {
        return isInternalBottomPreview;
    }

    /** More pages of the album wait to be loaded. */
    public boolean hasMore() {
        return isHasMore;
    }

    /** The zoom view follows the page's size: zoom effect on, and not opened on the selection. */
    public boolean needsSizeCheck() {
        return !isInternalBottomPreview && selectorConfig.isPreviewZoomEffect;
    }

    /** A video page's size {width, height}; read from the file when resize is asked and the size is unknown or landscape. */
    public void fetchRemoteSize(LocalMedia media, boolean resize, ResultCallback callback) {
        if (resize && (media.getWidth() <= 0 || media.getHeight() <= 0 || media.getWidth() > media.getHeight())) {
            MediaUtils.getVideoSize(getContext(), media.getAvailablePath(), info -> callback.onResult(new int[]{info.getWidth(), info.getHeight()}));
        } else {
            callback.onResult(new int[]{media.getWidth(), media.getHeight()});
        }
    }

    /**
     * An image page's size {width, height}: the screen's for a long image, the crop's for a cut
     * one; read from the file when resize is asked and the size is unknown or landscape.
     */
    public void fetchLocalSize(LocalMedia media, boolean resize, ResultCallback callback) {
        if (resize && (media.getWidth() <= 0 || media.getHeight() <= 0 || media.getWidth() > media.getHeight())) {
            MediaUtils.getImageSize(getContext(), media.getAvailablePath(), info -> callback.onResult(new int[]{info.getWidth(), info.getHeight()}));
        } else if (MediaUtils.isLongImage(media.getWidth(), media.getHeight())) {
            callback.onResult(new int[]{screenWidth, screenHeight});
        } else if (media.isCut() && media.getCropImageWidth() > 0 && media.getCropImageHeight() > 0) {
            callback.onResult(new int[]{media.getCropImageWidth(), media.getCropImageHeight()});
        } else {
            callback.onResult(new int[]{media.getWidth(), media.getHeight()});
        }
    }

    /** Loads the album's next page onto the pager's end; an empty page with more waiting asks for the one after. */
    public void loadNextPage() {
        mPage++;
        OnQueryDataResultListener<LocalMedia> next = new OnQueryDataResultListener<LocalMedia>() {
            @Override
            public void onComplete(ArrayList<LocalMedia> result, boolean more) {
                if (ActivityCompatHelper.isDestroy(getActivity())) {
                    return;
                }
                isHasMore = more;
                if (more && result.isEmpty()) {
                    loadNextPage();
                } else if (more) {
                    int start = mData.size();
                    mData.addAll(result);
                    viewPageAdapter.notifyItemRangeChanged(start, mData.size());
                }
            }
        };
        if (selectorConfig.loaderDataEngine != null) {
            selectorConfig.loaderDataEngine.loadMoreMediaData(getContext(), mBucketId, mPage, selectorConfig.pageSize, selectorConfig.pageSize, next);
        } else {
            mLoader.loadPageMediaData(mBucketId, mPage, selectorConfig.pageSize, next);
        }
    }

    /** Hands the selection on as the picker's result. */
    public void confirmSelection() {
        dispatchTransformResult();
    }
}
