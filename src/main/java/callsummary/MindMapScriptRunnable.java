package callsummary;

import com.selviro.ai.ui.CallTransSummaryActivity;

/**
 * Runs one script in the call summary's mind-map pages: kinds 0 and 1 hand the markdown to the shown
 * and the hidden page (updateMarkmap), kinds 2 and 3 their theme (setMarkmapTheme). The text comes
 * already escaped for a JavaScript string.
 */
public final class MindMapScriptRunnable implements Runnable {

    public final CallTransSummaryActivity activity;
    public final String text;
    public final int kind;

    public MindMapScriptRunnable(CallTransSummaryActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        String script = kind < 2 ? "updateMarkmap('" + text + "')" : "setMarkmapTheme('" + text + "','false')";
        (kind % 2 == 0 ? activity.binding.wvMindMap : activity.binding.wvMindMapHide).evaluateJavascript(script, null);
    }
}
