/*
 * Shows the saved recordings in a list that can switch into a multi-select delete mode. The base
 * activity's hooks inflate and check the layout, get the view model and observe its status, build
 * the adapter, and wire the click handlers. Each resume then queues a background task whose result
 * handler is given the view model. The items list holds a selection flag for each record, and
 * setEditMode and setAllSelected keep the title bar, bottom buttons, delete button and adapter in
 * step with those flags. Whether the back button is visible serves as the edit-mode flag that
 * onBackPressed reads.
 */
package com.selviro.ai.ui;

import app.task.CommonDialog;
import app.task.EditTextDialogFragment;
import app.task.LanguageSelectorDialog;
import app.task.LoadingDialogFragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AppResultContract;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ItemDiffCallback;
import app.dialog.ObserverDispatcher;

import com.bumptech.glide.manager.r_2;
import com.hjq.shape.view.ShapeTextView;
import com.calralix.audio.R;
import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.ui.base.BaseActivity;

import viewbinding.ViewBinding;

import app.chat2.AudioRecordListResultHandler;
import app.chat2.RecordSaveViewModel;

import app.ai.dispatch.TaskDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ai.feature.db.ViewModelFactory;

import ui.binding.RecordListBinding;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import app.config2.ResultKey;

import analytics.Analytics;

import app.text.Base64Padder;

import app.ui.listeners.MultiCallback2;
import app.ui.listeners.RecordListClickListener;
import app.ui.listeners.RecordListImportCallback;
import app.ui.listeners.RecordSummaryTask;

import app.ai.adapter.MultiTypeRecordAdapter;

import app.core2.ViewFinder;

public class RecordListActivity extends BaseActivity<RecordListBinding> {
    public static final int defaultMode = 0;
    public RecordSaveViewModel viewModel;
    public final CommonDialog recordHolder = new CommonDialog();
    /**
     * Holds the records and their selection flags. setAllSelected changes the flags on these same
     * objects and hands this list to the adapter, and getSelectedCount counts from it.
     */
    public List<AudioRecordListItem> items = new ArrayList<>();
    public String pendingKey;
    public MultiTypeRecordAdapter adapter;
    /**
     * Registered while the activity is being constructed, because registration is only allowed
     * before the activity starts. The picked result goes to an import callback built on this
     * activity.
     */
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(new AppResultContract(5), new RecordListImportCallback(this));
    public final LoadingDialogFragment timeFormatter = new LoadingDialogFragment();
    public final EditTextDialogFragment durationHelper = new EditTextDialogFragment();
    public final LanguageSelectorDialog sizeFormatter = new LanguageSelectorDialog();

