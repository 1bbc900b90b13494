/*
 * Shows an about screen with the app's name and version and rows for privacy policy, user
 * agreement, SDK list, info list and cancelling agreement. createBinding checks that each required
 * view exists and builds AboutBinding. initViews fills in the name and version, and bindListeners
 * gives each row and the back button a click listener. loadData fetches nothing.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;

import bindings.AboutBinding;

import app.ui.listeners.AboutClickListener;
import app.ui.listeners.UiActionTask;

import app.task.CommonDialog;

import app.util3.AppUtils;

import viewbinding.ViewBinding;

import app.core2.ViewFinder;

public class AboutActivity extends BaseActivity<AboutBinding> {
    public CommonDialog helper;

    @Override
    public final ViewBinding createBinding() {
        // Each lookup first stores its id, so the exception at the end names the first view not
        // found. For example, without ll_sdk_list the message names that id.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_about, null, false);
        int id = R.id.cl_title_bar;
        // cl_title_bar, ll_top_info, sv_content and tv_title only need to exist; they are not
        // passed to AboutBinding.
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.ll_cancel_agree;
                ShapeLinearLayout llCancelAgree = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_cancel_agree);
                if (llCancelAgree != null) {
                    id = R.id.ll_info_list;
                    ShapeLinearLayout llInfoList = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_info_list);
                    if (llInfoList != null) {
                        id = R.id.ll_privacy_policy;
                        ShapeLinearLayout llPrivacyPolicy = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_privacy_policy);
                        if (llPrivacyPolicy != null) {
                            id = R.id.ll_sdk_list;
                            ShapeLinearLayout llSdkList = (ShapeLinearLayout) ViewFinder.findChildViewById(view, R.id.ll_sdk_list);
                            if (llSdkList != null) {
                                id = R.id.ll_top_info;
                                if (ViewFinder.findChildViewById(view, R.id.ll_top_info) != null) {
                                    id = R.id.ll_user_agreement;
                                    ShapeLinearLayout llUserAgreement = (ShapeLinearLayout) ViewFinder.findChildViewById(view,
                                            R.id.ll_user_agreement);
                                    if (llUserAgreement != null) {
                                        id = R.id.sv_content;
                                        if (ViewFinder.findChildViewById(view, R.id.sv_content) != null) {
                                            id = R.id.tv_app_name;
                                            TextView tvAppName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_app_name);
                                            if (tvAppName != null) {
                                                id = R.id.tv_app_version_name;
                                                TextView tvAppVersionName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_app_version_name);
                                                if (tvAppVersionName != null) {
                                                    id = R.id.tv_title;
                                                    if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                        return new AboutBinding((ConstraintLayout) view, ivBack, llCancelAgree, llInfoList,
                                                                llPrivacyPolicy, llSdkList, llUserAgreement, tvAppName, tvAppVersionName);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Left empty; the screen's only data is read from the package manager in initViews.
     */
    @Override
    public final void loadData() {
    }

    /**
     * The version text is V followed by the version name, so 2.3.1 shows as V2.3.1. The app name
     * is the application label from the package manager, so it follows the installed app's label.
     */
    @Override
    public final void initViews() {
        ((AboutBinding) binding).tvAppVersionName.setText("V" + AppUtils.getVersionName(this));
        ((AboutBinding) binding).tvAppName.setText(getPackageManager().getApplicationLabel(getApplicationInfo()).toString());
    }

    /**
     * AboutClickListener gets index 0 for back, 1 for user agreement, 2 for privacy policy, 3 for
     * the SDK list and 4 for the info list. The cancel-agree row uses UiActionTask with index 2
     * instead.
     */
    @Override
    public final void bindListeners() {
        ((AboutBinding) binding).ivBack.setOnClickListener(new AboutClickListener(this, 0));
        ((AboutBinding) binding).llPrivacyPolicy.setOnClickListener(new AboutClickListener(this, 2));
        ((AboutBinding) binding).llUserAgreement.setOnClickListener(new AboutClickListener(this, 1));
        ((AboutBinding) binding).llSdkList.setOnClickListener(new AboutClickListener(this, 3));
        ((AboutBinding) binding).llInfoList.setOnClickListener(new AboutClickListener(this, 4));
        ((AboutBinding) binding).llCancelAgree.setOnClickListener(new UiActionTask(this, 2));
    }
}
