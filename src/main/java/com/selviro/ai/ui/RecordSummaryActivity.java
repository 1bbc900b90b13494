/*
 * Shows one recording as three switchable views: a list of transcript parts, an editable summary,
 * and a mind map drawn in two WebViews from a bundled markmap page, with audio playback and a seek
 * bar. initData reads the record id from the intent, registers indexed RecordSummaryObserver
 * instances on the view model's LiveData, and asks the repository for the record, so results come
 * back through those observers. User actions go through the listener classes wired in
 * initListeners, which call back into the public fields and static helpers here. Those helpers
 * include summarize, the dialog helpers and highlightCurrentPart. The view model's busy flags and
 * the four task polling calls in onResume and onDestroy tie the screen to work that runs
 * elsewhere.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.task.LoadingDialogFragment;
import app.task.TemplateSelectDialog;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.g;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.util3.ActionModule;
import app.util3.AppUtils;
import app.util3.FileLogger;
import app.util3.PlayerController;
import app.util3.ToastUtil;

import com.calralix.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.chat2.RecordDetailViewModel;
import app.chat2.SummaryResultCallback;
import app.chat2.TaskState2;

import app.network.ApiClient;

import app.ai.adapter.RecordPartAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import provider.DatabaseProvider;

import databinding.AiActivityRecordSummaryBinding;

import app.dispatch.CallbackDispatcher;

import app.config2.AppStateHolder;
import app.config2.RepositoryHolder;
import app.config2.FeatureRepository;

import watcher.MarkdownTextWatcher;

import app.ui.listeners.RecordSummaryObserver;
import app.ui.listeners.RecordSummaryClickListener;
import app.ui.listeners.RecordSummaryMarkmapRunnable;
import app.ui.listeners.RecordSummaryListener;
import app.ui.listeners.SummaryCallbacks;
import app.ui.listeners.RecordSummaryListener2;
import app.ui.listeners.RecordSummaryActionTask;
import app.ui.listeners.SeekBarListener;

import ai.feature.db.ViewModelFactory;

import text.TextFormatter;

import app.text.Base64Padder;

import editor.ItemSuggestionBinding;

/**
 * Fields and helper methods are public, and several helpers are static and take the activity,
 * because the separate listener and observer classes reach them through the activity instance they
 * are given.
 */
public class RecordSummaryActivity extends BaseActivity<AiActivityRecordSummaryBinding> {

    public static final int DEFAULT_TAB;

