/*
 * Builds the language sheet's view holder. inflate inflates the layout unattached and looks up
 * each required child by id in layout order. It then either returns a holder over all five views
 * or throws, naming the first id it could not find. The holder only keeps references, and getRoot
 * returns the LinearLayout that inflate cast the layout root to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.audio.R;

/**
 * View binding for ai_bottom_sheet_language_selector.xml, the language list sheet: search field,
 * back and clear buttons, the list and the confirm button. LanguageSelectorDialog creates it with
 * kind 7, the tag its callers give this holder.
 */
public final class ChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Always 7 when built by inflate; any other value can come only from a direct constructor call.
   */
  public final int kind;

  public ChatBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull RecyclerView rvList,
      @NonNull TextView tvConfirm, int kind) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rvList = rvList;
    this.tvConfirm = tvConfirm;
    this.kind = kind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the XML root's layout params are not applied, and the
    // caller must add getRoot to its window or dialog.
    View root = inflater.inflate(R.layout.ai_bottom_sheet_language_selector, null, false);
    int id;
    // Each lookup stores its id first, so a break names the first missing view.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(root, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(root, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(root, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(root, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(root, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ChatBinding((LinearLayout) root, etSearch, ivBack, ivClear, rvList, tvConfirm, 7);
    }
    // Reached only through a break; getResourceName gives the full type/entry form, so a missing
    // search field is reported by a name ending in et_search.
    String missingId = root.getResources().getResourceName(id);
    // Throws rather than returning null, so a layout missing any of the five views fails at
    // inflate time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
