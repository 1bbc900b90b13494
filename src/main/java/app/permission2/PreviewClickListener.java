/*
 * Handles clicks for three picker views, the constructor's kind choosing the branch in onClick.
 * Kind 0 confirms the current selection through an IndexListAdapter when at least one item is
 * selected. Kind 1 switches the picker page to a tapped album folder, saving or restoring paging
 * state, then closes the album dialog. Any other kind toggles the selection of one media item in a
 * grid cell and plays the check and zoom animations that suit the result.
 */
package app.permission2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.picker.holder.BaseViewHolder;
import app.ui.listeners.ActivityCallback;
import app.ui.listeners.MultiCallback3;
import com.luck.picture.lib.config.SelectorConfig;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.style.SelectMainStyle;
import com.calralix.audio.R;

import adapter.PhotoAdapter;
import selector.PickerPage;

public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object item;

    public PreviewClickListener(PhotoAdapter photoAdapter, int position, LocalMediaFolder localMediaFolder) {
        this.kind = 1;
        this.holder = photoAdapter;
        this.item = localMediaFolder;
    }

    public PreviewClickListener(BaseViewHolder baseViewHolder, LocalMedia localMedia, int position) {
        this.kind = 2;
        this.holder = baseViewHolder;
        this.item = localMedia;
    }

    public PreviewClickListener(IndexListAdapter indexListAdapter, SelectMainStyle selectMainStyle) {
        this.kind = 0;
        this.holder = indexListAdapter;
        this.item = selectMainStyle;
    }

    @Override
    public final void onClick(View view) {
        boolean hasSelection = true;
        int kind = this.kind;
        Object itemObject = this.item;
        Object holderObject = this.holder;
        // holder and item are cast according to kind, so each constructor only works with its own
        // branch; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ((SelectMainStyle) itemObject).getClass();
                IndexListAdapter indexListAdapter = (IndexListAdapter) holderObject;
                if (indexListAdapter.config().getSelectedResult().size() <= 0) {
                    hasSelection = false;
                }
                indexListAdapter.config().getClass();
                if (hasSelection) {
                    indexListAdapter.confirmSelection();
                }
                break;
            case 1:
                PhotoAdapter photoAdapter = (PhotoAdapter) holderObject;
                // With no callback set on the adapter the click is ignored; its target must be the
                // PickerPage that shows the album.
                MultiCallback3 multiCallback3 = (MultiCallback3) photoAdapter.callback;
                if (multiCallback3 != null) {
                    LocalMediaFolder folder = (LocalMediaFolder) itemObject;
                    PickerPage pictureViewActivity2 = (PickerPage) multiCallback3.target;
                    boolean allAlbum;
                    // The all-album state is set only when isDisplayCamera is on and the folder id is
                    // -1.
                    if (pictureViewActivity2.config.isDisplayCamera && folder.getBucketId() == -1L) {
                        allAlbum = true;
                    } else {
                        allAlbum = false;
                    }
                    // Example: with isDisplayCamera on, tapping the folder whose bucket id is -1
                    // turns the flag and setDisplayCamera on; any other folder turns both off.
                    pictureViewActivity2.isAllAlbumSelected = allAlbum;
                    pictureViewActivity2.albumState.setDisplayCamera(allAlbum);
                    pictureViewActivity2.titleBar.setTitle(folder.getFolderName());
                    SelectorConfig pictureConfig = pictureViewActivity2.config;
                    LocalMediaFolder currentAlbum = pictureConfig.currentLocalMediaFolder;
                    // currentLocalMediaFolder must already be set; it still names the folder being
                    // left, because it is replaced only near the end of this branch.
                    long currentId = currentAlbum.getBucketId();
                    // With paging, leaving an album saves its loaded items, page and load-more
                    // flag on that folder, so a later return can resume from them.
                    if (pictureConfig.isPageStrategy) {
                        if (folder.getBucketId() != currentId) {
                            // Remember the paging state of the album being left
                            currentAlbum.setData(pictureViewActivity2.albumState.getData());
                            currentAlbum.setCurrentDataPage(pictureViewActivity2.currentPage);
                            currentAlbum.setHasMore(pictureViewActivity2.recyclerView.isEnabledLoadMore());
                            // The folder's stored list is reused when it has items and no more
                            // pages wait. Otherwise paging restarts at page 1 with a fresh query.
                            if (folder.getData().size() > 0 && !folder.isHasMore()) {
                                pictureViewActivity2.loadAlbumMedia(folder.getData());
                                pictureViewActivity2.currentPage = folder.getCurrentDataPage();
                                pictureViewActivity2.recyclerView.setEnabledLoadMore(folder.isHasMore());
                                pictureViewActivity2.recyclerView.smoothScrollToPosition(0);
                            } else {
                                pictureViewActivity2.currentPage = 1;
                                pictureViewActivity2.config.getClass();
                                // The AIChatTask of kind 0 wrapping the callback is passed as the
                                // listener for this load, and the page size comes from
                                // config.pageSize.
                                pictureViewActivity2.presenter.loadPageMediaData(folder.getBucketId(), pictureViewActivity2.currentPage, pictureViewActivity2.config.pageSize, new AIChatTask(0, multiCallback3));
                            }
                        }
                    } else if (folder.getBucketId() != currentId) {
                        pictureViewActivity2.loadAlbumMedia(folder.getData());
                        pictureViewActivity2.recyclerView.smoothScrollToPosition(0);
                    }
                    // Set after the saves above so they land on the old folder; the dialog closes
                    // even when the same folder was tapped.
                    pictureViewActivity2.config.currentLocalMediaFolder = folder;
                    pictureViewActivity2.albumDialog.dismiss();
                }
                break;
            default:
                BaseViewHolder baseViewHolder = (BaseViewHolder) holderObject;
                LocalMedia localMedia = (LocalMedia) itemObject;
                // While isMaxSelectEnabledMask is set on the media the click does nothing.
                if (!localMedia.isMaxSelectEnabledMask()) {
                    ActivityCallback presenter = baseViewHolder.presenter;
                    if (presenter != null) {
                        View checkView = baseViewHolder.checkView;
                        PickerPage pictureViewActivity = (PickerPage) presenter.target;
                        // The check view's current selected state is passed in, and the returned
                        // code decides the rest: -1 stops here; 0 plays the check animation and,
                        // with isSelectZoomAnim on, a 250 ms linear scale pulse from 1.0 to 1.05
                        // and back; 1 plays none. Every code but -1 refreshes the check state.
                        int toggleSelection = pictureViewActivity.toggleSelection(localMedia, checkView.isSelected());
                        if (toggleSelection == 0) {
                            SelectorConfig selectorConfig = pictureViewActivity.config;
                            selectorConfig.getClass();
                            Animation loadAnimation = AnimationUtils.loadAnimation(pictureViewActivity.getContext(), R.anim.ps_anim_modal_in);
                            loadAnimation.getDuration();
                            checkView.startAnimation(loadAnimation);
                        }
                        if (toggleSelection != -1) {
                            if (toggleSelection == 0) {
                                if (baseViewHolder.selectionConfig.isSelectZoomAnim) {
                                    ImageView imageView = baseViewHolder.imageView;
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.05f, 1.0f), ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.05f, 1.0f));
                                    animatorSet.setDuration(250L);
                                    animatorSet.setInterpolator(new LinearInterpolator());
                                    animatorSet.start();
                                }
                            } else if (toggleSelection == 1) {
                                boolean scaleEnabled = baseViewHolder.selectionConfig.isSelectZoomAnim;
                            }
                            // The check state is recomputed from updateFromSelection for this
                            // media instead of being flipped locally.
                            baseViewHolder.updateCheckState(baseViewHolder.updateFromSelection(localMedia));
                        }
                    }
                }
                break;
        }
    }
}
