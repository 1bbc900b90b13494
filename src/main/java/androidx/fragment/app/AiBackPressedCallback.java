/*
 * Turns a system back press into a click on the host screen's back control. The constructor keeps
 * the host and a kind number. Each press builds the listener that kind selects and calls it with
 * no view. The callback is enabled from construction, so it handles back presses for as long as it
 * is registered.
 */
package androidx.fragment.app;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import app.task.DispatchClickListener;
import app.ui.listeners.AIChatCallClickListener;
import app.ui.listeners.AuthPayClickListener;
import app.ui.listeners.ConvFtfClickListener;
import app.ui.listeners.ConvTransClickListener;
import app.ui.listeners.FreeTalkClickListener;
import app.ui.listeners.SimulInterpClickListener;
import app.ui.listeners.VoiceTranslationClickListener;

import com.selviro.ai.ui.AIChatCallActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.ConvFtfTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.FreeTalkActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.VoiceTranslationActivity;

/**
 * The AI screens' system back handler: the kind names the screen, and a back press does what the
 * screen's own back control does (ask before leaving a running session, or close the screen).
 */
public final class AiBackPressedCallback extends OnBackPressedCallback {

    /**
     * The host is cast to the screen class its kind names only when back is pressed, so a host of
     * the wrong class gives a ClassCastException then, not at construction.
     */
    public final Object host;
    public final int kind;

    public AiBackPressedCallback(Object host, int kind) {
        // Passing true enables the callback at once, and nothing shown here disables it.
        super(true);
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // A new listener is built on every press and is handed a null view, so its action depends
        // only on its host.
        backControl().onClick(null);
    }

    /** The click listener of the host screen's back control. */
    private View.OnClickListener backControl() {
        // Kinds 3, 4, 5, 9 and 10 use the shared DispatchClickListener with their own codes (15,
        // 16, 17, 19 and 22) rather than a screen-specific class. For example, kind 4 gives
        // DispatchClickListener(16, host).
        switch (kind) {
            case 1:
                return new AIChatCallClickListener((AIChatCallActivity) host, 0);
            case 2:
                return new AuthPayClickListener((AuthPayActivity) host, 0);
            case 3:
                return new DispatchClickListener(15, host);
            case 4:
                return new DispatchClickListener(16, host);
            case 5:
                return new DispatchClickListener(17, host);
            case 6:
                return new ConvFtfClickListener((ConvFtfTranslationActivity) host, 0);
            case 7:
                return new ConvTransClickListener((ConvTranslationActivity) host, 0);
            case 8:
                return new FreeTalkClickListener((FreeTalkActivity) host, 0);
            case 9:
                return new DispatchClickListener(19, host);
            case 10:
                return new DispatchClickListener(22, host);
            case 11:
                return new SimulInterpClickListener((SimulInterpActivity) host, 0);
            // Any kind not listed, such as 0, 12 or a negative, falls through to here, and the
            // host must then be a VoiceTranslationActivity.
            default:
                return new VoiceTranslationClickListener((VoiceTranslationActivity) host, 0);
        }
    }
}
