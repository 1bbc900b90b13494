package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calralix.audio.R;
import com.selviro.ai.ui.VideoTranslationActivity;

import ui.binding.VideoTranslationBinding;

/**
 * A listener held for its owner b, told apart by kind a. Kind 3 is the video translation screen's
 * receiver of the floating window's close broadcast: the screen's window toggle goes back to
 * "show".
 */
public final class x_2 extends BroadcastReceiver {

    public final int a;
    public final Object b;

    public x_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (a == 3 && "com.selviro.ai.ui.FLOATING_WINDOW_CLOSE".equals(intent.getAction())) {
            VideoTranslationActivity activity = (VideoTranslationActivity) b;
            ((VideoTranslationBinding) activity.binding).ivShowFloating.setImageResource(R.drawable.ai_ic_videot_show);
        }
    }
}
