/*
 * Builds a screen with a text input and confirm, delete and back buttons, binding its views by
 * hand, and gets a name through the view model's deviceSource. initListener hands this activity to
 * one click listener class per button and to a text listener. initData fetches the view model,
 * attaches this activity as an observer of nameLiveData, installs the deviceSource callback once
 * per view model, and sends requestName on every call.
 */
package com.calralix.audio.ui;

import callbacks.ClickableCallback;

import app.core2.ViewFinder;
import util.WindowUtils;
import databinding.DeviceRenameBinding;
import app.dialog.ObserverDispatcher;
import app.task.TextChangeListener;
import listener.DeviceRenameClickListener;
import app.viewmodel.DeviceRenameViewModel;

import ai.feature.db.ViewModelFactory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

public class DeviceRenameActivity extends BaseActivity<DeviceRenameBinding> {

    public static final int INITIAL_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the view model obtained in initData; it is null until initData has run.
     */
    public DeviceRenameViewModel renameViewModel;


    @Override
    public final ViewBinding createViewBinding() {
        // Inflated with a null parent and attachToRoot false, so the layout root comes back
        // unattached and is cast to ConstraintLayout as the binding root.
        View view = getLayoutInflater().inflate(R.layout.activity_device_rename, null, false);
        // Binds the views by hand; the id of the first missing view is reported
        int missingId = R.id.btn_confirm;
        findViews: {
            MaterialButton confirmButton = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btn_confirm);
            if (confirmButton == null) break findViews;
            missingId = R.id.btn_delete;
            ImageView deleteButton = (ImageView) ViewFinder.findChildViewById(view, R.id.btn_delete);
            if (deleteButton == null) break findViews;
            missingId = R.id.cl_title_bar;
            // The title bar, the name row and the title text are only checked for presence; they
            // are not passed into the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) == null) break findViews;
            missingId = R.id.iv_back;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (backButton == null) break findViews;
            missingId = R.id.ll_edit_name;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_edit_name) == null) break findViews;
            missingId = R.id.tv_msg;
            EditText messageInput = (EditText) ViewFinder.findChildViewById(view, R.id.tv_msg);
            if (messageInput == null) break findViews;
            missingId = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) break findViews;
            return new DeviceRenameBinding((ConstraintLayout) view, confirmButton, deleteButton, backButton,
                    messageInput);
        }
        // getResourceName turns the recorded id into its full resource name for the message, and
        // the NullPointerException stops binding at the first absent view, so views after it are
        // never checked.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        WindowUtils.setupWindow(getWindow());
    }


    @Override
    public final void initListener() {
        // One listener class serves all three buttons; the instances differ only in the int passed
        // with this activity (0 back, 1 delete, 2 confirm).
        binding.backButton.setOnClickListener(new DeviceRenameClickListener(this, 0));
        binding.deleteButton.setOnClickListener(new DeviceRenameClickListener(this, 1));
        binding.messageInput.addTextChangedListener(new TextChangeListener(11, this));
        binding.confirmButton.setOnClickListener(new DeviceRenameClickListener(this, 2));
    }



    @Override
    public final void initData() {
        DeviceRenameViewModel viewModel = new ViewModelFactory(this).get(DeviceRenameViewModel.class);
        renameViewModel = viewModel;
        //设置监听
        if (viewModel.nameLiveData == null) {
            viewModel.nameLiveData = new MutableLiveData();
            viewModel.deviceSource.setNameCallback(new ClickableCallback(18, viewModel));
        }
        //观察者
        viewModel.nameLiveData.observe(this, new ObserverDispatcher(13, this));
        //获取信息
        renameViewModel.deviceSource.requestName();
    }
}
