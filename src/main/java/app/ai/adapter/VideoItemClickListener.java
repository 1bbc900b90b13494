package app.ai.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.ai.data.VideoTranslationListItem;

/**
 * The back button of the earbuds screens (kind 1 area select, 2 device add, 3 product
 * encyclopedia, 4 product questions, 5 VIP, 6 web page): closes the screen.
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public VideoItemClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** A video translation row: the list hands taps to no one, so nothing happens. */
    public VideoItemClickListener(RecyclerView.Adapter adapter, VideoTranslationListItem item) {
        this.activity = null;
        this.kind = 0;
    }

    @Override
    public void onClick(View view) {
        if (activity != null) {
            activity.finish();
        }
    }
}
