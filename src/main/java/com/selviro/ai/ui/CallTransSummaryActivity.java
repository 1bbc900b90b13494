/*
 * Shows one recorded call in three tabs (a transcript list, an editable markdown summary and a
 * mind map), along with audio playback of the recording. initView builds the list, two WebViews
 * that load a bundled markmap page, and a summary editor that styles markdown as the user types.
 * Given an "id" extra, initData creates the view model, observes its LiveData and passes the
 * record id to the repository with a result handler bound to that view model. The listeners set up
 * in initListener each receive this activity, so they can reach its public fields and helpers.
 * generateMindMap sends the transcript either to a text-summary service or into a chat prompt, and
 * loadMindMap pushes escaped markdown into both WebViews; onResume restarts any polling that has a
 * task id, and onDestroy stops polling and releases the player.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.task.LoadingDialogFragment;
import app.task.LanguageSelectSheet;
import app.task.TemplateSelectDialog;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.g;

import android.text.TextUtils;
import app.util3.AppUtils;
import app.logging.LogUtil;
import app.util3.ActionModule;
import app.util3.PlayerController;
import app.util3.ToastUtil;

import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;

import viewbinding.BaseBinding;

import app.chat2.CallTransSummaryViewModel;
import app.chat2.CallTransSummaryResultHandler;
import app.chat2.TaskStatus;

import java.util.ArrayList;

import provider.DatabaseProvider;

import databinding.AiActivityCallTransSummaryBinding;

import app.dispatch.MultiRoleHolder;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.RecordFieldWriter;

import watcher.MarkdownTextWatcher;

import app.ui.listeners.CallSummaryTask;
import app.ui.listeners.CallTransSummaryObserver;
import app.ui.listeners.CallTransSummaryClickListener;
import app.ui.listeners.CallTransSummaryCallback;
import callsummary.MindMapScriptRunnable;
import app.ui.listeners.SeekBarListener;
import app.ui.listeners.CallTransPlayerCallback;

import app.ai.adapter.TranslationListAdapter;

import app.network.ApiClient;

import app.core2.ViewFinder;

import editor.ItemSuggestionBinding;

import ai.feature.db.ViewModelFactory;

import app.text.Base64Padder;

public class CallTransSummaryActivity extends BaseActivity<AiActivityCallTransSummaryBinding> {
    /**
     * Owns audio playback for the screen; initView attaches its listener, and onDestroy stops and
     * then releases it.
     */
    public final PlayerController player = new PlayerController();
    public final EditTextDialogFragment inputDialog = new EditTextDialogFragment();
    /**
     * Holds the last index given to switchTab; indexes 1, 2 and 3 mean transcript, summary and
     * mind map, and initView starts at 1.
     */
    public int currentTab;
    /**
     * Markdown engine built in initView from DatabaseProvider.builder; it stays null until
     * initView has run.
     */
    public DatabaseProvider markdown;
    public boolean transcribeAvailable;
    public boolean hasTranscript;
    public boolean needTitle = false;
    public CallTransSummaryViewModel viewModel;
    public TranslationListAdapter adapter;

    /**
     * Zero matches none of the cases in switchTab, so passing this index there would leave every
     * panel hidden.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Alias of DEFAULT_INDEX, so it also has the value 0.
     */
    public static final int DEFAULT_STATE = DEFAULT_INDEX;
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public final TemplateSelectDialog templateDialog = new TemplateSelectDialog();
    public final LanguageSelectSheet languageSheet = new LanguageSelectSheet();

    /**
     * One dialog instance is reused for every result message; showResultDialog skips showing it
     * while it is already added.
     */
    public final CommonDialog resultDialog = new CommonDialog();
    public final app.ui.listeners.SummaryHooks controller = new app.ui.listeners.SummaryHooks();

    /**
     * Starts false; nothing in this class changes it, so any toggling happens in the classes that
     * receive the activity.
     */
    public boolean isEditMode = false;

    public final CommonDialog confirmDialog = new CommonDialog();

    /**
     * Starts a mind-map run for the view model's transcript through one of two routes, both
     * sharing a single callback object built from the activity. The cloud/speaking mode flags from
     * AppStateHolder choose the route.
     */
    public static void generateMindMap(CallTransSummaryActivity activity) {
        CallTransSummaryViewModel model = activity.viewModel;
        // A run already marked in progress only shows the wait toast, so repeated taps do not
        // stack requests.
        if (model.mindMapRunning) {
            ToastUtil.show(activity, activity.getString(com.calralix.audio.R.string.ysai_task_wait_tip));
            return;
        }
        // The callback is built before the transcript check, so an empty transcript simply returns
        // without showing anything to the user.
        CallTransSummaryCallback callback = new CallTransSummaryCallback(activity);
        if (!TextUtils.isEmpty(model.transcriptText)) {
            // Clears the ready flag and posts an empty mind-map text so observers drop the
            // previous map before new output arrives.
            model.mindMapReady = false;
            model.getMindMapText().postValue("");
            FeatureRepository repository = RepositoryHolder.repository;
            // Passes the call id to the repository with a RecordFieldWriter that carries an empty
            // string and the code 6, before either route sends a request.
            repository.deleteRecordById(model.callId, new RecordFieldWriter(repository, "", 6));
            AppConfig config = AppStateHolder.state;
            // When neither cloud mode nor speaking mode is on, the transcript goes to the
            // text-summary service and the method returns early. That route never sets
            // mindMapRunning or posts PROCESSING.
            if (!config.isCloudMode() && !config.isSpeakingMode()) {
                ToastUtil.show(activity, activity.getString(com.calralix.audio.R.string.ysai_task_wait_tip));
                // The whole transcript is sent as a single ParagraphInfo whose ws field holds the
                // full text, so the request list always has exactly one entry.
                ArrayList<ParagraphInfo> list = new ArrayList<>();
                ParagraphInfo info = new ParagraphInfo();
                info.setWs(model.transcriptText);
                list.add(info);
                // This path sends the language code, while the GPT prompt below uses
                // model.languageCode.
                String language = model.getLanguageCode();
                // The call is asynchronous; MultiRoleHolder receives the code 8, the view model,
                // the shared callback and false to handle the response.
                ApiClient.getService().textSummary(new IflyTextSummaryRequest(language, list)).enqueue(
                        new MultiRoleHolder(8, model, callback, false));
                return;
            }
            // Marks the run busy before any request is built, so the guard at the top rejects
            // further taps until something clears the flag.
            model.mindMapRunning = true;
            ToastUtil.show(activity, activity.getString(com.calralix.audio.R.string.ysai_task_wait_tip));
            model.getMindMapState().postValue(TaskStatus.PROCESSING);
            // Stores the callback on the view model as summaryJob so the chat route can report
            // back through it.
            model.summaryJob = callback;
            ArrayList<ChatGptMessages> list = new ArrayList<>();
            ChatGptMessages messages = new ChatGptMessages("system", "You are a assistant.");
            // The prompt asks for markdown output in model.languageCode. For example, a code of
            // "en" puts "this language: en" inside the instruction, followed by the raw transcript
            // text.
            ChatGptMessages messages1 = new ChatGptMessages("user", "To summarize the following(All output must return this language: " + model.languageCode + ", Must markdown format, Used for displaying mind maps.): " + model.transcriptText);
            list.add(messages);
            list.add(messages1);
            ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
            body.setMessages(list);
            // The assembled message list, a system line followed by the user prompt, is handed to
            // speakerRecognizer.setHotwords.
            model.speakerRecognizer.setHotwords(body.getMessages());
        }
    }

    /**
     * Shows the shared result dialog with a success or failure icon and the given message.
     */
    public static void showResultDialog(CallTransSummaryActivity activity, boolean success, String message) {
        CommonDialog dialog = activity.resultDialog;
        // If the dialog is already attached, the call does nothing; this prevents an
        // IllegalStateException from showing the same fragment twice, and it means a second
        // message is dropped.
        if (dialog.isAdded()) {
            return;
        }
        dialog.iconRes = success ? com.calralix.audio.R.drawable.ai_ic_success : com.calralix.audio.R.drawable.ai_ic_failed;
        dialog.message = message;
        // No cancel button, so the dialog offers only its single confirm action.
        dialog.showCancel = false;
        // Uses the same fragment tag as showLoading, so tag lookups cannot tell the two dialogs
        // apart.
        dialog.show(activity.getSupportFragmentManager(), "CallTransSummaryActivity");
    }

    @Override
    public final BaseBinding inflateBinding() {
        // Inflates the layout without a parent and checks each required child in a fixed order
        // before building the binding, which avoids failures later on.
        View view = getLayoutInflater().inflate(com.calralix.audio.R.layout.ai_activity_call_trans_summary, null, false);
        // i always holds the id currently being looked up, so when a lookup fails it names the
        // view that was missing. For example, if iv_copy is absent, i still equals iv_copy when
        // the chain falls through.
        int i = com.calralix.audio.R.id.btn_transcribe;
        TextView btnTranscribe = (TextView) ViewFinder.findChildViewById(view, com.calralix.audio.R.id.btn_transcribe);
        if (btnTranscribe != null) {
            i = com.calralix.audio.R.id.cl_title_bar;
            // The title bar, content frame, bottom bar and model warning are checked for presence
            // only and are not passed to the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, com.calralix.audio.R.id.cl_title_bar) != null) {
                i = com.calralix.audio.R.id.et_summary;
                EditText etSummary = (EditText) ViewFinder.findChildViewById(view, com.calralix.audio.R.id.et_summary);
                if (etSummary != null) {
                    i = com.calralix.audio.R.id.fl_content;
                    if ((FrameLayout) ViewFinder.findChildViewById(view, com.calralix.audio.R.id.fl_content) != null) {
                        i = com.calralix.audio.R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, com.calralix.audio.R.id.iv_back);
                        if (ivBack != null) {
                            i = com.calralix.audio.R.id.iv_copy;
                            ImageView ivCopy = (ImageView) ViewFinder.findChildViewById(view, com.calralix.audio.R.id.iv_copy);
                            if (ivCopy != null) {
                                i = com.calralix.audio.R.id.iv_more;
                                ImageView ivMore = (ImageView) ViewFinder.findChildViewById(view, com.calralix.audio.R.id.iv_more);
                                if (ivMore != null) {
                                    i = com.calralix.audio.R.id.iv_play_or_pause;
                                    ImageView ivPlayOrPause = (ImageView) ViewFinder.findChildViewById(view,
                                            com.calralix.audio.R.id.iv_play_or_pause);
                                    if (ivPlayOrPause != null) {
                                        i = com.calralix.audio.R.id.iv_summary_edit;
                                        ImageView ivSummaryEdit = (ImageView) ViewFinder.findChildViewById(view,
                                                com.calralix.audio.R.id.iv_summary_edit);
                                        if (ivSummaryEdit != null) {
                                            i = com.calralix.audio.R.id.iv_transcription;
                                            ImageView ivTranscription = (ImageView) ViewFinder.findChildViewById(view,
                                                    com.calralix.audio.R.id.iv_transcription);
                                            if (ivTranscription != null) {
                                                i = com.calralix.audio.R.id.ll_bottom_bar;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view,
                                                        com.calralix.audio.R.id.ll_bottom_bar) != null) {
                                                    i = com.calralix.audio.R.id.ll_control_bar;
                                                    LinearLayout llControlBar = (LinearLayout) ViewFinder.findChildViewById(view,
                                                            com.calralix.audio.R.id.ll_control_bar);
                                                    if (llControlBar != null) {
                                                        i = com.calralix.audio.R.id.ll_mind_map;
                                                        LinearLayout llMindMap = (LinearLayout) ViewFinder.findChildViewById(view,
                                                                com.calralix.audio.R.id.ll_mind_map);
                                                        if (llMindMap != null) {
                                                            i = com.calralix.audio.R.id.rv_content;
                                                            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                    com.calralix.audio.R.id.rv_content);
                                                            if (rvContent != null) {
                                                                i = com.calralix.audio.R.id.sb_progress;
                                                                SeekBar sbProgress = (SeekBar) ViewFinder.findChildViewById(view,
                                                                        com.calralix.audio.R.id.sb_progress);
                                                                if (sbProgress != null) {
                                                                    i = com.calralix.audio.R.id.sv_summary;
                                                                    ScrollView svSummary = (ScrollView) ViewFinder.findChildViewById(view,
                                                                            com.calralix.audio.R.id.sv_summary);
                                                                    if (svSummary != null) {
                                                                        i = com.calralix.audio.R.id.tv_ai_model_warn;
                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                com.calralix.audio.R.id.tv_ai_model_warn)
                                                                                != null) {
                                                                            i = com.calralix.audio.R.id.tv_duration;
                                                                            TextView tvDuration = (TextView) ViewFinder.findChildViewById(view,
                                                                                    com.calralix.audio.R.id.tv_duration);
                                                                            if (tvDuration != null) {
                                                                                i = com.calralix.audio.R.id.tv_mind_map;
                                                                                TextView tvMindMap = (TextView) ViewFinder.findChildViewById(view,
                                                                                        com.calralix.audio.R.id.tv_mind_map);
                                                                                if (tvMindMap != null) {
                                                                                    i = com.calralix.audio.R.id.tv_now_duration;
                                                                                    TextView tvNowDuration = (TextView) ViewFinder.findChildViewById(view,
                                                                                            com.calralix.audio.R.id.tv_now_duration);
                                                                                    if (tvNowDuration != null) {
                                                                                        i = com.calralix.audio.R.id.tv_summary;
                                                                                        TextView tvSummary = (TextView) ViewFinder.findChildViewById(view,
                                                                                                com.calralix.audio.R.id.tv_summary);
                                                                                        if (tvSummary != null) {
                                                                                            i = com.calralix.audio.R.id.tv_text_mind_map;
                                                                                            TextView tvTextMindMap = (TextView) ViewFinder.findChildViewById(view,
                                                                                                    com.calralix.audio.R.id.tv_text_mind_map);
                                                                                            if (tvTextMindMap != null) {
                                                                                                i = com.calralix.audio.R.id.tv_text_origin;
                                                                                                TextView tvTextOrigin = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        com.calralix.audio.R.id.tv_text_origin);
                                                                                                if (tvTextOrigin != null) {
                                                                                                i = com.calralix.audio.R.id.tv_text_summary;
                                                                                                TextView tvTextSummary = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        com.calralix.audio.R.id.tv_text_summary);
                                                                                                if (tvTextSummary != null) {
                                                                                                i = com.calralix.audio.R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        com.calralix.audio.R.id.tv_title);
                                                                                                if (tvTitle != null) {
                                                                                                i = com.calralix.audio.R.id.wv_mind_map;
                                                                                                WebView wvMindMap = (WebView) ViewFinder.findChildViewById(view,
                                                                                                        com.calralix.audio.R.id.wv_mind_map);
                                                                                                if (wvMindMap != null) {
                                                                                                i = com.calralix.audio.R.id.wv_mind_map_hide;
                                                                                                WebView wvMindMapHide = (WebView) ViewFinder.findChildViewById(view,
                                                                                                        com.calralix.audio.R.id.wv_mind_map_hide);
                                                                                                if (wvMindMapHide != null) {
                                                                                                // Reached only when all lookups returned non-null;
                                                                                                // the root is cast to ConstraintLayout, so the
                                                                                                // layout root must be one.
                                                                                                return new AiActivityCallTransSummaryBinding((ConstraintLayout) view, btnTranscribe,
                                                                                                        etSummary, ivBack, ivCopy, ivMore, ivPlayOrPause, ivSummaryEdit,
                                                                                                        ivTranscription, llControlBar, llMindMap, rvContent, sbProgress,
                                                                                                        svSummary, tvDuration, tvMindMap, tvNowDuration, tvSummary,
                                                                                                        tvTextMindMap, tvTextOrigin, tvTextSummary, tvTitle, wvMindMap,
                                                                                                        wvMindMapHide);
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
        // Any null lookup falls through every nested block to here, and the exception names the
        // first missing view, e.g. "Missing required view with ID: <package>:id/iv_copy".
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // The record id defaults to -1. Without an "id" extra nothing below runs, viewModel stays
        // null, and onResume and onDestroy skip their view-model work.
        long recordId = getIntent().getLongExtra("id", -1L);
        if (recordId != -1L) {
            // 初始化VM
            viewModel = new ViewModelFactory(this).get(CallTransSummaryViewModel.class);
            // The transcribe button starts hidden; whatever shows it again lives in code outside
            // this method.
            binding.btnTranscribe.setVisibility(View.GONE);

            // These three LiveData fields may still be null on a new view model. They are created
            // before observe() is called, which would otherwise fail on a null field.
            if (viewModel.loading == null) {
                viewModel.loading = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
            }
            // Each observer gets this activity and its own code; the codes 0 to 7 are used once
            // each across these registrations.
            viewModel.loading.observe(this, new CallTransSummaryObserver(this, 1));

            if (viewModel.transcriptList == null) {
                viewModel.transcriptList = new androidx.lifecycle.MutableLiveData();
            }
            viewModel.transcriptList.observe(this, new CallTransSummaryObserver(this, 2));

            // The summary, state and mind-map LiveData come from getters and are observed without
            // null checks, unlike the three fields above.
            viewModel.getSummaryText().observe(this, new CallTransSummaryObserver(this, 3));

            viewModel.getSummaryState().observe(this, new CallTransSummaryObserver(this, 4));

            viewModel.getMindMapState().observe(this, new CallTransSummaryObserver(this, 5));

            viewModel.getMindMapText().observe(this, new CallTransSummaryObserver(this, 6));

            if (viewModel.title == null) {
                viewModel.title = new androidx.lifecycle.MutableLiveData();
            }
            viewModel.title.observe(this, new CallTransSummaryObserver(this, 7));

            // Observers are registered before callId is set and the fetch starts, so they are in
            // place when the first results are posted.
            viewModel.getAudioPath().observe(this, new CallTransSummaryObserver(this, 0));

            viewModel.callId = recordId;
            LogUtil.log("fetchRecordInfo id = ", viewModel.callId, "CallTransSummaryViewModel");
            // This always holds here, because callId was just set from recordId, which the outer
            // check already required to differ from -1.
            if (viewModel.callId != -1L) {
                // Passes the id with a CallTransSummaryResultHandler built with the view model and
                // the code 0; the log line above labels this step as fetching the record info.
                RepositoryHolder.repository.deleteRecordById(viewModel.callId, new CallTransSummaryResultHandler(viewModel, 0));
            }
        }
    }

    @Override
    public final void initListener() {
        // Back, more and copy share CallTransSummaryClickListener, told apart by the codes 0, 1
        // and 2.
        binding.ivBack.setOnClickListener(new CallTransSummaryClickListener(this, 0));

        binding.ivMore.setOnClickListener(new CallTransSummaryClickListener(this, 1));

        // Play/pause, transcribe and the three tab labels use CallSummaryTask with the codes 0, 2,
        // 3, 4 and 5.
        binding.ivPlayOrPause.setOnClickListener(new CallSummaryTask(this, 0));

        binding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(0, this));

        // The summary edit icon uses the CallSummaryTask constructor that takes only the activity.
        binding.ivSummaryEdit.setOnClickListener(new CallSummaryTask(this));

        binding.btnTranscribe.setOnClickListener(new CallSummaryTask(this, 2));

        binding.ivCopy.setOnClickListener(new CallTransSummaryClickListener(this, 2));

        binding.tvTextOrigin.setOnClickListener(new CallSummaryTask(this, 3));
        binding.tvTextSummary.setOnClickListener(new CallSummaryTask(this, 4));
        binding.tvTextMindMap.setOnClickListener(new CallSummaryTask(this, 5));
    }

    @Override
    public final void initView() {
        // The adapter for the transcript list is created with 0 and attached to rvContent after
        // its layout manager is set.
        adapter = new TranslationListAdapter(0);
        // Base64Padder.setLayoutManager receives 1 together with the RecyclerView.
        Base64Padder.setLayoutManager(1, binding.rvContent);
        binding.rvContent.setAdapter(adapter);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout of the whole view.
        binding.rvContent.setHasFixedSize(true);
        // Opens on the transcript tab, which also hides the summary and mind-map panels.
        switchTab(1);

        CallTransPlayerCallback listener = new CallTransPlayerCallback(CallTransSummaryActivity.this);
        // Playback events go to a CallTransPlayerCallback that holds this activity.
        player.listener = listener;

        // 思维导图
        WebSettings webSettings = binding.wvMindMap.getSettings();
        // JavaScript must be on for the scripts that loadMindMap posts, and file access lets the
        // page load from android_asset.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 思维导图隐藏
        WebSettings webSettings_hide = binding.wvMindMapHide.getSettings();
        // The hidden WebView gets the same settings, since loadMindMap feeds it the same content
        // and theme.
        webSettings_hide.setJavaScriptEnabled(true);
        webSettings_hide.setAllowFileAccess(true);
        webSettings_hide.setDomStorageEnabled(true);
        webSettings_hide.setUseWideViewPort(true);
        webSettings_hide.setLoadWithOverviewMode(true);

        // A transparent background lets the layout behind show through the map page in both light
        // and dark themes.
        binding.wvMindMap.setBackgroundColor(Color.TRANSPARENT);
        binding.wvMindMapHide.setBackgroundColor(Color.TRANSPARENT);

        // Both views load the same bundled page now, so it has usually finished loading by the
        // time loadMindMap posts content.
        binding.wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
        binding.wvMindMapHide.loadUrl("file:///android_asset/markmap/index.html");

        // The summary editor styles markdown as the user types, using an engine built with
        // the markdown plugin ActionModule(1).
        g builder = DatabaseProvider.builder(this);
        builder.j(new ActionModule(1));
        // The built engine is kept in the markdown field and wrapped for the editor's text
        // watcher.
        markdown = builder.b();
        ItemSuggestionBinding editor = ItemSuggestionBinding.create(markdown);

        // Each edit of etSummary passes through MarkdownTextWatcher, which holds the editor built
        // from this engine.
        binding.etSummary.addTextChangedListener(new MarkdownTextWatcher(editor));
    }

    public final void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * First clears every tab label and hides every panel, then selects and shows only the one that
     * matches the index. An index outside 1 to 3 is still stored in currentTab but leaves all
     * three panels hidden.
     */
    public final void switchTab(int index) {
        currentTab = index;

        binding.tvTextOrigin.setSelected(false);
        binding.tvTextSummary.setSelected(false);
        binding.tvTextMindMap.setSelected(false);

        binding.rvContent.setVisibility(View.GONE);
        binding.svSummary.setVisibility(View.GONE);
        binding.llMindMap.setVisibility(View.GONE);

        switch (index) {
            case 1:
                binding.tvTextOrigin.setSelected(true);
                binding.rvContent.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.tvTextSummary.setSelected(true);
                binding.svSummary.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.tvTextMindMap.setSelected(true);
                binding.llMindMap.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The loading dialog cannot be dismissed by the user; only dismissLoading closes it.
     */
    public final void showLoading() {
        LoadingDialogFragment dialog = loadingDialog;
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "CallTransSummaryActivity");
    }

    /**
     * Sends mind-map markdown to both WebViews, followed by the current light or dark theme.
     */
    public final void loadMindMap(String markdownText) {
        // Null or empty text returns early, so an empty mind-map value leaves the last rendered
        // map in place.
        if (TextUtils.isEmpty(markdownText)) {
            return;
        }
        // 转义后嵌入 JS 字符串
        markdownText = markdownText.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");

        // Work is posted to each view, so it runs on the UI thread in posting order: content for
        // both views (codes 0 and 1), then the theme (codes 2 and 3).
        binding.wvMindMap.post(new MindMapScriptRunnable(this, markdownText, 0));
        binding.wvMindMapHide.post(new MindMapScriptRunnable(this, markdownText, 1));

        // The theme is recalculated on every call, so a map loaded after a dark-mode change gets
        // the new theme name.
        String string = AppUtils.isDarkMode(this) ? "dark" : "light";
        binding.wvMindMap.post(new MindMapScriptRunnable(this, string, 2));
        binding.wvMindMapHide.post(new MindMapScriptRunnable(this, string, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is stopped before release, and this happens whether or not a view model
        // exists.
        PlayerController helper = player;
        helper.stop();
        helper.release();
        CallTransSummaryViewModel model = viewModel;
        // The view model is null when initData found no "id" extra, so polling is stopped only
        // when it exists.
        if (model != null) {
            model.stopSummaryPolling();
            viewModel.stopMindMapPolling();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallTransSummaryViewModel model = viewModel;
        if (model != null) {
            // Each polling job restarts only if its task id is set, so an empty id means there is
            // nothing to resume for that job.
            if (!TextUtils.isEmpty(model.summaryTaskId)) {
                viewModel.startSummaryPolling();
            }
            if (!TextUtils.isEmpty(viewModel.mindMapTaskId)) {
                viewModel.startMindMapPolling();
            }
        }
    }
}
