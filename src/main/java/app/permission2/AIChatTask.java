package app.permission2;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnQueryDataResultListener;

import java.util.ArrayList;

import app.ui.listeners.MultiCallback3;
import selector.PickerPage;

/**
 * The first page of an album the user switched to (kind 0; target the album list's callback,
 * whose target is the grid page): the grid loads more only while more pages wait, and shows the
 * page's items; an empty page with more waiting asks for the next one.
 */
public final class AIChatTask extends OnQueryDataResultListener<LocalMedia> {
    public final int kind;
    public final Object target;

    public AIChatTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(ArrayList<LocalMedia> result, boolean hasMore) {
        PickerPage page = (PickerPage) ((MultiCallback3) target).target;
        page.recyclerView.setEnabledLoadMore(hasMore);
        if (hasMore && result.isEmpty()) {
            page.currentPage++;
            page.presenter.loadPageMediaData(page.config.currentLocalMediaFolder.getBucketId(), page.currentPage, page.config.pageSize, this);
        } else {
            page.loadAlbumMedia(result);
        }
    }
}
