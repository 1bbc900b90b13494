/*
 * Shows a static VIP screen. It builds a binding from the back button, the code image and the VIP
 * text, then picks the image resource and text alignment from the current locale. The back button
 * is the only view given a listener.
 */
package com.calralix.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core2.LocaleHelper;
import app.core2.StatusBarUtil;
import app.core2.ViewFinder;
import app.devicelist.binding.VipBinding;
import app.ai.adapter.VideoItemClickListener;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import java.util.Locale;

public class VipAcitivity extends BaseActivity<VipBinding> {

    @Override
    public final ViewBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_vip, null, false);
        // each required child is checked in turn; the first one missing is reported by its id
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.iv_code;
            ImageView ivCode = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_code);
            if (ivCode != null) {
                missingId = R.id.textView2;
                if (ViewFinder.findChildViewById(root, R.id.textView2) != null) {
                    missingId = R.id.tv_vip;
                    TextView tvVip = (TextView) ViewFinder.findChildViewById(root, R.id.tv_vip);
                    if (tvVip != null) {
                        return new VipBinding((ConstraintLayout) root, ivBack, ivCode, tvVip);
                    }
                }
            }
        }
        // Runs after a lookup fails. missingId names the first absent view. Example: if iv_code is
        // missing, the message ends with iv_code's full resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Here initData only sets up the status bar for this window.
        StatusBarUtil.setupStatusBar(getWindow());
    }

    @Override
    public final void initListener() {
        // The back button's VideoItemClickListener is built with this activity and the integer 5.
        binding.ivBack.setOnClickListener(new VideoItemClickListener(this,5));
    }

    @Override
    public final void initView() {
        // A zh locale gets iv_code with centred text. Every other language gets iv_code_en with
        // the text aligned to the view's start.
        if(Locale.CHINESE.getLanguage().equals(LocaleHelper.getLocale(this).getLanguage())){
            binding.ivCode.setImageResource(R.drawable.iv_code);
            binding.tvVip.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }else{
            binding.ivCode.setImageResource(R.drawable.iv_code_en);
            binding.tvVip.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
    }

}
