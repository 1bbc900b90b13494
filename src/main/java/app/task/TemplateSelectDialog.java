/*
 * Bottom sheet for picking one of a fixed set of templates from a three-column grid, with a toggle
 * for whether a title is generated. onCreateView checks the layout, builds the binding and
 * restores the toggle from stored preferences; onViewCreated then fills the list, preselects its
 * first entry and wires the grid and the two buttons handled by TemplateOptionClickListener. A
 * confirm sets confirmed and reports through OnTemplateSelectListener, while a cancel without a
 * confirm calls its onCancel. binding exists only between onCreateView and onDestroyView.
 */
package app.task;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeAdapter;
import callbacks.ClickableCallback;
import app.core2.ViewFinder;
import app.dialog.ItemDiffCallback;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.bumptech.glide.manager.r_2;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.calralix.audio.R;
import com.selviro.ai.data.TemplateItem;

import java.util.ArrayList;

import holder.ChatBinding;

public class TemplateSelectDialog extends BottomSheetDialogFragment {

    /**
     * Starts as the first template, so a confirm without any tap still reports one.
     */
    public TemplateItem selectedTemplate;
    /**
     * Rebuilt on each onViewCreated, so a recreated view does not pile up duplicates.
     */
    public ArrayList templates;
    public MultiTypeAdapter adapter;
    public OnTemplateSelectListener listener;
    public ChatBinding binding;
    /**
     * Overwritten from preferences in onCreateView, so this true only holds before the view
     * exists.
     */
    public boolean generateTitleChecked = true;
    /**
     * Set by a confirm click; onCancel checks it so a confirmed choice is not also reported as a
     * cancel.
     */
    public boolean confirmed = false;
    /**
     * Key for the generate-title choice: read with a default of true in onCreateView and passed on
     * with each toggle.
     */
    public final String prefsKey = "com.selviro.ai.ui.dialog.SP_LYZJ_GENERATE_TITLE";

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Any use of binding after this throws NullPointerException until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Runs after onCreateView, so binding is already set. The 23 templates keep this list
        // order, which is not id order: 1010 and 1020 come ninth and tenth. Each label is read
        // from a string resource.
        this.templates = new ArrayList();
        String general = getString(R.string.ysai_general);
        this.templates.add(new TemplateItem(1000, general));
        String interview = getString(R.string.ysai_interview);
        this.templates.add(new TemplateItem(1030, interview));
        String lecture = getString(R.string.ysai_lecture);
        this.templates.add(new TemplateItem(1040, lecture));
        String speech = getString(R.string.ysai_speech);
        this.templates.add(new TemplateItem(1050, speech));
        String course = getString(R.string.ysai_course);
        this.templates.add(new TemplateItem(1060, course));
        String video = getString(R.string.ysai_video);
        this.templates.add(new TemplateItem(1070, video));
        String report = getString(R.string.ysai_report);
        this.templates.add(new TemplateItem(1080, report));
        String discussion = getString(R.string.ysai_discussion);
        this.templates.add(new TemplateItem(1090, discussion));
        String sales = getString(R.string.ysai_sales);
        this.templates.add(new TemplateItem(1010, sales));
        String weeklyMeeting = getString(R.string.ysai_weekly_meeting);
        this.templates.add(new TemplateItem(1020, weeklyMeeting));
        String formalMeeting = getString(R.string.ysai_formal_meeting);
        this.templates.add(new TemplateItem(1140, formalMeeting));
        String afterSales = getString(R.string.ysai_after_sales_support);
        this.templates.add(new TemplateItem(1100, afterSales));
        String supplierInterview = getString(R.string.ysai_supplier_interview);
        this.templates.add(new TemplateItem(1120, supplierInterview));
        String muban14 = getString(R.string.ysai_lyzj_muban_14);
        this.templates.add(new TemplateItem(5824, muban14));
        String muban15 = getString(R.string.ysai_lyzj_muban_15);
        this.templates.add(new TemplateItem(5826, muban15));
        String muban16 = getString(R.string.ysai_lyzj_muban_16);
        this.templates.add(new TemplateItem(5827, muban16));
        String muban17 = getString(R.string.ysai_lyzj_muban_17);
        this.templates.add(new TemplateItem(5828, muban17));
        String muban18 = getString(R.string.ysai_lyzj_muban_18);
        this.templates.add(new TemplateItem(5829, muban18));
        String muban19 = getString(R.string.ysai_lyzj_muban_19);
        this.templates.add(new TemplateItem(5830, muban19));
        String muban20 = getString(R.string.ysai_lyzj_muban_20);
        this.templates.add(new TemplateItem(5831, muban20));
        String muban21 = getString(R.string.ysai_lyzj_muban_21);
        this.templates.add(new TemplateItem(5832, muban21));
        String muban22 = getString(R.string.ysai_lyzj_muban_22);
        this.templates.add(new TemplateItem(5833, muban22));
        String muban23 = getString(R.string.ysai_lyzj_muban_23);
        this.templates.add(new TemplateItem(5834, muban23));
        if (!this.templates.isEmpty()) {
            ((TemplateItem) this.templates.get(0)).setSelect(true);
            this.selectedTemplate = (TemplateItem) this.templates.get(0);
        }
        // Three columns: the 23 templates fill seven full rows and a last row of two.
        this.adapter = new MultiTypeAdapter(new ItemDiffCallback(23), 10);
        ((RecyclerView) this.binding.second).setLayoutManager(new GridLayoutManager(requireContext(), 3));
        ((RecyclerView) this.binding.second).setAdapter(this.adapter);
        // A copy is submitted, so the adapter holds its own list object separate from templates.
        this.adapter.submitList(new ArrayList(this.templates));
        this.adapter.payload = new ClickableCallback(4, this);
        ((ImageView) this.binding.first).setOnClickListener(new TemplateOptionClickListener(this, 0));
        ((TextView) this.binding.fifth).setOnClickListener(new TemplateOptionClickListener(this, 1));
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Reports a cancel only when a listener is set and no confirm came first.
        if (this.listener != null && !this.confirmed) {
            this.listener.onCancel();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog has been created by now, so setupBehavior finds it and can attach the show
        // listener.
        setupBehavior();
    }