    /**
     * Stays null when the intent carries no usable id, which is why onDestroy and onResume check
     * it before use.
     */
    public RecordDetailViewModel viewModel;
    public RecordPartAdapter adapter;
    /**
     * Holds the raw index last passed to switchTab, not the ordinal it is mapped to there;
     * highlightCurrentPart only moves the transcript highlight while this equals 1.
     */
    public int currentTab;
    /**
     * Built in initViews and handed to the summary editor's MarkdownTextWatcher.
     */
    public DatabaseProvider database;
    /**
     * The dialogs are single instances reused for every show; each show helper checks isAdded
     * first, so a second request while one is visible is ignored.
     */
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public final EditTextDialogFragment waitDialog = new EditTextDialogFragment();
    public final CommonDialog failureDialog = new CommonDialog();
    public final app.ui.listeners.SummaryHooks summaryJob = new app.ui.listeners.SummaryHooks();
    /**
     * Its listener is set in initViews, its position drives highlightCurrentPart, and onDestroy
     * stops and releases it.
     */
    public final PlayerController playbackTimer = new PlayerController();
    public boolean needGenerateTitle = false;
    /**
     * Shown by showConfirmDialog, which attaches a fresh SummaryCallbacks listener before every
     * show.
     */
    public final TemplateSelectDialog confirmDialog = new TemplateSelectDialog();
    public boolean isEditing = false;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * Inflates without a parent and without attaching, then checks every required child before
     * building the binding, so a layout that lacks one fails at once instead of later on a null
     * field.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record_summary, null, false);
        int id = R.id.cl_title_bar;
        // Before each lookup, id is set to the view about to be checked, so a break out of this
        // block leaves id naming the first view that was missing.
        missingId:
        {
            // Some views, such as this title bar, are only checked for presence and are not passed
            // to the binding constructor.
            if (ViewBindings.findChildViewById(view, R.id.cl_title_bar) == null) {
                break missingId;
            }
            id = R.id.et_summary;
            EditText etSummary = ViewBindings.findChildViewById(view, R.id.et_summary);
            if (etSummary == null) {
                break missingId;
            }
            id = R.id.fl_content;
            if (ViewBindings.findChildViewById(view, R.id.fl_content) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView ivCopy = ViewBindings.findChildViewById(view, R.id.iv_copy);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(view, R.id.iv_more);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = ViewBindings.findChildViewById(view, R.id.iv_play_or_pause);
            if (ivPlayOrPause == null) {
                break missingId;
            }
            id = R.id.iv_summary_edit;
            ImageView ivSummaryEdit = ViewBindings.findChildViewById(view, R.id.iv_summary_edit);
            if (ivSummaryEdit == null) {
                break missingId;
            }
            id = R.id.ll_bottom_bar;
            if (ViewBindings.findChildViewById(view, R.id.ll_bottom_bar) == null) {
                break missingId;
            }
            id = R.id.ll_control_bar;
            LinearLayout llControlBar = ViewBindings.findChildViewById(view, R.id.ll_control_bar);
            if (llControlBar == null) {
                break missingId;
            }
            id = R.id.ll_mind_map;
            ConstraintLayout llMindMap = ViewBindings.findChildViewById(view, R.id.ll_mind_map);
            if (llMindMap == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(view, R.id.rv_content);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.sb_progress;
            SeekBar sbProgress = ViewBindings.findChildViewById(view, R.id.sb_progress);
            if (sbProgress == null) {
                break missingId;
            }
            id = R.id.sv_summary;
            NestedScrollView svSummary = ViewBindings.findChildViewById(view, R.id.sv_summary);
            if (svSummary == null) {
                break missingId;
            }
            id = R.id.tv_ai_model_warn;
            if (ViewBindings.findChildViewById(view, R.id.tv_ai_model_warn) == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(view, R.id.tv_duration);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_mind_map;
            TextView tvMindMap = ViewBindings.findChildViewById(view, R.id.tv_mind_map);
            if (tvMindMap == null) {
                break missingId;
            }
            id = R.id.tv_now_duration;
            TextView tvNowDuration = ViewBindings.findChildViewById(view, R.id.tv_now_duration);
            if (tvNowDuration == null) {
                break missingId;
            }
            id = R.id.tv_summary;
            TextView tvSummary = ViewBindings.findChildViewById(view, R.id.tv_summary);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.tv_text_mind_map;
            TextView tvTextMindMap = ViewBindings.findChildViewById(view, R.id.tv_text_mind_map);
            if (tvTextMindMap == null) {
                break missingId;
            }
            id = R.id.tv_text_origin;
            TextView tvTextOrigin = ViewBindings.findChildViewById(view, R.id.tv_text_origin);
            if (tvTextOrigin == null) {
                break missingId;
            }
            id = R.id.tv_text_summary;
            TextView tvTextSummary = ViewBindings.findChildViewById(view, R.id.tv_text_summary);
            if (tvTextSummary == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.wv_mind_map;
            WebView wvMindMap = ViewBindings.findChildViewById(view, R.id.wv_mind_map);
            if (wvMindMap == null) {
                break missingId;
            }
            id = R.id.wv_mind_map_hide;
            WebView wvMindMapHide = ViewBindings.findChildViewById(view, R.id.wv_mind_map_hide);
            if (wvMindMapHide == null) {
                break missingId;
            }
            // The arguments must stay in the order the binding constructor declares; the root view
            // is cast to ConstraintLayout, so the layout's root must be one.
            return new AiActivityRecordSummaryBinding((ConstraintLayout) view, etSummary,
                    ivBack, ivCopy, ivMore, ivPlayOrPause, ivSummaryEdit,
                    llControlBar, llMindMap, rvContent, sbProgress, svSummary,
                    tvDuration, tvMindMap, tvNowDuration, tvSummary, tvTextMindMap,
                    tvTextOrigin, tvTextSummary, tvTitle, wvMindMap, wvMindMapHide);
        }
        // Reached only through a break; for example, if iv_copy is absent, id still holds
        // R.id.iv_copy and the message ends with that view's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * initListeners dereferences adapter, so it depends on this method having run first.
     */
    @Override
    public final void initViews() {
        adapter = new RecordPartAdapter();
        // highlightCurrentPart casts this list's layout manager to LinearLayoutManager, so
        // whatever is installed here must be one, or null.
        Base64Padder.setLayoutManager(1, ((AiActivityRecordSummaryBinding) binding).rvContent);
        ((AiActivityRecordSummaryBinding) binding).rvContent.setAdapter(adapter);
        ((AiActivityRecordSummaryBinding) binding).rvContent.setHasFixedSize(true);
        // Opens on index 1, the same index that highlightCurrentPart requires before it highlights
        // transcript rows.
        switchTab(1);
        RecordSummaryListener listener = new RecordSummaryListener(this, 1);
        this.playbackTimer.listener =listener;
        // Both WebViews load the same bundled asset page with identical settings, because
        // renderMarkmap sends the same markdown and theme to both; JavaScript and DOM storage are
        // enabled for that page, and file access allows its file URL to load.
        WebSettings s = ((AiActivityRecordSummaryBinding) binding).wvMindMap.getSettings();
        s.setJavaScriptEnabled(true);
        s.setAllowFileAccess(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        WebSettings s2 = ((AiActivityRecordSummaryBinding) binding).wvMindMapHide.getSettings();
        s2.setJavaScriptEnabled(true);
        s2.setAllowFileAccess(true);
        s2.setDomStorageEnabled(true);
        s2.setUseWideViewPort(true);
        s2.setLoadWithOverviewMode(true);
        ((AiActivityRecordSummaryBinding) binding).wvMindMap.setBackgroundColor(Color.TRANSPARENT);
        ((AiActivityRecordSummaryBinding) binding).wvMindMapHide.setBackgroundColor(Color.TRANSPARENT);
        ((AiActivityRecordSummaryBinding) binding).wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
        ((AiActivityRecordSummaryBinding) binding).wvMindMapHide.loadUrl("file:///android_asset/markmap/index.html");
        // The database must exist before the text watcher below is built, since
        // ItemSuggestionBinding.create receives it.
        g rb = DatabaseProvider.builder(this);
        rb.j(new ActionModule(3));
        database = rb.b();
        ((AiActivityRecordSummaryBinding) binding).etSummary.addTextChangedListener(new MarkdownTextWatcher(ItemSuggestionBinding.create(database)));
    }

    @Override
    public final void initData() {
        // An id of -1 means the extra is absent; then no view model is created, nothing is
        // observed and nothing is loaded.
        long id = getIntent().getLongExtra("id", -1L);
        if (id != -1L) {
            viewModel = (RecordDetailViewModel) new ViewModelFactory(this).get(RecordDetailViewModel.class);
            // The second argument selects what each RecordSummaryObserver does, so each index must
            // stay paired with the LiveData it is registered on here (0 part list through 7
            // progress).
            viewModel.getPartList().observe(this, new RecordSummaryObserver(this, 0));
            viewModel.getSummaryText().observe(this, new RecordSummaryObserver(this, 1));
            viewModel.getSummaryState().observe(this, new RecordSummaryObserver(this, 2));
            viewModel.getMindMapState().observe(this, new RecordSummaryObserver(this, 3));
            viewModel.getMindMapText().observe(this, new RecordSummaryObserver(this, 4));
            // title and progressLive are plain fields that may still be null, so they are created
            // before observe is called on them; progress starts as FALSE.
            if (viewModel.title == null) {
                viewModel.title = new MutableLiveData<>();
            }
            viewModel.title.observe(this, new RecordSummaryObserver(this, 5));
            viewModel.getMindMapDraft().observe(this, new RecordSummaryObserver(this, 6));
            if (viewModel.progressLive == null) {
                viewModel.progressLive = new MutableLiveData<>(Boolean.FALSE);
            }
            viewModel.progressLive.observe(this, new RecordSummaryObserver(this, 7));
            // recordId is assigned only after every observer is registered, and the repository
            // query below uses it.
            viewModel.recordId = id;
            FileLogger.logDebug("RecordSummaryViewModel", "fetchRecordInfo id = " + viewModel.recordId);
            if (viewModel.recordId != -1L) {
                ExecutorService executor = FeatureRepository.executor;
                // The query runs with a SummaryResultCallback bound to the view model, which
                // receives the record when it arrives.
                RepositoryHolder.repository.queryById(viewModel.recordId, new SummaryResultCallback(viewModel, 0));
            }
        }
    }

    /**
     * The integer passed to each listener picks which action that shared listener class performs
     * for this view.
     */
    @Override
    public final void initListeners() {
        ((AiActivityRecordSummaryBinding) binding).ivBack.setOnClickListener(new RecordSummaryClickListener(this, 2));
        ((AiActivityRecordSummaryBinding) binding).ivMore.setOnClickListener(new RecordSummaryClickListener(this, 3));
        ((AiActivityRecordSummaryBinding) binding).ivPlayOrPause.setOnClickListener(new RecordSummaryActionTask(this, 0));
        ((AiActivityRecordSummaryBinding) binding).sbProgress.setOnSeekBarChangeListener(new SeekBarListener(2, this));
        // The adapter's row listener is the same RecordSummaryListener2 type that summarize hands
        // to the text summary callback.
        adapter.listener=new RecordSummaryListener2(this);
        ((AiActivityRecordSummaryBinding) binding).ivSummaryEdit.setOnClickListener(new RecordSummaryActionTask(this));
        ((AiActivityRecordSummaryBinding) binding).ivCopy.setOnClickListener(new RecordSummaryClickListener(this, 0));
        ((AiActivityRecordSummaryBinding) binding).tvTextOrigin.setOnClickListener(new RecordSummaryClickListener(this, 1));
        ((AiActivityRecordSummaryBinding) binding).tvTextSummary.setOnClickListener(new RecordSummaryActionTask(this, 2));
        ((AiActivityRecordSummaryBinding) binding).tvTextMindMap.setOnClickListener(new RecordSummaryActionTask(this, 3));
    }

    /**
     * Clears the selection and hides all three content views first, so after a mapped ordinal of
     * 0, 1 or 2 exactly one tab label is selected and one view is visible; any other ordinal
     * leaves all of them hidden.
     */
    public final void switchTab(int tabIndex) {
        this.currentTab = tabIndex;
        ((AiActivityRecordSummaryBinding) this.binding).tvTextOrigin.setSelected(false);
        ((AiActivityRecordSummaryBinding) this.binding).tvTextSummary.setSelected(false);
        ((AiActivityRecordSummaryBinding) this.binding).tvTextMindMap.setSelected(false);
        ((AiActivityRecordSummaryBinding) this.binding).rvContent.setVisibility(View.GONE);
        ((AiActivityRecordSummaryBinding) this.binding).svSummary.setVisibility(View.GONE);
        ((AiActivityRecordSummaryBinding) this.binding).llMindMap.setVisibility(View.GONE);
        // The index is mapped through TextFormatter.ordinal, so the raw index and the case number
        // need not match.
        switch (TextFormatter.ordinal(tabIndex)) {
            case 0:
                ((AiActivityRecordSummaryBinding) this.binding).tvTextOrigin.setSelected(true);
                ((AiActivityRecordSummaryBinding) this.binding).rvContent.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((AiActivityRecordSummaryBinding) this.binding).tvTextSummary.setSelected(true);
                ((AiActivityRecordSummaryBinding) this.binding).svSummary.setVisibility(View.VISIBLE);
                break;
            case 2:
                ((AiActivityRecordSummaryBinding) this.binding).tvTextMindMap.setSelected(true);
                ((AiActivityRecordSummaryBinding) this.binding).llMindMap.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The isAdded check makes this a no-op when the loading dialog is not showing.
     */
    public final void dismissLoadingDialog() {
        if (!this.loadingDialog.isAdded()) {
            return;
        }
        this.loadingDialog.dismiss();
    }

    /**
     * While summaryDone is true, the user gets the wait tip instead of the dialog.
     */
    public static void showConfirmDialog(RecordSummaryActivity activity) {
        if (activity.viewModel.summaryDone) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
        } else {
            if (activity.confirmDialog.isAdded()) {
                return;
            }
            activity.confirmDialog.listener = new SummaryCallbacks(activity);
            activity.confirmDialog.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
        }
    }

    /**
     * partsLoaded acts as a busy flag: while it is true, any call only shows the wait tip. A blank
     * lastQuery returns silently with nothing reset.
     */
    public static void summarize(RecordSummaryActivity activity) {
        RecordDetailViewModel viewModel = activity.viewModel;
        if (viewModel.partsLoaded) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            return;
        }
        RecordSummaryListener2 listener2 = new RecordSummaryListener2(activity);
        if (AppUtils.isBlank(viewModel.lastQuery)) {
            return;
        }
        // Before either request, the mind map is marked not done, its text is cleared to an empty
        // string and the stored title is set to an empty string.
        viewModel.mindMapDone = false;
        viewModel.getMindMapText().postValue("");
        ExecutorService executor = FeatureRepository.executor;
        RepositoryHolder.repository.setTitle(viewModel.recordId, "");

        // Cloud or speaking mode sends a chat prompt; every other mode sends the text to the
        // summary service.
        if (AppStateHolder.state.isCloudMode() || AppStateHolder.state
                .isSpeakingMode()) {
            // Only this branch sets the busy flag and marks the mind map as PROCESSING; the
            // service branch below leaves both untouched.
            viewModel.partsLoaded = true;
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            viewModel.getMindMapState().postValue(TaskState2.PROCESSING);
            // The result of the chat request is routed through chatRepository. It must be set
            // before the request is sent.
            viewModel.chatRepository = new app.ui.listeners.StartRecognitionTask(activity);
            // The list holds a system message followed by a user message that embeds the view
            // model's language and the whole lastQuery.
            ArrayList<ChatGptMessages> messages = new ArrayList<>();
            ChatGptMessages m = new ChatGptMessages("system", "You are a assistant.");
            ChatGptMessages m2 = new ChatGptMessages(
                    "user",
                    TextFormatter.concat("To summarize the following(All output must return this language: ", viewModel.language,
                            ", Must markdown format, Used for displaying mind maps.): ", viewModel.lastQuery));
            messages.add(m);
            messages.add(m2);
            ChatCompletionsAzureRequestBody requestBody = new ChatCompletionsAzureRequestBody();
            requestBody.setMessages(messages);
            // Only the message list reaches summaryStream; the request body just builds that list.
            viewModel.summaryStream.setHotwords(requestBody.getMessages());
        } else {
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            // The whole lastQuery goes into a single ParagraphInfo. The call is enqueued
            // asynchronously, and its result is handled by a CallbackDispatcher of mode 9 that
            // holds the view model and listener2.
            ArrayList<ParagraphInfo> paragraphInfoArrayList = new ArrayList<>();
            ParagraphInfo paragraphInfo = new ParagraphInfo();
            paragraphInfo.setWs(viewModel.lastQuery);
            paragraphInfoArrayList.add(paragraphInfo);
            ApiClient.getService().textSummary(new IflyTextSummaryRequest(viewModel.getLanguageCode(), paragraphInfoArrayList)).enqueue(new CallbackDispatcher(9, viewModel, listener2, false));
        }
    }

    /**
     * The loading dialog cannot be dismissed by the user, so dismissLoadingDialog is the way to
     * close it.
     */
    public final void showLoadingDialog() {
        if (this.loadingDialog.isAdded()) {
            return;
        }
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show(getSupportFragmentManager(), "RecordSummaryActivity");
    }

    /**
     * If the failure dialog is already showing, the new message is dropped and the first one stays
     * on screen.
     */
    public static void showFailure(RecordSummaryActivity activity, String message) {
        if (activity.failureDialog.isAdded()) {
            return;
        }
        activity.failureDialog.iconRes = R.drawable.ai_ic_failed;
        activity.failureDialog.message = message;
        activity.failureDialog.setCancelable(false);
        activity.failureDialog.show(activity.getSupportFragmentManager(), "RecordSummaryActivity");
    }

    /**
     * Always refreshes the elapsed-time label, then looks for the first part whose time is greater
     * than the playback position. For example, with times 0, 5000 and 12000 and position 7000,
     * index 0 and index 1 fail the test and index 2 matches.
     */
    public static void highlightCurrentPart(RecordSummaryActivity activity) {
        int index = -1;
        long position = activity.playbackTimer.getPosition();
        ((AiActivityRecordSummaryBinding) activity.binding).tvNowDuration.setText(AppUtils.formatDuration(position));
        List<RecordPartListItem> list = activity.adapter.getCurrentList();
        int i = 0;
        while (true) {
            // When the list is empty, or the position is at or past every part's time, index stays
            // -1 and nothing is highlighted or scrolled.
            if (i >= list.size()) {
                break;
            } else if (position < list.get(i).getTime()) {
                index = i;
                break;
            } else {
                i++;
            }
        }
        if (index != -1 && activity.currentTab == 1) {
            RecordPartAdapter adapter = activity.adapter;
            // Both the old and the new row are refreshed so the old one loses its highlight; a
            // negative previous value means no row was highlighted and is skipped.
            int previous = adapter.selectedPosition;
            if (previous != index) {
                adapter.selectedPosition = index;
                if (previous >= 0) {
                    adapter.notifyItemChanged(previous);
                }
                int current = adapter.selectedPosition;
                if (current >= 0) {
                    adapter.notifyItemChanged(current);
                }
            }
            // Scrolls only when the highlighted row is outside the visible range, putting it at
            // the top; while no row is visible, the first and last positions are -1, so any index
            // scrolls.
            LinearLayoutManager manager = (LinearLayoutManager) ((AiActivityRecordSummaryBinding) activity.binding).rvContent.getLayoutManager();
            if (manager != null) {
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                if (index < first || index > last) {
                    manager.scrollToPositionWithOffset(index, 0);
                }
            }
        }
    }

    /**
     * A blank value returns early and leaves the current mind map unchanged.
     */
    public final void renderMarkmap(String value) {
        if (AppUtils.isBlank(value)) {
            return;
        }
        FileLogger.logDebug("RecordSummaryActivity", "updateMarkmap " + value);
        // Escape the markdown so it can be embedded in a single-quoted JavaScript string
        String b = value
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "");
        ((AiActivityRecordSummaryBinding) binding).wvMindMap.post(new RecordSummaryMarkmapRunnable(this, b, 0));
        ((AiActivityRecordSummaryBinding) binding).wvMindMapHide.post(new RecordSummaryMarkmapRunnable(this, b, 1));
        // Each WebView gets two runnables, one with the markdown and one with the theme. Posts on
        // one view run on the UI thread in the order they were posted, so the content runnable
        // runs before the theme runnable.
        String theme = AppUtils.isDarkMode(this) ? "dark" : "light";
        ((AiActivityRecordSummaryBinding) binding).wvMindMap.post(new RecordSummaryMarkmapRunnable(this, theme, 2));
        ((AiActivityRecordSummaryBinding) binding).wvMindMapHide.post(new RecordSummaryMarkmapRunnable(this, theme, 3));
    }

    @Override
    public final void onDestroy() {
        // Playback is stopped before its resources are released, and super.onDestroy runs last,
        // after the view model's polling is stopped.
        this.playbackTimer.stop();
        this.playbackTimer.release();
        if (this.viewModel != null) {
            this.viewModel.stopSummaryPolling();
            this.viewModel.stopMindMapPolling();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.viewModel != null) {
            // Polling restarts only for tasks whose id is not blank, so a summary or mind map
            // still in progress is picked up again when the screen returns.
            if (!AppUtils.isBlank(this.viewModel.summaryTaskId)) {
                this.viewModel.startSummaryPolling();
            }
            if (!AppUtils.isBlank(this.viewModel.mindMapTaskId)) {
                this.viewModel.startMindMapPolling();
            }
        }
    }
}
