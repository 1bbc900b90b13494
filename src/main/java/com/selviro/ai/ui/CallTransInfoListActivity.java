/*
 * Shows the stored call translation records in a list with a selection mode for deleting them.
 * onResume submits a repository task whose handler feeds listViewModel.recordList. initData
 * observes that list through a dispatcher. items holds the entries that selection works on.
 * setEditMode switches the header between browsing and selecting, and toggles the adapter's
 * editMode. selectAll and getSelectedCount keep the delete button enabled only while at least one
 * item is selected. initListener uses listAdapter, which only initView creates, so initView must
 * run before initListener.
 */
package com.selviro.ai.ui;

import app.task.LoadingDialogFragment;
import app.task.CommonDialog;
import app.task.EditTextDialogFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ObserverDispatcher;
import app.dialog.ItemDiffCallback;

import com.hjq.shape.view.ShapeTextView;
import com.calralix.audio.R;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.ui.base.BaseActivity;

import binding.LayoutBinding;

import app.chat2.CallTransInfoListResultHandler;
import app.chat2.CallTransInfoListViewModel;

import app.ai.dispatch.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

import ai.feature.db.ViewModelFactory;

import ui.binding.ActivityCallTransListBinding;

import app.voice2.ActivityActionCallbackWrapper;

import app.config2.RepositoryHolder;
import app.config2.FeatureRepository;

import app.ui.listeners.CallTransInfoClickListener;

import app.ai.adapter.MultiTypeRecordAdapter;

import app.text.Base64Padder;

import app.core2.ViewFinder;

public class CallTransInfoListActivity extends BaseActivity<ActivityCallTransListBinding> {

    public static final int DEFAULT_VALUE = 0;
    /**
     * A raw list that starts empty; selectAll and getSelectedCount iterate it as
     * CallTransInfoListItem, so any other element type would fail with ClassCastException.
     */
    public List items;

    public MultiTypeRecordAdapter listAdapter;

    public final CommonDialog selectionHelper = new CommonDialog();

    public CallTransInfoListViewModel listViewModel;

    public CallTransInfoListActivity() {
        new LoadingDialogFragment();
        new EditTextDialogFragment();
        items = new ArrayList<>();
    }

