/*
 * Shows a bottom-anchored list dialog whose rows are the strings in items, with a mark on the row
 * at selectedIndex. onCreateDialog inflates the layout, wraps its root and list in a
 * CallbackDispatcher, and feeds a SelectionAdapter of view type 0 built with ItemDiffCallback type
 * 0. That adapter gets the index to mark and a Dismissible made from this fragment, the adapter
 * and that binding. onStart then runs on each start and sets the window to full width and content
 * height, pinned to the bottom.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;

import app.core2.ViewFinder;
import app.dispatch.CallbackDispatcher;
import com.google.android.material.divider.MaterialDividerItemDecoration;

import java.util.List;

import state.CameraState;

/**
 * Dialog listing items with the row at selectedIndex marked. items and selectedIndex must be
 * set before onCreateDialog runs, because both are read only there.
 */
public class FunctionSelectDialog extends DialogFragment {
    public CameraState listener;
    /**
     * Each element is cast to String when its row is bound, because the adapter uses view type 0;
     * any other element type fails with ClassCastException at bind time.
     */
    public List items;

    /**
     * Compared with adapter positions, so a value outside 0 to items.size() - 1, such as -1, marks
     * no row.
     */
    public int selectedIndex;

    /** Whether this dialog is on screen now. */
    public boolean isShowing() {
        // getDialog() is null before onCreateDialog has run, so this returns false in that case
        // rather than throwing.
        return getDialog() != null && getDialog().isShowing();
    }
    // 对 window 的尺寸、属性进行调整
    @Override
    public final void onStart() {
        super.onStart();
        // Window settings are skipped if getDialog() or its window is null.
        Dialog dialog = getDialog() ;

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                DisplayMetrics dm = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                //设置窗口高度为包裹内容
                layoutParams.gravity = Gravity.BOTTOM;
                // Full width with bottom gravity makes the dialog span the screen's bottom edge,
                // while its height follows the list content.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        }
    }
    // 创建 Dialog
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        CallbackDispatcher dialogBinding;
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_key_ui_function_select, null, false);

        // 用 binding 绑定
        int rvListId = R.id.rv_list;
        RecyclerView rvList = (RecyclerView) ViewFinder.findChildViewById(dialogView, rvListId);
        // A missing rv_list fails at once, with its resource name in the message, instead of
        // failing later on a null list.
        if (rvList == null) {
            String missingId = dialogView.getResources().getResourceName(rvListId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast needs the layout root to be a ConstraintLayout. This binding is passed on only
        // to the Dismissible below.
        dialogBinding= new CallbackDispatcher((ConstraintLayout)dialogView,25,rvList);
        // 设置为 Dialog 的内容
        builder.setView(dialogView);
        //列表
        RecyclerView recyclerView=rvList;
        Context context=recyclerView.getContext();
        // Callback type 0 treats items as Strings and never reports two as the same item, so each
        // submitList replaces every row instead of moving or updating rows.
        SelectionAdapter selectionAdapter = new SelectionAdapter(new ItemDiffCallback(0),0);
        //分割线
        MaterialDividerItemDecoration dividerItemDecoration = new MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);

        int lineColor = context.getColor(R.color.line_color);

        dividerItemDecoration.setDividerColor(lineColor);

        dividerItemDecoration.setDividerThickness(2);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));    //设置列表布局
        recyclerView.addItemDecoration(dividerItemDecoration);//设置分割线
        // The int is copied, so changing this.selectedIndex after onCreateDialog has run does not move the
        // mark.
        selectionAdapter.selectedPosition=this.selectedIndex;
        selectionAdapter.notifyDataSetChanged();
        selectionAdapter.selectionListener =new Dismissible(this,selectionAdapter,dialogBinding);
        recyclerView.setAdapter(selectionAdapter);
        // ListAdapter diffs this list against an empty one, so every item is inserted and then
        // bound with selectedPosition already set.
        selectionAdapter.submitList(items);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            //去掉白边
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //设置背景遮罩
            window.setDimAmount(0.4f);  // 0.0f 表示完全透明（不变暗），1.0f 表示完全黑色，不推荐

            //设置窗口位于底部
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity is set here as well; onStart sets it again and adds the width and
            // height.
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return dialog;

    }
}
