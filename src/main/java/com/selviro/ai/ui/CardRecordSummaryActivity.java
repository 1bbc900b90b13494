/*
 * Shows one stored recording in three tabs (a transcript list, an editable summary and a mind
 * map), with audio playback linked to the transcript rows. initData reads the record id from the
 * intent, attaches LiveData observers to a RecordViewModel2, and only then asks the repository for
 * the record, so the observers see what the query's callback posts. initViews creates the adapter
 * that setListeners gives a listener to, so initViews must run first. startSummary clears the old
 * summary and then either sends a text-summary request or hands chat messages to the view model.
 * renderMarkdown pushes markdown and a theme name into two WebViews that load a local markmap
 * page, and summary and mind-map polling is restarted in onResume and stopped in onDestroy.
 */
package com.selviro.ai.ui;

import app.task.EditTextDialogFragment;
import app.task.CommonDialog;
import app.task.TemplateSelectDialog;
import app.task.LanguageSelectSheet;
import app.task.LoadingDialogFragment;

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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.g;

import app.util3.PlayerController;
import app.util3.ToastUtil;
import app.util3.FileLogger;
import app.util3.AppUtils;
import app.util3.ActionModule;

import com.calralix.audio.R;
import com.selviro.ai.data.ChatGptMessages;
import com.selviro.ai.data.RecordPartListItem;
import com.selviro.ai.data.request.ChatCompletionsAzureRequestBody;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.request.ParagraphInfo;
import com.selviro.ai.ui.base.BaseActivity;

import app.chat2.RecordViewModel2;
import app.chat2.TaskStatus;

import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import provider.DatabaseProvider;

import ui.binding.CardRecordSummaryBinding;

import app.dispatch.AiMessageBinding;

import app.config2.AppStateHolder;
import app.config2.AppConfig;
import app.config2.RepositoryHolder;
import app.config2.FeatureRepository;

import watcher.MarkdownTextWatcher;

import app.ui.listeners.CardMenuClickListener;
import app.ui.listeners.CardRecordSummaryObserver;
import app.ui.listeners.MarkmapUpdateRunnable;
import app.ui.listeners.RecordListObserver;
import app.ui.listeners.CardRecordSummaryCallback;
import app.ui.listeners.CardRecordSummaryListener;
import app.ui.listeners.CardSummaryCallback2;
import app.ui.listeners.CardRecordPlayerListener;
import app.ui.listeners.CardRecordDebouncedClick;
import app.ui.listeners.SeekBarListener;

import app.ai.adapter.RecordPartAdapter;

import text.TextFormatter;

import app.text.Base64Padder;

import androidx.viewbinding.ViewBinding;

import app.core2.ViewFinder;

import editor.ItemSuggestionBinding;

import ai.feature.db.ViewModelFactory;

public class CardRecordSummaryActivity extends BaseActivity<CardRecordSummaryBinding> {
    public static final int NO_SELECTION = 0;

    /** ViewModel. */
    public RecordViewModel2 viewModel;
    /** 全部转写列表适配器. */
    public RecordPartAdapter recordPartAdapter;
    /** 当前标签页. */
    public int currentTab;
    /**
     * Reused for the activity's lifetime; the isAdded checks in showOptionsDialog and
     * dismissOptionsDialog keep this one instance from being shown twice or dismissed while not
     * shown.
     */
    public final EditTextDialogFragment optionsDialog = new EditTextDialogFragment();
    /**
     * Reused instance, guarded by isAdded in showLoading for the same reason as optionsDialog.
     */
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /** 通用对话框. */
    public final CommonDialog resultDialog = new CommonDialog();
    public final app.ui.listeners.SummaryHooks aiController = new app.ui.listeners.SummaryHooks();
    /**
     * initViews gives it a listener, and onDestroy stops and then releases it.
     */
    public final PlayerController player = new PlayerController();
    public final LanguageSelectSheet placeholderHolder = new LanguageSelectSheet();
    /**
     * Built in initViews; its DAO feeds the summary editor's text watcher.
     */
    public DatabaseProvider database;
    /**
     * showConfirmDialog replaces its listener on every show, so it always points at the current
     * activity.
     */
    public final TemplateSelectDialog confirmDialog = new TemplateSelectDialog();
    public boolean stopping = false;
    public boolean pending = false;