    @Override
    public final void onBackPressed() {
        // Back is hidden only in edit mode, so a hidden back button means the press leaves edit
        // mode instead of closing the screen.
        if (binding.ivBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            setEditMode(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reload the record list on the background executor
        FeatureRepository repository = RepositoryHolder.repository;
        // The task is built from the shared repository, the code 12 and a handler holding the view
        // model. It runs on the repository's executor, not on the main thread.
        FeatureRepository.executor.execute(new TaskDispatcher(repository, 12, new AudioRecordListResultHandler(viewModel, 0)));
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_record_list, null, false);
        // Each view's ID is stored before it is looked up, so when a lookup fails the nested
        // checks fall through with id naming that view. For example, a missing iv_delete_sel
        // leaves id at R.id.iv_delete_sel, and the exception reports its resource name.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_delete_sel;
                ImageView ivDeleteSel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete_sel);
                if (ivDeleteSel != null) {
                    id = R.id.ll_bottom_bar;
                    // The title bar and bottom bar are only checked for presence. They are not
                    // passed into the binding.
                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_bar) != null) {
                        id = R.id.ll_no_record;
                        LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_no_record);
                        if (llNoRecord != null) {
                            id = R.id.rv_content;
                            RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                            if (rvContent != null) {
                                id = R.id.tv_delete;
                                ShapeTextView tvDelete = (ShapeTextView) ViewFinder.findChildViewById(view, R.id.tv_delete);
                                if (tvDelete != null) {
                                    id = R.id.tv_delete_sel_all;
                                    TextView tvDeleteSelAll = (TextView) ViewFinder.findChildViewById(view, R.id.tv_delete_sel_all);
                                    if (tvDeleteSelAll != null) {
                                        id = R.id.tv_delete_sel_cancel;
                                        TextView tvDeleteSelCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_delete_sel_cancel);
                                        if (tvDeleteSelCancel != null) {
                                            id = R.id.tv_import_audio;
                                            TextView tvImportAudio = (TextView) ViewFinder.findChildViewById(view, R.id.tv_import_audio);
                                            if (tvImportAudio != null) {
                                                id = R.id.tv_start_record;
                                                TextView tvStartRecord = (TextView) ViewFinder.findChildViewById(view, R.id.tv_start_record);
                                                if (tvStartRecord != null) {
                                                    id = R.id.tv_title;
                                                    TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        // The root view is cast to ConstraintLayout, so the
                                                        // layout's top element must be one.
                                                        return new RecordListBinding((ConstraintLayout) view, ivBack, ivDeleteSel, llNoRecord,
                                                                rvContent, tvDelete, tvDeleteSelAll, tvDeleteSelCancel, tvImportAudio, tvStartRecord, tvTitle);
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
    public final void initViewModel() {
        r_2 preferenceStore = ResultKey.first;
        // The entry event is logged only when this flag is set. The event name depends on speaking
        // mode, and the count is always 1.
        if (preferenceStore.b) {
            boolean speakingMode = AppStateHolder.state.isSpeakingMode();
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            String event = speakingMode ? "recording_summary_enter_microsoft" : "recording_summary_enter";
            Analytics.track((Context) preferenceStore.d, event, params);
        }
        viewModel = (RecordSaveViewModel) new ViewModelFactory(this).get(RecordSaveViewModel.class);
        // The status LiveData is created here if absent, so the observe call below never runs on
        // null. The observer is given tag 8 and this activity.
        if (viewModel.status == null) {
            viewModel.status = new MutableLiveData();
        }
        viewModel.status.observe(this, new ObserverDispatcher(8, this));
    }

    @Override
    public final void bindListeners() {
        // These handlers share one listener class and are told apart by index 0 to 4. Import and
        // start record use a separate class with index 0 and 1.
        binding.ivBack.setOnClickListener(new RecordListClickListener(this, 0));

        binding.ivDeleteSel.setOnClickListener(new RecordListClickListener(this, 1));
        binding.tvDeleteSelAll.setOnClickListener(new RecordListClickListener(this, 2));
        binding.tvDeleteSelCancel.setOnClickListener(new RecordListClickListener(this, 3));
        binding.tvImportAudio.setOnClickListener(new RecordSummaryTask(this, 0));
        binding.tvStartRecord.setOnClickListener(new RecordSummaryTask(this, 1));
        binding.tvDelete.setOnClickListener(new RecordListClickListener(this, 4));

        // adapter is only created in initRecyclerView, so that method must run before this one or
        // this line throws.
        adapter.payload = new MultiCallback2(0, this);
    }

    @Override
    public final void initRecyclerView() {
        Base64Padder.setLayoutManager(1, binding.rvContent);
        binding.rvContent.setHasFixedSize(true);
        adapter = new MultiTypeRecordAdapter(new ItemDiffCallback(5), 0);
        adapter.editMode = false;
        binding.rvContent.setAdapter(adapter);
        AppConfig appConfig = AppStateHolder.state;
        // Import is shown in speaking mode or whenever cloud mode is off. With cloud mode on and
        // speaking mode off it is hidden. setEditMode(false) repeats this rule.
        binding.tvImportAudio.setVisibility(appConfig.isSpeakingMode() || !appConfig.isCloudMode() ? View.VISIBLE : View.GONE);
    }

    public final int getSelectedCount() {
        // Walks every item on each call. An empty list gives 0.
        int selectedCount = 0;
        for (AudioRecordListItem item : items) {
            if (item.isSel()) selectedCount++;
        }
        return selectedCount;
    }

    public final void setEditMode(boolean edit) {
        int importVisibility = View.VISIBLE;
        int showImport = 1;
        if (edit) {
            // Selection is cleared first so each edit session starts with nothing selected and the
            // delete button disabled, which the next steps also set.
            setAllSelected(false);
            binding.tvDeleteSelAll.setText(getString(R.string.ysai_lyzj_sel_all));
            binding.tvDelete.setEnabled(false);
            // Hiding back here is what onBackPressed reads as being in edit mode.
            binding.ivBack.setVisibility(View.GONE);
            binding.tvDeleteSelAll.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(getString(R.string.ysai_lyzj_sel_title));
            binding.tvDeleteSelCancel.setVisibility(View.VISIBLE);
            binding.ivDeleteSel.setVisibility(View.GONE);
            binding.tvImportAudio.setVisibility(View.GONE);
            binding.tvStartRecord.setVisibility(View.GONE);
            binding.tvDelete.setVisibility(View.VISIBLE);
            // notifyDataSetChanged rebinds all rows so each one redraws for the new mode.
            adapter.editMode = true;
            adapter.notifyDataSetChanged();
        } else {
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.tvDeleteSelAll.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.ysai_record_summary));
            binding.tvDeleteSelCancel.setVisibility(View.GONE);
            binding.ivDeleteSel.setVisibility(View.VISIBLE);
            AppConfig appConfig = AppStateHolder.state;
            // showImport ends at 0 only with cloud mode on and speaking mode off, which maps to
            // GONE. Otherwise import stays VISIBLE.
            if (!appConfig.isSpeakingMode() && appConfig.isCloudMode()) showImport = 0;
            TextView textView = binding.tvImportAudio;
            if (showImport == 0) {
                importVisibility = View.GONE;
            }
            textView.setVisibility(importVisibility);
            binding.tvStartRecord.setVisibility(View.VISIBLE);
            binding.tvDelete.setVisibility(View.GONE);
            adapter.editMode = false;
            adapter.notifyDataSetChanged();
        }
    }

    public final void setAllSelected(boolean selected) {
        // Flags are changed on the existing item objects and the same list is resubmitted. The
        // explicit notifyDataSetChanged then makes every row rebind with the new flags.
        for (AudioRecordListItem item : items) {
            item.setSel(selected);
        }
        adapter.submitList(items);
        adapter.notifyDataSetChanged();
        // Delete is enabled only while at least one item is selected. Selecting all on a non-empty
        // list enables it, while clearing the selection or an empty list disables it.
        binding.tvDelete.setEnabled(getSelectedCount() > 0);
    }

}
