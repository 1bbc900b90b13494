/*
 * Shows a live recording session. A RecordViewModel drives the recorder and publishes its state,
 * summary, record list, save state and active flag through LiveData, and each stream is observed
 * by a RecordObserver variant that updates this page. initView must build the adapter before
 * initListener gives it a listener. Buttons are routed through RecordActivityTask and
 * DispatchClickListener instances keyed by index. When the page is torn down without a confirmed
 * exit, onDestroy settles the running session through the view model and repository, then stops
 * the recorder.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.DispatchClickListener;
import app.task.EditTextDialogFragment;
import app.task.LoadingDialogFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AiBackPressedCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.FileLogger;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;

import app.chat2.LiveDataForwarder;
import app.chat2.RecordViewModel;
import app.chat2.RecordViewModelCallback;

import java.util.concurrent.ExecutorService;

import ai.feature.db.ViewModelFactory;

import ui.binding.RecordActivityBinding;

import app.voice2.ActivityActionCallbackWrapper;

import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;

import app.ui.listeners.ActivityCallback;
import app.ui.listeners.RecordActivityTask;
import app.ui.listeners.RecordObserver;

import app.ai.adapter.RecordPartAdapter;

import app.core2.ViewFinder;

/**
 * 记录页面
 */
public class RecordActivity extends BaseActivity<RecordActivityBinding> {

    public static final int REQUEST_TYPE_NONE = 0;

    public RecordPartAdapter adapter;
    public RecordViewModel viewModel;
    /**
     * The raw lang extra from the launching intent; it is null when the extra is absent.
     */
    public String language;

    /**
     * These dialog instances are reused across calls, which is why showTipDialog checks isAdded
     * before showing.
     */
    public final CommonDialog tipDialog = new CommonDialog();
    public final EditTextDialogFragment saveDialog = new EditTextDialogFragment();
    public final LoadingDialogFragment recordHelper = new LoadingDialogFragment();

    public long recordStartTime;
    /**
     * Both flags are read in onDestroy; if either is true, the session clean-up there is skipped.
     */
    public boolean exitConfirmed = false;
    /**
     * Registered in initListener with this activity as lifecycle owner, so the dispatcher drops it
     * when the activity is destroyed.
     */
    public final AiBackPressedCallback backPressCallback = new AiBackPressedCallback(this, 10);
    public boolean isPaused = false;

    /**
     * 显示暂停状态 UI。
     */
    public static void showPausedState(RecordActivity activity) {
        // Only updates these three views and leaves isPaused unchanged.
        activity.binding.tvRecordMsg.setText(R.string.ysai_pause);
        activity.binding.ivControl.setImageResource(R.drawable.ai_ic_resume);
        activity.binding.tvControl.setText(R.string.ysai_continue);
    }

