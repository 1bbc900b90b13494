package app.ai.adapter;

import android.app.Activity;
import android.view.View;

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

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
