/*
 * Shows a full-screen list of countries and phone codes read from the phoneCode.json asset, with a
 * search field that narrows the list. onCreateDialog checks the layout, builds the adapter, wires
 * the search and click handlers, reads the asset and submits the whole list. filterCountries later
 * replaces the adapter's contents with matches drawn from that stored list. onStart runs once the
 * dialog exists and stretches its window to the screen. filterCountries needs adapter and
 * countryCodes, which only onCreateDialog assigns.
 */
package app.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.adapter.MultiTypeRecordAdapter;
import androidx.fragment.app.DialogFragment;
import callbacks.ClickableCallback;
import app.core2.ViewFinder;
import app.dialog.ItemDiffCallback;
import app.dispatch.EditViews;
import app.util3.AppUtils;
import app.util3.GsonHolder;

import com.calralix.audio.R;
import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CountryCodeDialog extends DialogFragment {
    public EditViews binding;
    public MultiTypeRecordAdapter adapter;
    /**
     * Full list from phoneCode.json; filtering only reads it, so a blank query can restore it
     * whole.
     */
    public List countryCodes;
    public OnTextSelectListener listener;

    /**
     * A blank query resubmits the full list. Otherwise a country is kept if its Chinese name
     * contains the query as typed, its English name contains it ignoring case, or its phone code
     * contains it. Example: "chi" keeps "China" because both sides are lowercased, and "86" keeps
     * any code containing those digits. Called before onCreateDialog, dialog.adapter is null and
     * this throws NullPointerException.
     */
    public static void filterCountries(CountryCodeDialog dialog, String query) {
        List filteredList = new ArrayList();
        if (AppUtils.isBlank(query)) {
            dialog.adapter.submitList(dialog.countryCodes);
            return;
        }
        for (CountryCodeAndPhoneCode country : (List<CountryCodeAndPhoneCode>) dialog.countryCodes) {
            // The || stops at the first match, so a country matching several fields is added once.
            if (country.getChineseName().contains(query)
                    || country.getEnglishName().toLowerCase().contains(query.toLowerCase())
                    || country.getPhoneCode().contains(query)) {
                filteredList.add(country);
            }
        }
        dialog.adapter.submitList(filteredList);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both the dialog and its window may be null here; the layout changes are then skipped
        // instead of failing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
                DisplayMetrics dm = new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams params = window.getAttributes();
                // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the window fills the screen and
                // is anchored to its bottom.
                params.gravity = 80;
                params.width = -1;
                params.height = -1;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_country_code, null, false);
        // i always holds the id about to be checked, so the exception at the end names the first
        // missing view; e.g. without rv_code, i is R.id.rv_code when the checks fall through.
        int i = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewFinder.findView(view, R.id.cl_title_bar) != null) {
            i = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findView(view, R.id.iv_back);
            if (ivBack != null) {
                i = R.id.rv_code;
                RecyclerView rvCode = (RecyclerView) ViewFinder.findView(view, R.id.rv_code);
                if (rvCode != null) {
                    i = R.id.sv_search;
                    SearchView svSearch = (SearchView) ViewFinder.findView(view, R.id.sv_search);
                    if (svSearch != null) {
                        i = R.id.tv_title;
                        if ((TextView) ViewFinder.findView(view, R.id.tv_title) != null) {
                            // Only the back icon, list and search field go into the binding; the
                            // title bar and title are checked but not kept.
                            this.binding = new EditViews((FrameLayout) view, ivBack, rvCode, svSearch, 10);
                            // Expanding opens the field and gives it focus without a tap; clearing
                            // focus right after keeps it open but unfocused.
                            svSearch.onActionViewExpanded();
                            ((SearchView) this.binding.third).clearFocus();
                            ((RecyclerView) this.binding.second).setLayoutManager(new LinearLayoutManager(requireContext()));
                            // strt is 1 when AppUtils.isLocaleEmpty is true, so editMode ends up
                            // equal to that check.
                            int strt = AppUtils.isLocaleEmpty(requireContext()) ? 1 : 0;
                            ItemDiffCallback diffUtill = new ItemDiffCallback(13);
                            MultiTypeRecordAdapter adp = new MultiTypeRecordAdapter(diffUtill, 4);
                            adp.editMode = strt != 0;
                            this.adapter = adp;
                            ((RecyclerView) this.binding.second).setAdapter(adp);

                            ((SearchView) this.binding.third).setOnQueryTextListener(new QueryTextListener(0, this));
                            this.adapter.payload = new ClickableCallback(1, this);

                            Context context2 = requireContext();
                            StringBuilder s = new StringBuilder();
                            // readLine drops line breaks and the lines are joined with nothing
                            // between them. On IOException the trace is printed and s keeps
                            // whatever was read before the failure.
                            try (InputStream open = context2.getAssets().open("phoneCode.json");
                                 InputStreamReader ir = new InputStreamReader(open);
                                 BufferedReader br = new BufferedReader(ir)) {
                                while (true) {
                                    String readLine = br.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    s.append(readLine);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // The joined text and the ArrayList<CountryCodeAndPhoneCode> type from
                            // CountryCodeListToken go to gson.c; the result is the full list shown
                            // first and searched later.
                            this.countryCodes = (List) GsonHolder.gson.c(s.toString(), new CountryCodeListToken().getType());
                            this.adapter.submitList(this.countryCodes);
                            ((ImageView) this.binding.first).setOnClickListener(new DispatchClickListener(0, this));
                            builder.setView((FrameLayout) this.binding.root);
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