    @Override
    public final ViewBinding inflateBinding() {
        // Inflated with a null parent and attachToRoot false; the root is later cast to
        // ConstraintLayout, so the layout's root must be one.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_card_record_summary, null, false);
        // Holds the id looked up last, so that after a break the exception below can name exactly
        // the view that was missing.
        int id;
        // Any failed lookup breaks out to the throw; only a layout with every listed view reaches
        // the return.
        missingId:
        {
            id = R.id.btn_transcribe;
            TextView btnTranscribe = (TextView) ViewFinder.findView(view, id);
            if (btnTranscribe == null) {
                break missingId;
            }
            id = R.id.cl_title_bar;
            // cl_title_bar, fl_content, ll_bottom_bar and tv_ai_model_warn must exist, but they
            // are only checked and are not passed to the binding.
            if ((ConstraintLayout) ViewFinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.et_summary;
            EditText etSummary = (EditText) ViewFinder.findView(view, id);
            if (etSummary == null) {
                break missingId;
            }
            id = R.id.fl_content;
            if ((FrameLayout) ViewFinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findView(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_copy;
            ImageView ivCopy = (ImageView) ViewFinder.findView(view, id);
            if (ivCopy == null) {
                break missingId;
            }
            id = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewFinder.findView(view, id);
            if (ivMore == null) {
                break missingId;
            }
            id = R.id.iv_play_or_pause;
            ImageView ivPlayOrPause = (ImageView) ViewFinder.findView(view, id);
            if (ivPlayOrPause == null) {
                break missingId;
            }
            id = R.id.iv_summary_edit;
            ImageView ivSummaryEdit = (ImageView) ViewFinder.findView(view, id);
            if (ivSummaryEdit == null) {
                break missingId;
            }
            id = R.id.iv_transcription;
            ImageView ivTranscription = (ImageView) ViewFinder.findView(view, id);
            if (ivTranscription == null) {
                break missingId;
            }
            id = R.id.ll_bottom_bar;
            if ((LinearLayout) ViewFinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.ll_control_bar;
            LinearLayout llControlBar = (LinearLayout) ViewFinder.findView(view, id);
            if (llControlBar == null) {
                break missingId;
            }
            id = R.id.ll_mind_map;
            LinearLayout llMindMap = (LinearLayout) ViewFinder.findView(view, id);
            if (llMindMap == null) {
                break missingId;
            }
            id = R.id.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewFinder.findView(view, id);
            if (rvContent == null) {
                break missingId;
            }
            id = R.id.sb_progress;
            SeekBar sbProgress = (SeekBar) ViewFinder.findView(view, id);
            if (sbProgress == null) {
                break missingId;
            }
            id = R.id.sv_summary;
            ScrollView svSummary = (ScrollView) ViewFinder.findView(view, id);
            if (svSummary == null) {
                break missingId;
            }
            id = R.id.tv_ai_model_warn;
            if ((TextView) ViewFinder.findView(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewFinder.findView(view, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tv_mind_map;
            TextView tvMindMap = (TextView) ViewFinder.findView(view, id);
            if (tvMindMap == null) {
                break missingId;
            }
            id = R.id.tv_now_duration;
            TextView tvNowDuration = (TextView) ViewFinder.findView(view, id);
            if (tvNowDuration == null) {
                break missingId;
            }
            id = R.id.tv_summary;
            TextView tvSummary = (TextView) ViewFinder.findView(view, id);
            if (tvSummary == null) {
                break missingId;
            }
            id = R.id.tv_text_mind_map;
            TextView tvTextMindMap = (TextView) ViewFinder.findView(view, id);
            if (tvTextMindMap == null) {
                break missingId;
            }
            id = R.id.tv_text_origin;
            TextView tvTextOrigin = (TextView) ViewFinder.findView(view, id);
            if (tvTextOrigin == null) {
                break missingId;
            }
            id = R.id.tv_text_summary;
            TextView tvTextSummary = (TextView) ViewFinder.findView(view, id);
            if (tvTextSummary == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findView(view, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.wv_mind_map;
            WebView wvMindMap = (WebView) ViewFinder.findView(view, id);
            if (wvMindMap == null) {
                break missingId;
            }
            id = R.id.wv_mind_map_hide;
            WebView wvMindMapHide = (WebView) ViewFinder.findView(view, id);
            if (wvMindMapHide == null) {
                break missingId;
            }
            // Arguments must stay in the binding constructor's order, because many of them share a
            // type (TextView, ImageView, LinearLayout).
            return new CardRecordSummaryBinding((ConstraintLayout) view, btnTranscribe, etSummary, ivBack, ivCopy,
                    ivMore, ivPlayOrPause, ivSummaryEdit, ivTranscription, llControlBar, llMindMap, rvContent,
                    sbProgress, svSummary, tvDuration, tvMindMap, tvNowDuration, tvSummary, tvTextMindMap,
                    tvTextOrigin, tvTextSummary, tvTitle, wvMindMap, wvMindMapHide);
        }
        // Reached only through a break, with id set to the failing view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // -1 marks a missing extra; in that case viewModel stays null, which is why onDestroy and
        // onResume test it before use.
        long id = getIntent().getLongExtra("id", -1);
        if (id != -1) {
            viewModel = new ViewModelFactory(this).get(RecordViewModel2.class);
            boolean speakingMode = AppStateHolder.state.isSpeakingMode();
            if (speakingMode) {
                // In speaking mode the transcribe button is made visible; otherwise it keeps its
                // layout visibility.
                binding.btnTranscribe.setVisibility(View.VISIBLE);
            }
            // The record list observer also receives speakingMode, so it can adjust its work to
            // that mode.
            viewModel.getRecordList().observe(this, new RecordListObserver(this, speakingMode));
            // The second argument tells the shared observer class which stream it handles: 2 to 5
            // here, and 6, 0 and 1 below.
            viewModel.getTranscriptList().observe(this, new CardRecordSummaryObserver(this, 2));
            viewModel.getSummaryStatus().observe(this, new CardRecordSummaryObserver(this, 3));
            viewModel.getMindMapStatus().observe(this, new CardRecordSummaryObserver(this, 4));
            viewModel.getSummaryText().observe(this, new CardRecordSummaryObserver(this, 5));
            RecordViewModel2 model = viewModel;
            // recordListLive and progressLive are read directly rather than through a getter, so
            // they are created here if absent; calling observe on null would throw.
            if (model.recordListLive == null) {
                model.recordListLive = new MutableLiveData<>();
            }
            model.recordListLive.observe(this, new CardRecordSummaryObserver(this, 6));
            viewModel.getMindMapText().observe(this, new CardRecordSummaryObserver(this, 0));
            if (model.progressLive == null) {
                // Starts as FALSE, so the progress observer gets a value as soon as it becomes
                // active.
                model.progressLive = new MutableLiveData<>(Boolean.FALSE);
            }
            model.progressLive.observe(this, new CardRecordSummaryObserver(this, 1));
            // recordId is set only after every observer is attached, so nothing the query's
            // callback posts is missed.
            model.recordId = id;
            FileLogger.log("CardRecordSummaryViewModel", "fetchRecordInfo id = " + model.recordId);
            long recordId = model.recordId;
            if (recordId != -1L) {
                ExecutorService executor = FeatureRepository.executor;
                RepositoryHolder.repository.queryById(recordId, new app.chat2.CardRecordSummaryCallback(model, 0));
            }
        }
    }

    @Override
    public final void initViews() {
        recordPartAdapter = new RecordPartAdapter();
        Base64Padder.setLayoutManager(1, binding.rvContent);
        binding.rvContent.setAdapter(recordPartAdapter);
        binding.rvContent.setHasFixedSize(true);
        // Shows the initial tab and stores 1 in currentTab, the value updatePlaybackProgress
        // compares against.
        setTab(1);
        player.listener = new CardRecordPlayerListener(this);
        WebSettings settings = binding.wvMindMap.getSettings();
        // Both WebViews get identical settings, because renderMarkdown sends the same updates to
        // both; scripts and file access are enabled for the asset page loaded below.
        settings.setJavaScriptEnabled(true); // 启用 JS
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        WebSettings hideSettings = binding.wvMindMapHide.getSettings();
        hideSettings.setJavaScriptEnabled(true);
        hideSettings.setAllowFileAccess(true);
        hideSettings.setDomStorageEnabled(true);
        hideSettings.setUseWideViewPort(true);
        hideSettings.setLoadWithOverviewMode(true);
        // Transparent backgrounds let the activity background show through behind the map.
        binding.wvMindMap.setBackgroundColor(Color.TRANSPARENT);
        binding.wvMindMapHide.setBackgroundColor(Color.TRANSPARENT);
        // Both views load the same local page; renderMarkdown later posts content and theme
        // updates to each of them.
        binding.wvMindMap.loadUrl("file:///android_asset/markmap/index.html");
        binding.wvMindMapHide.loadUrl("file:///android_asset/markmap/index.html");
        // The database is built here, before the text watcher that receives its DAO is attached to
        // the summary editor.
        g builder = DatabaseProvider.newBuilder(this);
        builder.j(new ActionModule(2));
        database = builder.b();
        ItemSuggestionBinding keywordDao = ItemSuggestionBinding.create(database);
        binding.etSummary.addTextChangedListener(new MarkdownTextWatcher(keywordDao));
    }

    @Override
    public final void setListeners() {
        // A few listener classes are shared and pick their action by code: CardMenuClickListener
        // uses 0 to 3, and CardRecordDebouncedClick uses 0, 2, 3, 4 and its no-code form for
        // summary editing.
        binding.ivBack.setOnClickListener(new CardMenuClickListener(this, 0));
        // 操作选项
        binding.ivMore.setOnClickListener(new CardMenuClickListener(this, 1));
        // 播放/暂停
        binding.ivPlayOrPause.setOnClickListener(new CardRecordDebouncedClick(this, 0));
        // 播放进度
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        // recordPartAdapter is created in initViews; if this ran first, the assignment would
        // throw.
        recordPartAdapter.listener = new CardRecordSummaryListener(this);
        binding.ivSummaryEdit.setOnClickListener(new CardRecordDebouncedClick(this));
        // 立即转写
        binding.btnTranscribe.setOnClickListener(new CardRecordDebouncedClick(this, 2));
        binding.ivCopy.setOnClickListener(new CardMenuClickListener(this, 2));
        // 转写
        binding.tvTextOrigin.setOnClickListener(new CardMenuClickListener(this, 3));
        // 总结
        binding.tvTextSummary.setOnClickListener(new CardRecordDebouncedClick(this, 3));
        // 思维导图
        binding.tvTextMindMap.setOnClickListener(new CardRecordDebouncedClick(this, 4));
    }

    /**
     * 将 Markdown 转义后交给两个思维导图 WebView 渲染，并同步深浅色主题.
     */
    public final void renderMarkdown(final String markdown) {
        // Blank markdown does nothing, so the map keeps whatever it showed before.
        if (!AppUtils.isBlank(markdown)) {
            // Prepares the text for a single-quoted script string. Backslashes go first: "a'b"
            // becomes "a\'b", but if quotes were escaped first, this pass would turn "\'" into
            // "\\'" and the quote would end the string. Dropping \r turns "\r\n" into one "\n".
            String escaped = markdown.replace("\\", "\\\\") // 注意反斜杠要最先处理
                    .replace("'", "\\'") // 单引号
                    .replace("\n", "\\n") // 换行
                    .replace("\r", ""); // 回车
            // Codes 0 and 1 carry the content and codes 2 and 3 the theme, one per view; posts to
            // the same view run in order, so each view gets its content before the theme.
            binding.wvMindMap.post(new MarkmapUpdateRunnable(this, escaped, 0));
            binding.wvMindMapHide.post(new MarkmapUpdateRunnable(this, escaped, 1));
            String color;
            // The theme is read on every call, so a re-render after a dark-mode change sends the
            // new theme.
            if (AppUtils.isDarkMode(this)) {
                color = "dark";
            } else {
                color = "light";
            }
            binding.wvMindMap.post(new MarkmapUpdateRunnable(this, color, 2));
            binding.wvMindMapHide.post(new MarkmapUpdateRunnable(this, color, 3));
        }
    }

    /**
     * 设置标签页
     */
    public final void setTab(final int tab) {
        // currentTab keeps the raw value passed in, not the index TextFormatter.toIndex returns.
        currentTab = tab;
        // Everything is cleared first, so at most one tab ends up selected and visible; an index
        // other than 0, 1 or 2 leaves all three hidden.
        binding.tvTextOrigin.setSelected(false);
        binding.tvTextSummary.setSelected(false);
        binding.tvTextMindMap.setSelected(false);
        binding.rvContent.setVisibility(View.GONE);
        binding.svSummary.setVisibility(View.GONE);
        binding.llMindMap.setVisibility(View.GONE);
        switch (TextFormatter.toIndex(tab)) {
            case 0:
                binding.tvTextOrigin.setSelected(true);
                binding.rvContent.setVisibility(View.VISIBLE);
                // The ivTranscription image changes with the tab and becomes the matching
                // empty-state picture.
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty);
                break;
            case 1:
                binding.tvTextSummary.setSelected(true);
                binding.svSummary.setVisibility(View.VISIBLE);
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty_summary);
                break;
            case 2:
                binding.tvTextMindMap.setSelected(true);
                binding.llMindMap.setVisibility(View.VISIBLE);
                binding.ivTranscription.setImageResource(R.drawable.ai_image_empty_mindmap);
                break;
        }
    }

    /**
     * 显示操作选项弹窗.
     */
    public final void showOptionsDialog() {
        // Showing an already added fragment would fail, hence the check; because it is not
        // cancelable, dismissOptionsDialog is the way it gets closed.
        if (!optionsDialog.isAdded()) {
            optionsDialog.setCancelable(false);
            optionsDialog.show(getSupportFragmentManager(), "CardRecordSummaryActivity");
        }
    }

    /**
     * 隐藏操作选项弹窗.
     */
    public final void dismissOptionsDialog() {
        if (optionsDialog.isAdded()) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Shows the loading dialog (mind-map export, audio share) unless it is already shown.
     */
    public final void showLoading() {
        // Not cancelable, so it stays on screen until code dismisses it.
        if (!loadingDialog.isAdded()) {
            loadingDialog.setCancelable(false);
            loadingDialog.show(getSupportFragmentManager(), "CardRecordSummaryActivity");
        }
    }

    /**
     * Starts a new summary for the activity's view model, unless one is already running.
     */
    public static void startSummary(CardRecordSummaryActivity activity) {
        RecordViewModel2 viewModel = activity.viewModel;
        // autoScrollEnabled works as a busy flag here: while it is true, only the wait toast is
        // shown and nothing is sent.
        if (viewModel.autoScrollEnabled) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            return;
        }
        // The callback is created before the session check, but it is handed on only once a
        // request is actually started.
        CardRecordSummaryCallback playbackListener = new CardRecordSummaryCallback(activity);
        String id = viewModel.sessionId;
        // With a blank sessionId the method returns silently, before any old summary or title has
        // been cleared.
        if (AppUtils.isBlank(id)) {
            return;
        }
        // The old summary text and the stored title are cleared before the new task starts;
        // postValue lets observers receive the empty string whatever thread this runs on.
        viewModel.summaryEnabled = false;
        viewModel.getSummaryText().postValue("");
        ExecutorService executor = FeatureRepository.executor;
        RepositoryHolder.repository.setTitle(viewModel.recordId, "");
        AppConfig state = AppStateHolder.state;
        // Chosen when neither cloud mode nor speaking mode is on; every other case goes to the
        // chat-message branch.
        if (!state.isCloudMode() && !state.isSpeakingMode()) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            List<ParagraphInfo> paragraphs = new ArrayList<>();
            // The request carries one paragraph, whose setWs value is the session id text.
            ParagraphInfo paragraphInfo = new ParagraphInfo();
            paragraphInfo.setWs(viewModel.sessionId);
            paragraphs.add(paragraphInfo);
            String language = viewModel.getLanguageCode();
            // 创建摘要生成任务
            IflyTextSummaryRequest request = new IflyTextSummaryRequest(language, paragraphs);
            // The call is asynchronous; AiMessageBinding with code 9 receives the view model and
            // the callback to handle the response.
            ApiClient.getService().textSummary(request).enqueue(new AiMessageBinding(viewModel, 9, playbackListener));
        } else {
            // Only this branch sets the busy flag, so a second tap while it is true stops at the
            // early return above.
            viewModel.autoScrollEnabled = true;
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            // Marks the mind-map status as PROCESSING, which the code-4 observer attached in
            // initData receives.
            viewModel.getMindMapStatus().postValue(TaskStatus.PROCESSING);
            // The callback is stored on the view model here instead of being passed along with a
            // request.
            viewModel.playbackQueue = playbackListener;
            // 系统信息
            List<ChatGptMessages> chat = new ArrayList<>();
            ChatGptMessages system = new ChatGptMessages("system", "You are a assistant.");
            // The prompt embeds the view model's locale and session id text and asks for markdown
            // output fit for a mind map.
            ChatGptMessages user = new ChatGptMessages("user", TextFormatter.concat("To summarize the following(All output must return this language: ", viewModel.locale, ", Must markdown format, Used for displaying mind maps.): ", viewModel.sessionId));
            chat.add(system);
            chat.add(user);
            // 请求体
            ChatCompletionsAzureRequestBody body = new ChatCompletionsAzureRequestBody();
            body.setMessages(chat);
            // The two messages are handed to playStream through setHotwords.
            viewModel.playStream.setHotwords(body.getMessages());
        }
    }

    public static void showResultDialog(final CardRecordSummaryActivity activity, final boolean success, final String message) {
        CommonDialog resultDialog = activity.resultDialog;
        // The fields are set only when the dialog is not shown; a call made while it is visible is
        // ignored, new message included.
        if (!resultDialog.isAdded()) {
            resultDialog.iconRes = success ? R.drawable.ai_ic_success : R.drawable.ai_ic_failed;
            resultDialog.message = message;
            resultDialog.showCancel = false;
            resultDialog.show(activity.getSupportFragmentManager(), "CardRecordSummaryActivity");
        }
    }

    public static void showConfirmDialog(final CardRecordSummaryActivity activity) {
        // While summary polling runs, a confirm request only shows the wait toast.
        if (activity.viewModel.summaryPolling) {
            ToastUtil.show(activity, activity.getString(R.string.ysai_task_wait_tip));
            return;
        }
        TemplateSelectDialog confirmDialog = activity.confirmDialog;
        if (!confirmDialog.isAdded()) {
            confirmDialog.listener = new CardSummaryCallback2(activity, 1);
            confirmDialog.show(activity.getSupportFragmentManager(), "CardRecordSummaryActivity");
        }
    }

    public static void updatePlaybackProgress(final CardRecordSummaryActivity activity) {
        // The player position is read once and used both for the time label and for the row
        // search.
        long position = activity.player.getPosition();
        activity.binding.tvNowDuration.setText(AppUtils.formatDuration(position));
        List<RecordPartListItem> items = activity.recordPartAdapter.getCurrentList();
        int targetPosition = -1;
        // Finds the first row whose time is after the position: with times 0, 5000, 9000 and
        // position 6000, row 2 is picked; a position past the last time leaves -1 and changes
        // nothing.
        for (int i = 0; i < items.size(); i++) {
            if (position < items.get(i).getTime()) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition != -1) {
            // Highlighting and scrolling happen only while currentTab holds 1, the value initViews
            // sets.
            if (activity.currentTab == 1) {
                RecordPartAdapter adapter = activity.recordPartAdapter;
                int previous = adapter.selectedPosition;
                // The old row and the new row are both refreshed; a previous value below 0 means
                // no row was selected before, so it is skipped.
                if (previous != targetPosition) {
                    adapter.selectedPosition = targetPosition;
                    if (previous >= 0) {
                        adapter.notifyItemChanged(previous);
                    }
                    int current = adapter.selectedPosition;
                    if (current >= 0) {
                        adapter.notifyItemChanged(current);
                    }
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) activity.binding.rvContent.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    // Scrolls only when the target row is off screen, and offset 0 puts it at the
                    // top, so playback does not keep jerking the list.
                    if (targetPosition < firstVisible || targetPosition > lastVisible) {
                        layoutManager.scrollToPositionWithOffset(targetPosition, 0);
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is stopped before it is released.
        player.stop();
        player.release();
        if (viewModel != null) {
            // Stops both polling loops so they do not keep running after the screen is gone.
            viewModel.stopSummaryPolling();
            viewModel.stopMindMapPolling();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (viewModel != null) {
            // Polling restarts only for tasks that have an id, such as work started before the
            // screen went to the background.
            if (!AppUtils.isBlank(viewModel.summaryTaskId)) {
                viewModel.startSummaryPolling();
            }
            if (!AppUtils.isBlank(viewModel.mindMapTaskId)) {
                viewModel.startMindMapPolling();
            }
        }
    }
}
