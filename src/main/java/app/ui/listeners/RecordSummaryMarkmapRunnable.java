/*
 * Runnable that runs a JavaScript function in one of two mind-map WebViews, with the mode choosing
 * both. Modes 0 and 1 call updateMarkmap with the text, in the inline and expanded view
 * respectively. Mode 2 and the default call setMarkmapTheme with the text and 'false' on the same
 * two views. Callers must run it on the UI thread, as WebView.evaluateJavascript requires.
 */
package app.ui.listeners;

import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;

import binding.RecordSummaryBinding;

public final class RecordSummaryMarkmapRunnable implements Runnable {
    public final int mode;
    public final RecordSummaryActivity activity;
    public final String text;

    public RecordSummaryMarkmapRunnable(RecordSummaryActivity activity, String str, int i) {
        this.mode = i;
        this.activity = activity;
        this.text = str;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String text = this.text;
        BaseActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = RecordSummaryActivity.DEFAULT_TAB;
                ((RecordSummaryBinding) activity.binding).mindMapWebView.evaluateJavascript("updateMarkmap('" + text + "')", null);
                return;
            case 1:
                int i3 = RecordSummaryActivity.DEFAULT_TAB;
                ((RecordSummaryBinding) activity.binding).expandedMindMapWebView.evaluateJavascript("updateMarkmap('" + text + "')", null);
                return;
            case 2:
                int i4 = RecordSummaryActivity.DEFAULT_TAB;
                ((RecordSummaryBinding) activity.binding).mindMapWebView.evaluateJavascript("setMarkmapTheme('" + text + "','false')", null);
                return;
            default:
                int i5 = RecordSummaryActivity.DEFAULT_TAB;
                ((RecordSummaryBinding) activity.binding).expandedMindMapWebView.evaluateJavascript("setMarkmapTheme('" + text + "','false')", null);
                return;
        }
    }
}
