/*
 * Pushes a text value into one of two markmap WebViews on the CallTransSummaryActivity by running
 * a JavaScript call chosen by mode. The value is first escaped into the body of a single-quoted JS
 * string literal, so run can splice it straight into the script.
 */
package app.ui.listeners;

import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;

import ui.binding.ActivityBinding;

public final class MarkmapUpdateTask implements Runnable {

    public final int mode;
    public final CallTransSummaryActivity activity;
    public final String markmapData;

    public MarkmapUpdateTask(CallTransSummaryActivity callTransSummaryActivity, String str, int mode) {
        this.mode = mode;
        this.activity = callTransSummaryActivity;
        this.markmapData = str;
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        String str = escapeJsString(this.markmapData);
        // Modes 0 and 1 call updateMarkmap on the first and second view. Mode 2 and every other
        // value call setMarkmapTheme with a fixed second argument 'false', on the first and second
        // view respectively. The result is discarded because the callback is null.
        switch (this.mode) {
            case 0:
                ((ActivityBinding) baseActivity.binding).markmapWebView.evaluateJavascript("updateMarkmap('" + str + "')", null);
                return;

            case 1:
                ((ActivityBinding) baseActivity.binding).secondMarkmapWebView.evaluateJavascript("updateMarkmap('" + str + "')", null);
                return;

            case 2:
                ((ActivityBinding) baseActivity.binding).markmapWebView.evaluateJavascript("setMarkmapTheme('" + str + "','false')", null);
                return;

            default:
                ((ActivityBinding) baseActivity.binding).secondMarkmapWebView.evaluateJavascript("setMarkmapTheme('" + str + "','false')", null);
                return;
        }
    }
}