    @Override
    public final void onDestroy() {
        // Clean-up runs only when the page is leaving while the recorder is running, recording is
        // not paused and exit was not confirmed; in every other case the recorder is left as it
        // is.
        if (!exitConfirmed && !isPaused && viewModel != null && viewModel.recorder.isRunning()) {
            // With at least one final segment, startRecording(null, null) is called; with none,
            // the record is deleted by id unless recordId is -1.
            if (!viewModel.finalSegments.values().isEmpty()) {
                viewModel.startRecording(null, null);
            } else if (viewModel.recordId != -1L) {
                ExecutorService executor = FeatureRepository.executor;
                RepositoryHolder.repository.deleteSimulInterpById(viewModel.recordId,
                        new RecordViewModelCallback(this.viewModel, 0));
            }
            // Reached after either branch, so the recorder is stopped whenever the clean-up
            // condition held.
            this.viewModel.stopRecording();
        }
        super.onDestroy();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record, null, false);
        int id = R.id.cl_title_bar;
        // id tracks the view being checked so the thrown message names the first missing one; for
        // example, a layout lacking iv_voice_level reports iv_voice_level.
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_control;
                ImageView ivControl = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_control);
                if (ivControl != null) {
                    id = R.id.iv_save;
                    // cl_title_bar, iv_save, ll_bottom_bar, ll_record_msg, tv_save and tv_title
                    // are presence checks only and never reach RecordActivityBinding.
                    if (ViewFinder.findChildViewById(view, R.id.iv_save) != null) {
                        id = R.id.iv_voice_level;
                        ImageView ivVoiceLevel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_voice_level);
                        if (ivVoiceLevel != null) {
                            id = R.id.ll_bottom_bar;
                            if (ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                                id = R.id.ll_control;
                                LinearLayout llControl = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_control);
                                if (llControl != null) {
                                    id = R.id.ll_no_record;
                                    LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view,
                                            R.id.ll_no_record);
                                    if (llNoRecord != null) {
                                        id = R.id.ll_record_msg;
                                        if (ViewFinder.findChildViewById(view, R.id.ll_record_msg) != null) {
                                            id = R.id.ll_save;
                                            LinearLayout llSave = (LinearLayout) ViewFinder.findChildViewById(view,
                                                    R.id.ll_save);
                                            if (llSave != null) {
                                                id = R.id.rv_content;
                                                CustomRecyclerView rvContent = (CustomRecyclerView) ViewFinder
                                                        .findChildViewById(view, R.id.rv_content);
                                                if (rvContent != null) {
                                                    id = R.id.tv_control;
                                                    TextView tvControl = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_control);
                                                    if (tvControl != null) {
                                                        id = R.id.tv_record_msg;
                                                        TextView tvRecordMsg = (TextView) ViewFinder
                                                                .findChildViewById(view, R.id.tv_record_msg);
                                                        if (tvRecordMsg != null) {
                                                            id = R.id.tv_record_time;
                                                            TextView tvRecordTime = (TextView) ViewFinder
                                                                    .findChildViewById(view, R.id.tv_record_time);
                                                            if (tvRecordTime != null) {
                                                                id = R.id.tv_save;
                                                                if (ViewFinder.findChildViewById(view, R.id.tv_save)
                                                                        != null) {
                                                                    id = R.id.tv_title;
                                                                    if (ViewFinder.findChildViewById(view,
                                                                            R.id.tv_title) != null) {
                                                                        return new RecordActivityBinding(
                                                                                (ConstraintLayout) view, ivBack,
                                                                                ivControl, ivVoiceLevel, llControl,
                                                                                llNoRecord, llSave, rvContent,
                                                                                tvControl, tvRecordMsg, tvRecordTime);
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
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        String lang = getIntent().getStringExtra("lang");
        // Logged with the class tag before being stored; a null extra is logged as "lang:null".
        FileLogger.logInfo(tag, "lang:" + lang);
        this.language = lang;
        ViewModelFactory factory = new ViewModelFactory(this);
        this.viewModel = (RecordViewModel) factory.get(RecordViewModel.class);

        // Observers are tied to this activity's lifecycle, so they get updates only while it is at
        // least started and are removed on destroy.
        this.viewModel.getStateData().observe(this, new RecordObserver(this, 0));

        // 各 LiveData 首次使用时创建，并向 recorder 注册对应回调
        if (viewModel.summaryData == null) {
            viewModel.summaryData = new MutableLiveData<>();
            // Registration happens only while the field is null, so a view model that already
            // holds this LiveData gets a new observer but no second recorder listener.
            viewModel.recorder.setResultListener(new RecordViewModelCallback(viewModel, 1));
        }
        viewModel.summaryData.observe(this, new RecordObserver(this, 1));

        if (viewModel.recordListData == null) {
            viewModel.recordListData = new MutableLiveData<>();
            viewModel.recorder.setListener(new RecordViewModelCallback(viewModel, 2));
        }
        viewModel.recordListData.observe(this, new RecordObserver(this, 2));

        if (viewModel.saveStateData == null) {
            viewModel.saveStateData = new MutableLiveData<>();
            // Recorder errors are forwarded into saveStateData, so save-state and error updates
            // reach the same observer, RecordObserver index 3.
            viewModel.recorder.setErrorListener(new LiveDataForwarder(viewModel.saveStateData, 2));
        }
        viewModel.saveStateData.observe(this, new RecordObserver(this, 3));

        if (viewModel.activeData == null) {
            // Starts at FALSE, so observer index 4 receives false as soon as the activity becomes
            // active, before any recorder event.
            viewModel.activeData = new MutableLiveData<>(Boolean.FALSE);
        }
        viewModel.activeData.observe(this, new RecordObserver(this, 4));
    }

	@Override
    public final void initListener() {
        // While this callback is enabled, back presses go to it instead of the default finish.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
        this.binding.ivBack.setOnClickListener(new DispatchClickListener(22, this));
        this.binding.ivControl.setOnClickListener(new RecordActivityTask(this, 0));
        this.binding.llSave.setOnClickListener(new RecordActivityTask(this, 1));
        // adapter is assigned in initView; if initListener ran first, this line would throw
        // NullPointerException.
        this.adapter.listener = new ActivityActionCallbackWrapper(27, this);
    }

    @Override
    public final void initView() {
        // 保持屏幕常亮
        getWindow().addFlags(128);
        adapter = new RecordPartAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(this.adapter);
        binding.rvContent.setHasFixedSize(true);
        // A null item animator turns off add, remove and change animations for every list update.
        binding.rvContent.setItemAnimator(null);
    }

    public final void showTipDialog() {
        // A DialogFragment instance that is already added cannot be shown again; showing it twice
        // would throw IllegalStateException.
        if (tipDialog.isAdded()) {
            return;
        }
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = getString(R.string.ysai_record_tip);
        // A fresh ActivityCallback becomes the confirm action each time the dialog is shown.
        tipDialog.confirmListener = new ActivityCallback(5, this);
        tipDialog.show(getSupportFragmentManager(), tag);
    }

}
