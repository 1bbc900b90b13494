/*
 * Drop-down popup that lists media folders from a PictureAlbumAdapter. Showing it fades the anchor
 * view in, turns the title bar arrow up and tags the folders that hold selected media. Dismissing
 * it hides the anchor at once, turns the arrow back and finishes the real dismissal in a runnable
 * posted to the anchor. The dismissing flag links the two: a dismissal sets it, and only the next
 * successful show clears it.
 */
package ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import runnable.CallbackRunnable;

import com.luck.picture.lib.adapter.PictureAlbumAdapter;
import com.luck.picture.lib.utils.AnimUtils;
import app.ui.listeners.FolderWindowCallback;
import com.luck.picture.lib.config.SelectorConfig;
import selector.PickerPage;

import java.util.ArrayList;
import java.util.List;

public final class FolderPopupWindow extends PopupWindow {
    public int                  maxListHeight;
    public PictureAlbumAdapter  folderAdapter;
    public SelectorConfig       mediaProvider;
    public View                 anchorView;
    public RecyclerView         folderList;
    public boolean              dismissing;
    public FolderWindowCallback arrowController;

    // Lets the posted runnable finish the dismissal through PopupWindow's own dismiss.
    public static void dismissNow(FolderPopupWindow window) {
        window.superDismiss();
    }

    public void updateFolders(List<LocalMediaFolder> folders) {
        folderAdapter.bindAlbumData(new ArrayList<>(folders));
        folderAdapter.notifyDataSetChanged();
        // More than 8 folders caps the list at maxListHeight, while 8 or fewer use WRAP_CONTENT;
        // with 9 folders the list scrolls within maxListHeight.
        folderList.getLayoutParams().height = (folders.size() > 8) ? maxListHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public LocalMediaFolder getFirstFolder() {
        // Returns the first folder, or null when the adapter holds none.
        if (folderAdapter.getAlbumList().size() > 0) {
            return folderAdapter.getAlbumList().size() > 0 ? (LocalMediaFolder) folderAdapter.getAlbumList().get(0) : null;
        } else {
            return null;
        }
    }

    @Override
    public void dismiss() {
        // A second dismiss, whether the posted one is still pending or has already run, returns
        // here until showAsDropDown clears the flag.
        if (dismissing) {
            return;
        }
        anchorView.setAlpha(0);
        FolderWindowCallback controller = arrowController;
        if (controller != null) {
            PickerPage page = (PickerPage) controller.target;
            AnimUtils.rotateArrow(page.titleBar.getImageArrow(), false);
        }
        dismissing = true;
        // Until this posted runnable runs, the window is still showing.
        anchorView.post(new CallbackRunnable(4, this));
    }

    @Override
    public void showAsDropDown(View anchor) {
        folderAdapter.getAlbumList();
        // With no folders the popup is not shown, and dismissing keeps its old value.
        if (folderAdapter.getAlbumList().size() == 0) {
            return;
        }
        super.showAsDropDown(anchor);
        dismissing = false;
        FolderWindowCallback controller = arrowController;
        if (controller != null) {
            PickerPage page = (PickerPage) controller.target;
            AnimUtils.rotateArrow(page.titleBar.getImageArrow(), true);
        }
        // The anchor fades from its current alpha to 1 over 250 ms, starting 250 ms after the
        // call.
        anchorView.animate().alpha(1).setDuration(250).setStartDelay(250).start();
        SelectorConfig provider = mediaProvider;
        List<LocalMediaFolder> folders = folderAdapter.getAlbumList();
        // For each folder, the select tag is cleared, then set once its name equals the parent
        // folder of any selected item, or when its bucket id is -1.
        for (int i = 0; i < folders.size(); i++) {
            LocalMediaFolder folder = (LocalMediaFolder) folders.get(i);
            folder.setSelectTag(false);
            folderAdapter.notifyItemChanged(i);
            // With no selected media this inner loop never runs, so no folder is tagged, not even
            // one with bucket id -1.
            for (int j = 0; j < provider.selectedResult.size(); j++) {
                LocalMedia media = (LocalMedia) provider.getSelectedResult().get(j);
                if (TextUtils.equals(folder.getFolderName(), media.getParentFolderName()) || folder.getBucketId() == -1) {
                    folder.setSelectTag(true);
                    folderAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    private void superDismiss() {
        super.dismiss();
    }
}
