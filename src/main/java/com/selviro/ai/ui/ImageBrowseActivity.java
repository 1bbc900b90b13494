/*
 * Shows one image, taken from the launching Intent's "uri" extra, in a zoomable PhotoView under a
 * title bar that has back and save icons. createViewBinding builds the binding, initData loads the
 * image into it, and initListeners gives both icons an ImageBrowseClickListener. initStatusBar
 * applies the shared status-bar setup and then sets the icon appearance.
 */
package com.selviro.ai.ui;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.task.CommonDialog;
import app.task.PermissionsDialog;
import app.util3.AppUtils;
import app.core2.ViewFinder;
import app.ui.listeners.ImageBrowseClickListener;
import shape.ShapeProviderBase;

import com.github.chrisbanes.photoview.PhotoView;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import databinding.ImageBrowseBinding;

import androidx.core.view.WindowInsetsControllerCompat;

public class ImageBrowseActivity extends BaseActivity<ImageBrowseBinding> {
    public static final int defaultFlag = 0;

    public final CommonDialog gestureHelper = new CommonDialog();
    public final PermissionsDialog saveHelper = new PermissionsDialog();

    public Uri imageUri;

    @Override
    public final ViewBinding createViewBinding() {
        // Views are checked in layout order, and id is moved to each view before its lookup, so a
        // missing view leaves id naming it for the exception. cl_title_bar must exist but is not
        // stored in the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_image_browse, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_save;
                ImageView ivSave = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_save);
                if (ivSave != null) {
                    id = R.id.photo_view;
                    PhotoView photoView = (PhotoView) ViewFinder.findChildViewById(view, R.id.photo_view);
                    if (photoView != null) {
                        return new ImageBrowseBinding((ConstraintLayout) view, ivBack, ivSave, photoView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // When the extra is absent, imageUri is left as it was and finish() is called. finish()
        // does not leave this method, so control still reaches setImageURI below.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            imageUri = uri;
        } else {
            // 加载失败
            finish();
        }

        binding.photoView.setImageURI(imageUri);
    }

    @Override
    public final void initListeners() {
        // Both icons use the same listener class; the second argument (0 for ivBack, 1 for ivSave)
        // is the only thing that tells the two instances apart.
        binding.ivBack.setOnClickListener(new ImageBrowseClickListener(this, 0));
        binding.ivSave.setOnClickListener(new ImageBrowseClickListener(this, 1));
    }

    @Override
    public final void initStatusBar() {
        AppUtils.setupStatusBar(getWindow());
        Window window = getWindow();
        // setupStatusBar has already been given getWindow() before this check. The insets
        // controller needs a window and its decor view, so that step is skipped when there is no
        // window.
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // WindowInsetsControllerCompat uses the modern insets controller on API 30 (R) and up and
        // the legacy one before; either way the status bar icons are made dark-background light.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
    }

}
