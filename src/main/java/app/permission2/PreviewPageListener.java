/*
 * Keeps the full-screen preview in step with a ViewPager2 on behalf of an IndexListAdapter. While
 * a page is dragged it marks the selection indicator for whichever page is past the halfway point.
 * Once a page is selected it stores the position, sets the "n/total" title, may start a size
 * lookup whose PreviewResultCallback writes back by position, shows the play button of a paused
 * video, hides the bottom bar's editor button and asks for the next page near the end of the list.
 */
package app.permission2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.config.PictureMimeType;

import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.PreviewBottomNavBar;

public final class PreviewPageListener extends ViewPager2.OnPageChangeCallback {
    public final IndexListAdapter preview;

    public PreviewPageListener(IndexListAdapter indexListAdapter) {
        this.preview = indexListAdapter;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int index;
        IndexListAdapter indexListAdapter = this.preview;
        // Positions at or beyond the list size leave the indicator untouched.
        if (indexListAdapter.mediaList().size() > position) {
            // Past half the page width the following page counts as the shown one
            if (positionOffsetPixels < indexListAdapter.pageWidth() / 2) {
                index = position;
            } else {
                index = position + 1;
            }
            // Example: page width 1080 at position 2: an offset of 539 pixels reads item 2 and 540
            // reads item 3; the indicator is selected when that item is in the selected result.
            LocalMedia localMedia = (LocalMedia) indexListAdapter.mediaList().get(index);
            indexListAdapter.selectIndicator().setSelected(indexListAdapter.config().getSelectedResult().contains(localMedia));
            indexListAdapter.config().selectorStyle.getClass();
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        IndexListAdapter indexListAdapter = this.preview;
        indexListAdapter.setCurrentPosition(position);
        // The title is one-based: position 0 of 12 shows "1/12".
        indexListAdapter.toolbar().setTitle((indexListAdapter.currentPosition() + 1) + "/" + indexListAdapter.totalCount());
        if (indexListAdapter.mediaList().size() > position) {
            LocalMedia localMedia = (LocalMedia) indexListAdapter.mediaList().get(position);
            indexListAdapter.config().selectorStyle.getClass();
            // A size lookup runs only when needsSizeCheck says so. Videos are measured with mode 0
            // and other media with mode 1.
            if (indexListAdapter.needsSizeCheck()) {
                LocalMedia shownMedia = (LocalMedia) indexListAdapter.mediaList().get(position);
                if (PictureMimeType.isHasVideo(shownMedia.getMimeType())) {
                    indexListAdapter.fetchRemoteSize(shownMedia, false, new PreviewResultCallback(indexListAdapter, position, 0));
                } else {
                    indexListAdapter.fetchLocalSize(shownMedia, false, new PreviewResultCallback(indexListAdapter, position, 1));
                }
            }
            if (indexListAdapter.config().isPreviewZoomEffect) {
                // The current holder is checked only with isPreviewZoomEffect on, and non-video
                // holders are left as they are.
                BasePreviewHolder viewHolder = indexListAdapter.previewAdapter().getCurrentHolder(position);
                if (viewHolder instanceof PreviewVideoHolder) {
                    PreviewVideoHolder videoHolder = (PreviewVideoHolder) viewHolder;
                    // The play button is forced visible only on a video page that is not playing.
                    if (!videoHolder.isPlaying()) {
                        videoHolder.ivPlayButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            PreviewBottomNavBar bottomNavBar = indexListAdapter.bottomNavBar();
            if (!PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                PictureMimeType.isHasAudio(localMedia.getMimeType());
            }
            View barButton = bottomNavBar.getEditor();
            indexListAdapter.config().getClass();
            // The editor button is hidden on every selected page, whatever the media type.
            barButton.setVisibility(View.GONE);
            // More items load only when the preview is neither of outside media nor of the
            // selection, paging is on and more pages wait. With 30 items the load fires at
            // position 19 or 29.
            if (!indexListAdapter.isExternalPreview() && !indexListAdapter.isBottomPreview()) {
                indexListAdapter.config().getClass();
                if (indexListAdapter.config().isPageStrategy && indexListAdapter.hasMore()) {
                    if (position != indexListAdapter.previewAdapter().getItemCount() - 11) {
                        if (position != indexListAdapter.previewAdapter().getItemCount() - 1) {
                            return;
                        }
                    }
                    indexListAdapter.loadNextPage();
                }
            }
        }
    }
}
