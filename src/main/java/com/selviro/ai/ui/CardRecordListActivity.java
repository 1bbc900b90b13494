/*
 * Shows a list of card records and lets the user switch into an edit mode to select and delete
 * them. initViewModel attaches lifecycle-bound observers to the view model's record list and to
 * the service's mic state. initViews builds the adapter, and initListeners wires the buttons and
 * the adapter's callback, so it must run after the adapter exists. Each resume queues a task on
 * the repository executor with a callback bound to the view model. updateRecordList replaces the
 * list while keeping earlier selections by id. setEditMode keeps the back button's visibility and
 * the adapter's editMode flag in step, and onBackPressed reads that visibility as the mode.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeRecordAdapter;
import ui.binding.CardRecordBinding2;
import app.chat2.RecordListCallback;
import app.chat2.RecordListViewModel;
import app.config2.FeatureRepository;
import app.config2.RepositoryHolder;
import androidx.viewbinding.ViewBinding;
import app.dialog.ItemDiffCallback;
import ai.feature.db.ViewModelFactory;
import app.ui.listeners.CardRecordListClickListener;
import app.ui.listeners.CardRecordObserver2;
import app.ui.listeners.UiActionTask;
import app.task.CommonDialog;
import app.text.Base64Padder;
import app.voice2.ActivityActionCallbackWrapper;
import app.ai.dispatch.TaskDispatcher;
import app.core2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.calralix.audio.R;
import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.service.CardRecordBgService;
import com.selviro.ai.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a CardRecordBinding2 layout. The recordList field is the list the selection helpers read
 * and mutate, and the adapter displays it.
 */
public class CardRecordListActivity extends BaseActivity<CardRecordBinding2> {

    public static final int DEFAULT_MODE = 0;

    /**
     * Created in initViews. Every method that touches it assumes initViews has already run.
     */
    public MultiTypeRecordAdapter adapter;
    /**
     * Starts empty, so selection counts are 0 until updateRecordList replaces it.
     */
    public List<CardRecordListItem> recordList = new ArrayList<>();
    public RecordListViewModel viewModel;
    public final CommonDialog helper = new CommonDialog();

    /**
     * The back arrow is hidden only while edit mode is on. So in edit mode, back leaves edit mode,
     * and otherwise it closes the activity.
     */
    @Override
    public final void onBackPressed() {
        if (binding.ivBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            setEditMode(false);
        }
    }

    /**
     * The task is queued on every resume. It is skipped only when initViewModel has not yet set
     * the view model.
     */
    @Override
    public final void onResume() {
        super.onResume();
        RecordListViewModel model = this.viewModel;
        if (model != null) {
            FeatureRepository repository = RepositoryHolder.repository;
            RecordListCallback callback = new RecordListCallback(model, 0);
            FeatureRepository.executor.execute(new TaskDispatcher(repository, 12, callback));
        }

    }

