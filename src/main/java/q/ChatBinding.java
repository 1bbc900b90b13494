package q;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of dialog_voice_assistant_v2 that VoiceAssistantDialogFragment finds: view1 the close
 * button, view2 the voice wave, view3 the conversation list, view4 the status tip, view5 the
 * background. kind is the number the app gives this layout (9).
 */
public final class ChatBinding {
    public final ConstraintLayout root;
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final int kind;

    public ChatBinding(ConstraintLayout root, View view1, View view2, View view3, View view4, View view5, int kind) {
        this.root = root;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.kind = kind;
    }
}
