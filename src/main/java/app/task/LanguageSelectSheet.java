/*
 * Shows a bottom sheet for picking a language from a three-column grid. onCreateView inflates the
 * layout and wraps its list and two text views in a FeatureRecordHolder. onViewCreated then picks
 * the language list from the global AppConfig, marks the first entry selected, feeds a copy of the
 * list to a MultiTypeAdapter and fixes the grid height. onStart opens the sheet fully expanded.
 * binding exists only between onCreateView and onDestroyView, so code that touches its views must
 * run within that span.
 */
package app.task;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import ai.feature.db.FeatureRecordHolder;
import app.ai.adapter.MultiTypeAdapter;
import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.core2.ViewFinder;
import app.dialog.ItemDiffCallback;
import app.voice.LanguageItem;
import app.voice.LanguageLists;
import app.voice.VoiceLocales;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import callbacks.ClickableCallback;
import constants.AppConstants;

public class LanguageSelectSheet extends BottomSheetDialogFragment {
    public FeatureRecordHolder binding;
    public MultiTypeAdapter adapter;
    public ArrayList items;

    /**
     * Set to the first entry whenever the chosen list is non-empty.
     */
    public LanguageItem selectedItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.calralix.audio.R.layout.ai_bottom_sheet_item_select, container, false);

        // id tracks each lookup, so the thrown message names the first missing view among
        // rv_items, tv_confirm and tv_title.
        int id;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.rv_items));
        if (recyclerView != null) {
            TextView textView = (TextView) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.tv_confirm));
            if (textView != null) {
                TextView textView2 = (TextView) ViewFinder.findChildView(view, (id = com.calralix.audio.R.id.tv_title));
                if (textView2 != null) {
                    binding = new FeatureRecordHolder((LinearLayout) view, recyclerView, textView, textView2);

                    textView2.setText(com.calralix.audio.R.string.ysai_language_select);

                    return (LinearLayout) binding.payload;
                }
            }
        }

        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the holder and its views are not kept after the view is gone; onViewCreated
        // must not run after this.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = this.getDialog();
        if (d instanceof BottomSheetDialog) {
            View bottomSheet = ((BottomSheetDialog) d).findViewById(com.calralix.audio.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The sheet is expanded only when the dialog is a BottomSheetDialog containing
                // design_bottom_sheet; otherwise it keeps its default state.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                // Skipping the collapsed state lets a drag down from expanded go straight to
                // hidden instead of stopping half way.
                bottomSheetBehavior.setSkipCollapsed(true);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        AppConfig state = AppStateHolder.state;
        // Speaking mode uses region locales whatever the server type. Otherwise the server type
        // picks the list: G or C gives iflyrecLanguages, E gives iflyrecFallbackLanguages, and any
        // other value gives defaultLanguages.
        if (state.isSpeakingMode()){
            this.items = VoiceLocales.getRegionLocales();
        }else {
            ArrayList basicLanguages = LanguageLists.basicLanguages;

            int serverType = state.getServerType();
            if (serverType == AppConstants.SERVER_TYPE_G || serverType == AppConstants.SERVER_TYPE_C) {
                this.items = LanguageLists.iflyrecLanguages;
            } else if (serverType == AppConstants.SERVER_TYPE_E) {
                this.items = LanguageLists.iflyrecFallbackLanguages;
            } else {
                this.items = LanguageLists.defaultLanguages;
            }
        }


        if (items != null && !items.isEmpty()) {
            // 默认选中第一项
            for (int i = 0; i < items.size(); i++) {
                ((LanguageItem) items.get(i)).selected = false;
            }
            ((LanguageItem) items.get(0)).selected = true;
            selectedItem = (LanguageItem) items.get(0);
        }

        // The GridLayoutManager below uses span 3, so for example 7 languages fill 3 rows.
        adapter = new MultiTypeAdapter(new ItemDiffCallback(16), 6);

        ((RecyclerView) binding.extra).setLayoutManager(new GridLayoutManager(requireContext(), 3));
        ((RecyclerView) binding.extra).setAdapter(adapter);
        // A new ArrayList is submitted, so later changes to items do not alter the list the
        // adapter diffs against; the LanguageItem objects inside are still shared.
        adapter.submitList(new ArrayList(items));

        // 绑定点击事件
        adapter.payload = new ClickableCallback(5, this);

        // 55%屏高：通过屏幕高度×ratio直接设置RecyclerView固定高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = ((RecyclerView) binding.extra).getLayoutParams();
        // Example: a screen 2000 px tall gives round(2000 × 0.55) = 1100 px, and longer lists
        // scroll inside the RecyclerView.
        lp.height = Math.round(dm.heightPixels * 0.55f);
        ((RecyclerView) binding.extra).setLayoutParams(lp);
        ((RecyclerView) binding.extra).setNestedScrollingEnabled(true);

        ((TextView) binding.data).setOnClickListener(new DispatchClickListener(2, this));
    }

    public OnItemSelectListener controller;


    /**
     * The override does nothing, so cancelling runs no code of this class.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
