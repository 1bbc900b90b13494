package ph;

import android.view.View;

/** Opens a link that was clicked in the given view. */
public interface LinkOpener {
    void openLink(View view, String link);
}
