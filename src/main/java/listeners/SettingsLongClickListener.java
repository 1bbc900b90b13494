/*
 * Handles hidden long presses by kind; the copy path walks the pressed view's tree for text before
 * writing one plain-text clip.
 */
package listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selviro.ai.ui.LogFileActivity;
import com.selviro.ai.ui.SettingsActivity;

/**
 * The settings screen's hidden long presses: kind 0 (the title) opens the log files screen, kind 1
 * (the AI model row) copies the row's texts, the model code and name, to the clipboard.
 */
public final class SettingsLongClickListener implements View.OnLongClickListener {

    public final SettingsActivity activity;
    public final int kind;

    public SettingsLongClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        // Both branches return true, so the long press is consumed.
        if (kind == 0) {
            activity.startActivity(new Intent(activity, LogFileActivity.class));
            return true;
        }
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has an empty label. trim drops the space left after the last text, so the texts
        // "M1" and "Model" become "M1 Model".
        clipboard.setPrimaryClip(ClipData.newPlainText("", text.toString().trim()));
        return true;
    }

    /**
     * Walks the tree depth-first in child order, appending each TextView's text and a space. Views
     * that are neither a TextView nor a ViewGroup add nothing.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
