/*
 * Alternative home screen that shows everything in one three-column RecyclerView, chaining an
 * avatar header, LanguageHeaderAdapter and a module list through a ConcatAdapter. initData sets
 * AppStateHolder.state.sampleCount to 1, registers stateListener and requests authorisation under
 * the same licence or device-id rule as the main home screen; finish undoes the first two.
 * onResume pushes the current avatar URL to the header and reloads the module list from
 * LanguageConstant. initViews must run before initData and onResume, since it creates presenter
 * and the adapters.
 */
package com.selviro.ai.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.AiHomeTopAdapter;
import app.ai.adapter.LanguageHeaderAdapter;
import app.ai.adapter.MultiTypeAdapter;
import app.assistant.AiAuthHelper;
import app.assistant.MultiSourceAdapter;
import app.auth.SharedConstants;
import app.databinding.ActivityHomeAiModeOneBinding;
import app.config2.AuthManager;
import app.config2.AppStateHolder;
import app.config2.LicenseManagerHolder;
import app.config2.ResultKey;
import app.core2.ViewFinder;
import app.media.LanguageConstant;
import androidx.recyclerview.widget.ConcatAdapter;
import app.task3.ActivityResultCallback;
import app.ui.decor.AIHomeDecoration;
import app.ui.listeners.ActivityHolder;
import app.ui.listeners.AIHomePagerAdapter;
import app.ui.listeners.HomeModeClickListener;
import app.util3.AppUtils;

import com.bumptech.glide.manager.r_2;
import com.calralix.audio.R;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.ui.binding.PageBinding;

import java.util.ArrayList;

public class AIHomeModeOneActivity extends BaseActivity<ActivityHomeAiModeOneBinding> {
    public MultiTypeAdapter moduleAdapter;
    public AiHomeTopAdapter avatarAdapter;
    public LanguageHeaderAdapter placeholderAdapter;
    public ConcatAdapter concatAdapter;
    public AiAuthHelper presenter;
    public final ActivityHolder stateListener = new ActivityHolder(this, 1);

    public final static int defaultMode = 0;

    /**
     * Resets sampleCount to 0 and unregisters the listener that initData added whenever finish is
     * called on this screen.
     */
    @Override
    public final void finish() {
        AppStateHolder.state.sampleCount = 0;
        LicenseManagerHolder.manager.listeners.remove(stateListener);
        super.finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        r_2 accountManager = ResultKey.second;
        // url ends up null when b is false, q() returns null or the icon URL is blank.
        UserInfo userInfo = (accountManager.b) ? accountManager.q() : null;
        String url = (userInfo == null || AppUtils.isBlank(userInfo.getIconUrl())) ? null : userInfo.getIconUrl();
        // TextUtils.equals treats two nulls as equal, so only a real change redraws item 0, and
        // the "avatar" payload allows a partial rebind of that item.
        if (!TextUtils.equals(avatarAdapter.avatarUrl, url)) {
            avatarAdapter.avatarUrl = url;
            avatarAdapter.notifyItemChanged(0, "avatar");
        }

        // A fresh copy on each resume, so the adapter does not hold the list returned by
        // LanguageConstant.
        moduleAdapter.setItems(new ArrayList<>(LanguageConstant.getAvailableLanguages()));
    }

    /**
     * Same lookup pattern as the main home screen: the exception names the first missing view, and
     * cl_title_bar is required though not kept.
     */
    @Override
    public final PageBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_home_ai_mode_one, null, false);
        int id = R.id.cl_title_bar;
        ConstraintLayout clTitleBar = ViewFinder.find(inflate, id);
        if (clTitleBar != null) {
            id = R.id.iv_back;
            ImageView ivBack = ViewFinder.find(inflate, id);
            if (ivBack != null) {
                id = R.id.iv_settings;
                ImageView ivSettings = ViewFinder.find(inflate, id);
                if (ivSettings != null) {
                    id = R.id.rv_content;
                    RecyclerView rvContent = ViewFinder.find(inflate, id);
                    if (rvContent != null) {
                        return new ActivityHomeAiModeOneBinding((ConstraintLayout) inflate, ivBack, ivSettings, rvContent);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initData() {
        ResultKey.first.refresh();
        // Set to 1 while this screen is open; finish sets it back to 0.
        AppStateHolder.state.sampleCount = 1;
        LicenseManagerHolder.manager.listeners.add(stateListener);
        if (LicenseManagerHolder.manager.checkCachedLicense()) {
            presenter.requestAuth(null);
        } else {
            AuthManager authManager = (AuthManager) SharedConstants.shared.authManager;
            if (AppUtils.isValidMacAddress(authManager.deviceId)) {
                presenter.requestAuth(null);
            }
        }
    }

    @Override
    public final void bindListeners() {
        binding.ivBack.setOnClickListener(new HomeModeClickListener(this, 0));
        binding.ivSettings.setOnClickListener(new HomeModeClickListener(this, 1));
    }

    @Override
    public void initViews() {
        presenter = new AiAuthHelper(this, this);

        MultiSourceAdapter callback = new MultiSourceAdapter(24, this);
        avatarAdapter = new AiHomeTopAdapter(callback);
        placeholderAdapter = new LanguageHeaderAdapter();
        moduleAdapter = new MultiTypeAdapter(new ActivityResultCallback(20, this));

        // Array order is display order: header first, then the placeholder, then the modules.
        RecyclerView.Adapter<?>[] adapters = {avatarAdapter, placeholderAdapter, moduleAdapter};
        concatAdapter = new ConcatAdapter(adapters);

        // Three spans per row; AIHomePagerAdapter decides how many spans each position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new AIHomePagerAdapter(this));
        binding.rvContent.setLayoutManager(layoutManager);
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(concatAdapter);
        // The decoration is given moduleAdapter, not the concat adapter.
        binding.rvContent.addItemDecoration(new AIHomeDecoration(this, moduleAdapter));
    }


}
