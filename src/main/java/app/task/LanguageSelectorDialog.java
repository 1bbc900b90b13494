/*
 * Bottom-sheet language picker built in two steps: onCreateView inflates the sheet, checks each
 * required child view and stores them in a ChatBinding, or throws naming the first one absent.
 * onViewCreated then inflates a separate header holding a second RecyclerView, shows the
 * locale-filtered languages there, and stacks that header above the full language list in the
 * sheet's main RecyclerView through a ConcatAdapter. The same pass records the item marked
 * selected and attaches click, text and focus listeners. Both bindings are dropped in
 * onDestroyView, and onDismiss forwards to an optional dismissListener.
 */
package app.task;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ConcatAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ai.adapter.MultiTypeAdapter;
import app.binding.ChatBinding;
import app.core2.ViewFinder;
import app.dispatch.CallbackDispatcher;
import app.layout.DictationBinding;
import app.ui.listeners.VideoTranslationDismissListener;
import app.voice.LanguageItem;

public class LanguageSelectorDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Whitelist for the header list: a code containing "-" must equal one entry exactly, while any
     * other code is tested against each entry through DeviceFilter.
     */
    public static final List<String> SUPPORTED_LOCALES = Arrays.asList(
            "cn",
            "zh-CN",
            "en-US",
            "de-DE",
            "fr-FR",
            "ja-JP",
            "ko-KR",
            "ru-RU",
            "ar-SA",
            "es-ES",
            "pt-BR",
            "hi-IN"
    );

    public ChatBinding binding;
    public DictationBinding headerBinding;
    public MultiTypeAdapter searchAdapter;
    public MultiTypeAdapter allAdapter;
    public ConcatAdapter concatAdapter;
    public HeaderAdapter headerAdapter;
    /**
     * Full language list, which can be assigned before the view exists; onViewCreated replaces
     * null with an empty list.
     */
    public List<LanguageItem> languages;
    /**
     * Subset of languages that pass the locale check, kept in their original order.
     */
    public ArrayList<LanguageItem> filteredLanguages;
    public VideoTranslationDismissListener dismissListener;
    /**
     * Set from languages in onViewCreated; if several items are selected the last one wins, and it
     * keeps its old value when none is.
     */
    public LanguageItem selectedLanguage;
    public OnItemCallback callback;

    /**
     * Runs after onCreateView, so binding is already set here; the header views must exist or this
     * throws before any list or listener is set up.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((ImageView) binding.ivBack).setOnClickListener(new DialogClickListener(this, 0));
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(com.calralix.audio.R.layout.ai_layout_language_header, null, false);
        // missingId always holds the id checked most recently, so the throw at the end names the
        // first absent view; if rv_common is found but tv_all_title is not, the message names
        // tv_all_title.
        int missingId = com.calralix.audio.R.id.rv_common;
        RecyclerView rvCommon = (RecyclerView) ViewFinder.findChildViewById(headerView, com.calralix.audio.R.id.rv_common);
        if (rvCommon != null) {
            missingId = com.calralix.audio.R.id.tv_all_title;
            if ((TextView) ViewFinder.findChildViewById(headerView, com.calralix.audio.R.id.tv_all_title) != null) {
                missingId = com.calralix.audio.R.id.tv_common_title;
                if ((TextView) ViewFinder.findChildViewById(headerView, com.calralix.audio.R.id.tv_common_title) != null) {
                    // The cast requires the header layout's root to be a LinearLayout.
                    LinearLayout headerRoot = (LinearLayout) headerView;
                    headerBinding = new DictationBinding(headerRoot, 16, rvCommon);
                    searchAdapter = new MultiTypeAdapter(5);
                    allAdapter = new MultiTypeAdapter(5);

                    RecyclerView commonList = (RecyclerView) headerBinding.content;
                    commonList.setLayoutManager(new LinearLayoutManager(requireContext()));
                    ((RecyclerView) headerBinding.content).setAdapter(searchAdapter);
                    LinearLayout headerLayout = (LinearLayout) headerBinding.root;
                    headerAdapter = new HeaderAdapter(headerLayout);
                    // The header adapter comes first, so the header and its filtered list scroll
                    // as the top row above every item of allAdapter.
                    concatAdapter = new ConcatAdapter(headerAdapter, allAdapter);
                    RecyclerView list = (RecyclerView) binding.rvList;
                    list.setLayoutManager(new LinearLayoutManager(requireContext()));
                    ((RecyclerView) binding.rvList).setAdapter(concatAdapter);

                    // Both adapters get dispatchers built with the same arguments, so an item
                    // click in either list reaches this dialog the same way.
                    searchAdapter.payload = new CallbackDispatcher(3, this);
                    allAdapter.payload = new CallbackDispatcher(3, this);

                    ((TextView) binding.tvConfirm).setOnClickListener(new DialogClickListener(this, 1));
                    if (languages == null) {
                        languages = new ArrayList<>();
                    }
                    // Rebuilt on every onViewCreated, so entries never pile up across calls.
                    filteredLanguages = new ArrayList<>();
                    // The selected check comes before the null-code check, so an item without a
                    // code can still become selectedLanguage; it also still appears in allAdapter.
                    for (LanguageItem item : languages) {
                        if (item.selected) {
                            selectedLanguage = item;
                        }

                        String localeCode = item.code;
                        if (localeCode == null) {
                            continue;
                        }
                        // 含 "-" 的代码须完整出现在列表中，其余交由 DeviceFilter 判断
                        boolean contains = localeCode.contains("-");
                        // For example, "en-US" is kept because it is listed, while "en-GB" is
                        // dropped because only an exact match counts.
                        if (contains) {
                            if (SUPPORTED_LOCALES.contains(localeCode)) {
                                filteredLanguages.add(item);
                            }
                        } else {
                            // anyMatch stops at the first whitelist entry that DeviceFilter
                            // accepts for this code, and it is false when none does.
                            boolean anyMatch = SUPPORTED_LOCALES.stream()
                                    .anyMatch(new DeviceFilter(0, localeCode));
                            if (anyMatch) {
                                filteredLanguages.add(item);
                            }
                        }
                    }

                    // Each adapter receives its own new ArrayList, so later changes to
                    // filteredLanguages or languages do not alter the submitted lists.
                    searchAdapter.submitList(new ArrayList<>(filteredLanguages));
                    allAdapter.submitList(new ArrayList<>(languages));

                    ((ImageView) binding.ivClear).setVisibility(View.GONE);
                    ((ImageView) binding.ivClear).setOnClickListener(new DialogClickListener(this, 2));
                    ((EditText) binding.etSearch).addTextChangedListener(new TextChangeListener(0, this));
                    ((EditText) binding.etSearch).setOnFocusChangeListener(new FocusChangeListener(0, this));
                    ((EditText) binding.etSearch).setOnClickListener(new DialogClickListener(this, 3));
                    // The normal path ends here; only a missing header view falls through to the
                    // throw.
                    return;
                }
            }
        }
        // getResourceName turns the recorded id into its full resource name for the error message.
        String resourceName = headerView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView(), so views are not held once it returns; nothing later may use
        // either binding.
        binding = null;
        headerBinding = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; when it is null, only the default dismissal runs.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The listener is attached before the dialog is returned, so it is in place when the sheet
        // is first shown.
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment adds the returned view to the
        // container itself.
        View root = inflater.inflate(com.calralix.audio.R.layout.ai_bottom_sheet_language_selector, container, false);
        // The same missing-id chain as in onViewCreated, checked in this order: et_search,
        // iv_back, iv_clear, ll_drag_handle, rv_list, tv_confirm, tv_title. ll_drag_handle and
        // tv_title are only checked for presence and are not stored.
        int missingId = com.calralix.audio.R.id.et_search;
        EditText etSearch = (EditText) ViewFinder.findChildViewById(root, com.calralix.audio.R.id.et_search);
        if (etSearch != null) {
            missingId = com.calralix.audio.R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, com.calralix.audio.R.id.iv_back);
            if (ivBack != null) {
                missingId = com.calralix.audio.R.id.iv_clear;
                ImageView ivClear = (ImageView) ViewFinder.findChildViewById(root, com.calralix.audio.R.id.iv_clear);
                if (ivClear != null) {
                    missingId = com.calralix.audio.R.id.ll_drag_handle;
                    if ((LinearLayout) ViewFinder.findChildViewById(root, com.calralix.audio.R.id.ll_drag_handle) != null) {
                        missingId = com.calralix.audio.R.id.rv_list;
                        RecyclerView rvList = (RecyclerView) ViewFinder.findChildViewById(root, com.calralix.audio.R.id.rv_list);
                        if (rvList != null) {
                            missingId = com.calralix.audio.R.id.tv_confirm;
                            TextView tvConfirm = (TextView) ViewFinder.findChildViewById(root, com.calralix.audio.R.id.tv_confirm);
                            if (tvConfirm != null) {
                                missingId = com.calralix.audio.R.id.tv_title;
                                if ((TextView) ViewFinder.findChildViewById(root, com.calralix.audio.R.id.tv_title) != null) {
                                    // The cast requires the sheet layout's root to be a
                                    // LinearLayout; the same object is stored in the binding and
                                    // returned as the fragment's view.
                                    LinearLayout layout = (LinearLayout) root;
                                    binding = new ChatBinding(layout, etSearch, ivBack, ivClear, rvList, tvConfirm, 7);
                                    return layout;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