    /**
     * id always holds the ID of the view being looked up. When a lookup returns null, the
     * exception names that view. For example, a layout without iv_back fails with its resource
     * name. cl_title_bar and iv_search must be present but are not passed to the binding.
     */
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_card_record_list, null, false);
        int id = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.fl_record;
            FrameLayout flRecord = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_record);
            if (flRecord != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (ivBack != null) {
                    id = R.id.iv_delete_sel;
                    ImageView ivDeleteSel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete_sel);
                    if (ivDeleteSel != null) {
                        id = R.id.iv_record_start;
                        ImageView ivRecordStart = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_record_start);
                        if (ivRecordStart != null) {
                            id = R.id.iv_search;
                            if (ViewFinder.findChildViewById(view, R.id.iv_search) != null) {
                                id = R.id.lav_record_end;
                                LottieAnimationView lavRecordEnd = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.lav_record_end);
                                if (lavRecordEnd != null) {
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
                                                    TextView tvDeleteSelCancel = (TextView) ViewFinder.findChildViewById(view,
                                                            R.id.tv_delete_sel_cancel);
                                                    if (tvDeleteSelCancel != null) {
                                                        id = R.id.tv_title;
                                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                                        if (tvTitle != null) {
                                                            return new CardRecordBinding2((ConstraintLayout) view, flRecord,
                                                                    ivBack, ivDeleteSel, ivRecordStart, lavRecordEnd,
                                                                    llNoRecord, rvContent, tvDelete, tvDeleteSelAll,
                                                                    tvDeleteSelCancel, tvTitle);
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
        // Reached only when one of the required views is missing, because the innermost branch
        // returns.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Observer 0 watches the view model's record list and observer 1 watches the service's
     * micActive. Both are tied to this activity's lifecycle, so they stop delivering when it is
     * destroyed.
     */
    @Override
    public final void initViewModel() {
        RecordListViewModel model = (RecordListViewModel) new ViewModelFactory(this).get(RecordListViewModel.class);
        viewModel = model;
        // The record list holder is created on first use
        if (model.recordList == null) {
            model.recordList = new MutableLiveData();
        }
        CardRecordObserver2 observer = new CardRecordObserver2(this, 0);
        model.recordList.observe(this, observer);
        observer = new CardRecordObserver2(this, 1);
        CardRecordBgService.micActive.observe(this, observer);
    }

    /**
     * Each button gets the same listener class with a different index, from 0 to 4, for the
     * listener to tell them apart. Assigning adapter.payload throws NullPointerException if
     * initViews has not created the adapter yet.
     */
    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(new CardRecordListClickListener(this, 0));
        binding.ivDeleteSel.setOnClickListener(new CardRecordListClickListener(this, 1));
        binding.tvDeleteSelAll.setOnClickListener(new CardRecordListClickListener(this, 2));
        binding.tvDeleteSelCancel.setOnClickListener(new CardRecordListClickListener(this, 3));
        binding.tvDelete.setOnClickListener(new CardRecordListClickListener(this, 4));
        adapter.payload = new ActivityActionCallbackWrapper(21, this);
        binding.flRecord.setOnClickListener(new UiActionTask(this, 4));
    }

    /**
     * The adapter starts outside edit mode, matching the visible back arrow. The RecyclerView is
     * given the adapter only after the layout manager is set.
     */
    @Override
    public final void initViews() {

        adapter = new MultiTypeRecordAdapter(new ItemDiffCallback(10), 2);
        adapter.editMode = false;
        Base64Padder.setLayoutManager(1, binding.rvContent);
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(adapter);
    }

    /**
     * A linear pass over recordList. It returns 0 for an empty list or when nothing is selected.
     */
    public final int getSelectedCount() {
        int count = 0;
        for (CardRecordListItem item : this.recordList) {
            if (item.isSel()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Entering edit mode first clears every selection through selectAll(false), then disables
     * Delete until something is picked. flRecord becomes INVISIBLE rather than GONE, so it keeps
     * its layout space. Leaving edit mode keeps the selection flags.
     */
    public final void setEditMode(boolean editMode) {
        if (editMode) {
            this.selectAll(false);
            binding.tvDeleteSelAll.setText(this.getString(R.string.ysai_lyzj_sel_all));
            binding.tvDelete.setEnabled(false);
            binding.ivBack.setVisibility(View.GONE);
            binding.tvDeleteSelAll.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(this.getString(R.string.ysai_lyzj_sel_title));
            binding.tvDeleteSelCancel.setVisibility(View.VISIBLE);
            binding.ivDeleteSel.setVisibility(View.GONE);
            binding.flRecord.setVisibility(View.INVISIBLE);
            binding.tvDelete.setVisibility(View.VISIBLE);
            adapter.editMode = true;
        } else {
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.tvDeleteSelAll.setVisibility(View.GONE);
            binding.tvTitle.setText(this.getString(R.string.ysai_record_summary));
            binding.tvDeleteSelCancel.setVisibility(View.GONE);
            binding.ivDeleteSel.setVisibility(View.VISIBLE);
            binding.flRecord.setVisibility(View.VISIBLE);
            binding.tvDelete.setVisibility(View.GONE);
            adapter.editMode = false;

        }
        // Rows must be rebound so they pick up the new adapter.editMode.
        adapter.notifyDataSetChanged();

    }

    /**
     * Changes the flags in place on the current items, resubmits the same list and forces a full
     * rebind so each row shows its new state. Delete is enabled only when the resulting count is
     * above 0. selectAll(false) on any list therefore disables it.
     */
    public final void selectAll(boolean selected) {

        for (CardRecordListItem item : this.recordList) {
            item.setSel(selected);
        }
        adapter.submitList(recordList);
        adapter.notifyDataSetChanged();
        binding.tvDelete.setEnabled(getSelectedCount() > 0);
    }

    /**
     * The inner lookup makes this O(new × old). Example: old list [id 1 selected, id 2], new list
     * [id 1, id 3]. Id 1 stays selected and id 3 starts unselected, so the count is 1 and Delete
     * is enabled. The incoming items are modified in place.
     */
    public final void updateRecordList(List<CardRecordListItem> list) {

        // Carry the selection state over from the previous list by id
        for (CardRecordListItem newItem : list) {
            boolean selected = false;
            for (CardRecordListItem oldItem : this.recordList) {
                if (oldItem.getId() == newItem.getId()) {
                    selected = oldItem.isSel();
                    break;
                }
            }
            newItem.setSel(selected);
        }

        // Replaced only after the loop, because the loop reads the old list.
        this.recordList = list;
        this.adapter.submitList(list);
        this.adapter.notifyDataSetChanged();

        // Recomputed from the new list, because items that disappeared may have been the only
        // selected ones.
        binding.tvDelete.setEnabled(getSelectedCount() > 0);
    }
}