    /** The sheet's behaviour is set once it shows, by BottomSheetShowListener. */
    private void setupBehavior() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(new BottomSheetShowListener());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.ai_bottom_sheet_item_select_muban, viewGroup, false);
        // i follows the id being checked, so the exception names the first missing view; e.g. a
        // layout without tv_confirm fails with that id.
        int i = R.id.iv_generate_title_sel;
        ImageView imageView = (ImageView) ViewFinder.findView(inflate, R.id.iv_generate_title_sel);
        if (imageView != null) {
            i = R.id.rv_items;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(inflate, R.id.rv_items);
            if (recyclerView != null) {
                i = R.id.scl_generate_title;
                ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) ViewFinder.findView(inflate, R.id.scl_generate_title);
                if (shapeConstraintLayout != null) {
                    i = R.id.stv_generate_title;
                    ShapeTextView shapeTextView = (ShapeTextView) ViewFinder.findView(inflate, R.id.stv_generate_title);
                    if (shapeTextView != null) {
                        i = R.id.tv_confirm;
                        TextView textView = (TextView) ViewFinder.findView(inflate, R.id.tv_confirm);
                        if (textView != null) {
                            i = R.id.tv_title;
                            TextView textView2 = (TextView) ViewFinder.findView(inflate, R.id.tv_title);
                            if (textView2 != null) {
                                this.binding = new ChatBinding((LinearLayout) inflate, imageView, recyclerView, shapeConstraintLayout, shapeTextView, textView, textView2);
                                textView2.setText(R.string.ysai_template_selection);
                                // Field c of r_2.o() is read as SharedPreferences; with no stored
                                // value the choice defaults to true, matching the field's initial
                                // value.
                                boolean z = ((SharedPreferences) r_2.o().c).getBoolean(this.prefsKey, true);
                                this.generateTitleChecked = z;
                                ((ImageView) this.binding.first).setImageResource(z ? R.drawable.ai_lyzj_generate_title_sel : R.drawable.ai_lyzj_generate_title_nor);
                                ((ShapeTextView) this.binding.fourth).setSelected(this.generateTitleChecked);
                                ((ShapeConstraintLayout) this.binding.third).setSelected(this.generateTitleChecked);
                                return (LinearLayout) this.binding.root;
                            }
                        }
                    }
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
