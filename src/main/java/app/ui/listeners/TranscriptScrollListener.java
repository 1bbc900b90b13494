/*
 * Decides, on every scroll change, whether the translation list is scrolled away from its bottom,
 * and stores the answer in the activity's userScrolled flag.
 */
package app.ui.listeners;

import android.view.View;

import ui.binding.VideoTranslationBinding;
import com.selviro.ai.ui.VideoTranslationActivity;

public final class TranscriptScrollListener implements View.OnScrollChangeListener
{
    public final VideoTranslationActivity activity;


    public TranscriptScrollListener(VideoTranslationActivity videoTranslationActivity2) {
        this.activity = videoTranslationActivity2;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        VideoTranslationActivity videoTranslationActivity = this.activity;
        boolean z = VideoTranslationActivity.DEFAULT_FLAG;
        // The scroll arguments are ignored; range, extent and offset are read from rvTranslation
        // instead. For example, range 2000, extent 800 and offset 1100 leave 100 px below the
        // view, so userScrolled is true; offset 1160 leaves 40 px, so it is false.
        int scrollRange = ((VideoTranslationBinding) videoTranslationActivity.binding).rvTranslation.computeVerticalScrollRange();
        int scrollExtent = ((VideoTranslationBinding) videoTranslationActivity.binding).rvTranslation.computeVerticalScrollExtent();
        int scrollOffset = ((VideoTranslationBinding) videoTranslationActivity.binding).rvTranslation.computeVerticalScrollOffset();
        // True when the content is scrollable and more than 50px remain below the visible area
        videoTranslationActivity.userScrolled = scrollRange > scrollExtent && (scrollRange - scrollExtent) - scrollOffset > 50;

    }
}