    @Override
    public final LayoutBinding createBinding() {
        // i names the view being checked so a failed lookup reports it; all views except
        // cl_title_bar are passed into the binding.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_call_trans_list, null, false);
        int i = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            i = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                i = R.id.iv_delete_sel;
                ImageView ivDeleteSel = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_delete_sel);
                if (ivDeleteSel != null) {
                    i = R.id.ll_no_record;
                    LinearLayout llNoRecord = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_no_record);
                    if (llNoRecord != null) {
                        i = R.id.rv_content;
                        RecyclerView rvContent = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_content);
                        if (rvContent != null) {
                            i = R.id.tv_delete;
                            ShapeTextView tvDelete = (ShapeTextView) ViewFinder.findChildViewById(view, R.id.tv_delete);
                            if (tvDelete != null) {
                                i = R.id.tv_delete_sel_all;
                                TextView tvDeleteSelAll = (TextView) ViewFinder.findChildViewById(view, R.id.tv_delete_sel_all);
                                if (tvDeleteSelAll != null) {
                                    i = R.id.tv_delete_sel_cancel;
                                    TextView tvDeleteSelCancel = (TextView) ViewFinder.findChildViewById(view, R.id.tv_delete_sel_cancel);
                                    if (tvDeleteSelCancel != null) {
                                        i = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                        if (tvTitle != null) {
                                            return new ActivityCallTransListBinding((ConstraintLayout) view, ivBack,
                                                    ivDeleteSel, llNoRecord, rvContent, tvDelete, tvDeleteSelAll,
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
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        listViewModel = new ViewModelFactory(this).get(CallTransInfoListViewModel.class);
        // Create the record list lazily before observing it
        if (listViewModel.recordList == null) {
            listViewModel.recordList = new MutableLiveData();
        }
        listViewModel.recordList.observe(this,
                new ObserverDispatcher(7, this));
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(new CallTransInfoClickListener(this, 0));
        binding.ivDeleteSel.setOnClickListener(new CallTransInfoClickListener(this, 1));
        binding.tvDeleteSelAll.setOnClickListener(new CallTransInfoClickListener(this, 2));
        binding.tvDeleteSelCancel.setOnClickListener(new CallTransInfoClickListener(this, 3));
        binding.tvDelete.setOnClickListener(new CallTransInfoClickListener(this, 4));
        // Set after the adapter exists; before initView this line would throw a
        // NullPointerException.
        listAdapter.payload = new ActivityActionCallbackWrapper(20,
                this);
    }

    /**
     * Entering edit mode first clears every selection through selectAll(false), which also
     * disables delete, and resets the label to select-all. Leaving does not clear selections; they
     * stay on the items until the next entry clears them. Hiding ivBack also tells onBackPressed
     * that edit mode is on.
     */
    public final void setEditMode(boolean isEdit) {
        if (isEdit) {
            selectAll(false);
            binding.tvDeleteSelAll.setText(getString(R.string.ysai_lyzj_sel_all));
            binding.tvDelete.setEnabled(false);
            binding.ivBack.setVisibility(View.GONE);
            binding.tvDeleteSelAll.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(getString(R.string.ysai_lyzj_sel_title));
            binding.tvDeleteSelCancel.setVisibility(View.VISIBLE);
            binding.ivDeleteSel.setVisibility(View.GONE);
            binding.tvDelete.setVisibility(View.VISIBLE);

            listAdapter.editMode = true;
            listAdapter.notifyDataSetChanged();
        } else {
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.tvDeleteSelAll.setVisibility(View.GONE);
            binding.tvTitle.setText(getString(R.string.ysai_history));
            binding.tvDeleteSelCancel.setVisibility(View.GONE);
            binding.ivDeleteSel.setVisibility(View.VISIBLE);
            binding.tvDelete.setVisibility(View.GONE);

            listAdapter.editMode = false;
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each item's flag is changed in place and the same list is resubmitted. notifyDataSetChanged
     * then forces a full redraw, whatever the diff callback sees. On an empty list the count is 0,
     * so delete stays disabled.
     */
    public final void selectAll(boolean select) {
        List<CallTransInfoListItem> list = items;
        for (CallTransInfoListItem item : list) {
            item.setSel(select);
        }
        listAdapter.submitList(items);
        listAdapter.notifyDataSetChanged();
        binding.tvDelete.setEnabled(getSelectedCount() > 0);
    }

    @Override
    public final void initView() {
        listAdapter = new MultiTypeRecordAdapter(
                new ItemDiffCallback(8), 1);
        listAdapter.editMode = false;
        // One call sets the RecyclerView's layout manager, which must exist before the adapter can
        // lay out rows.
        Base64Padder.setLayoutManager(1, binding.rvContent);
        // Declares that adapter content changes do not resize the RecyclerView itself, which lets
        // it skip full relayouts on updates.
        binding.rvContent.setHasFixedSize(true);
        binding.rvContent.setAdapter(listAdapter);
    }

    /**
     * Counts in one pass over items, for example three entries with two selected gives 2; an empty
     * list gives 0.
     */
    public final int getSelectedCount() {
        int count = 0;
        List<CallTransInfoListItem> list = items;
        for (CallTransInfoListItem item : list) {
            if (item.isSel()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final void onBackPressed() {
        // The back arrow's visibility doubles as the mode flag. When it is visible the screen is
        // browsing and back closes it; when it is hidden, back only leaves edit mode.
        if (binding.ivBack.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            setEditMode(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list reloads every time the screen returns to the foreground, so records changed
        // elsewhere appear. The work is handed to the repository's shared executor rather than run
        // inline, and the handler delivers the result to listViewModel.
        CallTransInfoListResultHandler handler = new CallTransInfoListResultHandler(listViewModel, 0);
        FeatureRepository repository = RepositoryHolder.repository;
        FeatureRepository.executor.execute(new TaskDispatcher(repository, 13, handler));
    }
}
