/*
 * Feeds a list of area items to an Android BaseAdapter, showing each item's name, code and a
 * letter header. Rows reuse inflated views through an AreaItemHolder kept in the view's tag. The
 * name language follows the saved locale, or the helper's default locale when the saved language
 * is empty. A letter header and line appear only where an item's upper-cased initial differs from
 * the previous item's, so items need to arrive grouped by initial for each letter to get a single
 * header.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calralix.audio.R;
import com.calralix.audio.ui.AreaSelectActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.core2.LocaleHelper;
import sf.AreaItem;

public final class AreaAdapter extends BaseAdapter {
    /**
     * The caller sets activity and items; activity supplies the inflater context, and every
     * element of items must be an AreaItem or getView throws ClassCastException.
     */
    public AreaSelectActivity activity;
    public ArrayList items;
    /**
     * Recomputed on every getView call, so it holds the language used for the most recently bound
     * row.
     */
    public String language;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes whenever the list shifts.
        return position;
    }

    @Override
    public final View getView(int index, View view, ViewGroup parent) {
        AreaItemHolder holder;
        // A null view means there is no recycled row, so a new one is inflated and its child views
        // are cached in a holder so later reuse skips findViewById.
        if (view == null) {
            holder = new AreaItemHolder();
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_area, parent, false);
            holder.nameView = view.findViewById(R.id.txt_name);
            holder.tagView = view.findViewById(R.id.txt_tag);
            holder.numView = view.findViewById(R.id.txt_num);
            holder.lineView = view.findViewById(R.id.img_line);
            view.setTag(holder);
        } else {
            holder = (AreaItemHolder) view.getTag();
        }
        // Set on every bind, so a recycled view takes the id of its new position.
        view.setId(index);
        if (LocaleHelper.getSavedLocale().getLanguage()
                .equals("")) {
            language = LocaleHelper.getDefaultLocale().getLanguage();
        } else {
            language = LocaleHelper.getSavedLocale().getLanguage();
        }
        // Only Chinese shows the Chinese name; every other language shows the English name.
        if (language.equals(Locale.CHINESE.getLanguage())) {
            holder.nameView.setText(((AreaItem) items.get(index)).nameZh);
        } else {
            holder.nameView.setText(((AreaItem) items.get(index)).nameEn);
        }
        holder.numView.setText(((AreaItem) items.get(index)).code);
        // Upper-casing puts initials such as a and A into the same group.
        String tag = ((AreaItem) items.get(index)).initial.toUpperCase();
        // The first row has no predecessor, so it always shows its header and line.
        if (index == 0) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(tag);
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            // For initials a, A, B, rows 0 and 2 show headers A and B, and row 1 hides both header
            // and line; both branches set visibility because a recycled view keeps its previous
            // state.
            String lastTag = ((AreaItem) items.get(index - 1)).initial.toUpperCase();
            // Only the first item of each letter group shows the letter header
            if (tag.equals(lastTag)) {
                holder.tagView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(tag);
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
