package selector;

import androidx.fragment.app.Fragment;

import app.permission2.IndexListAdapter;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.basic.FragmentInjectManager;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.loader.IBridgeMediaLoader;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.luck.picture.lib.widget.TitleBar;

import java.util.ArrayList;

import ui.FolderPopupWindow;

/**
 * The media picker's grid page (PictureSelector's own grid screen as the app's copies see it: the
 * folder popup, the grid cells and their check marks, the album rows). Its title bar's arrow turns
 * down while the folder popup is open; the grid shows the current album's items a page at a time.
 */
public class PickerPage extends Fragment {
    public TitleBar titleBar;
    public SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
    /** The grid shows its camera cell (only in the all-media album with isDisplayCamera on). */
    public boolean isAllAlbumSelected;
    public PictureImageGridAdapter albumState;
    public RecyclerPreloadView recyclerView;
    public IBridgeMediaLoader presenter;
    public FolderPopupWindow albumDialog;
    /** The album page loaded last, from 1. */
    public int currentPage = 1;

    /** Shows an album's items in the grid in place of the ones before. */
    public void loadAlbumMedia(ArrayList<LocalMedia> media) {
        albumState.setDataAndDataSetChanged(media);
    }

    /**
     * A check-mark tap: an item that was selected leaves the selection (1); another joins it (0)
     * unless maxSelectNum items are selected already (-1).
     */
    public int toggleSelection(LocalMedia media, boolean selected) {
        if (selected) {
            config.getSelectedResult().remove(media);
            return 1;
        }
        if (config.getSelectCount() >= config.maxSelectNum) {
            return -1;
        }
        config.addSelectResult(media);
        return 0;
    }

    /**
     * Opens the preview on the grid's items at position (or, from the bottom bar, on the selected
     * items), unless a preview is already open.
     */
    public static void startPreview(PickerPage page, int position, boolean fromSelection) {
        if (!ActivityCompatHelper.checkFragmentNonExits(page.getActivity(), PictureSelectorPreviewFragment.TAG)) {
            return;
        }
        ArrayList<LocalMedia> data = new ArrayList<>(fromSelection ? page.config.getSelectedResult() : page.albumState.getData());
        LocalMediaFolder album = page.config.currentLocalMediaFolder;
        int total = fromSelection || album == null ? data.size() : album.getFolderTotalNum();
        long bucketId = fromSelection || album == null ? -1 : album.getBucketId();
        IndexListAdapter preview = new IndexListAdapter();
        preview.setInternalPreviewData(fromSelection, page.titleBar.getTitleText(), page.albumState.isDisplayCamera(), position, total, page.currentPage, bucketId, data);
        FragmentInjectManager.injectFragment(page.getActivity(), PictureSelectorPreviewFragment.TAG, preview);
    }
}
