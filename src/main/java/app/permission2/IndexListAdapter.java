package app.permission2;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.magical.BuildRecycleItemViewParams;
import com.luck.picture.lib.magical.ViewParams;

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
}
