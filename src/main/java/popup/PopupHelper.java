package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The summary and conversation screens' menu bubbles: a focusable popup sized to its content that
 * closes on a touch outside it. The caller places it with showAtLocation.
 */
public final class PopupHelper {
    private PopupHelper() {
    }

    public static PopupWindow create(Context context, View content) {
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // A background is what lets the window see touches outside it and close.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return window;
    }

    public static PopupWindow createPopup(Context context, View content) {
        return create(context, content);
    }
}
