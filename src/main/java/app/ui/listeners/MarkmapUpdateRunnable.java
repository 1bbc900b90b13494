/*
 * Runs one step against the mind-map WebViews or the loading dialog of the card record summary
 * screen, with kind picking the step. Kinds 0 to 3 build a JavaScript call, either updateMarkmap
 * or setMarkmapTheme, on the on-screen or the export WebView. Each passes the text through
 * jsString so it fits inside a single-quoted literal. Any other kind stores the text as the
 * loading dialog message.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.task.DispatchTask;
import app.task.LoadingDialogFragment;
import ui.binding.CardRecordSummaryBinding;

public final class MarkmapUpdateRunnable implements Runnable {
    public final int kind;
    public final CardRecordSummaryActivity activity;
    public final String text;

    public MarkmapUpdateRunnable(CardRecordSummaryActivity cardRecordSummaryActivity, String str, int i) {
        this.kind = i;
        this.activity = cardRecordSummaryActivity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.text;
        CardRecordSummaryActivity cardRecordSummaryActivity = this.activity;
        switch (i) {
            case 0:
                ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).mindmapWebView.evaluateJavascript("updateMarkmap('" + jsString(str) + "')", null);
                return;
            case 1:
                ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).exportMindmapWebView.evaluateJavascript("updateMarkmap('" + jsString(str) + "')", null);
                return;
            case 2:
                ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).mindmapWebView.evaluateJavascript("setMarkmapTheme('" + jsString(str) + "','false')", null);
                return;
            case 3:
                ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).exportMindmapWebView.evaluateJavascript("setMarkmapTheme('" + jsString(str) + "','false')", null);
                return;
            default:
                LoadingDialogFragment loadingDialogFragment = cardRecordSummaryActivity.loadingDialog;
                // The message is always stored. The dialog refreshes now only when it is attached
                // and showing; otherwise the text waits for the next display.
                loadingDialogFragment.message = str;
                if (loadingDialogFragment.getActivity() != null && loadingDialogFragment.isShowing()) {
                    loadingDialogFragment.requireActivity().runOnUiThread(new DispatchTask(0, loadingDialogFragment));
                    return;
                }
                return;
        }
    }

    private static String jsString(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '<': sb.append("\\u003c"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
