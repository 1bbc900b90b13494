/*
 * Handles taps on the About screen, with one listener per button chosen by kind. Kind 0 closes the
 * screen, and kinds 1 and 2 open the user agreement and privacy policy through AppUtils. Kind 3
 * and any other kind open WebActivity with a title and a page address passed as the "title" and
 * "url" extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.util3.AppUtils;
import com.calralix.audio.R;
import com.selviro.ai.ui.AboutActivity;
import com.selviro.ai.ui.WebActivity;

/**
 * Click listeners of {@link AboutActivity}; {@code kind} selects the action.
 */
public final class AboutClickListener implements View.OnClickListener {

    static final int KIND_0 = 0;
    static final int KIND_1 = 1;
    static final int KIND_2 = 2;
    static final int KIND_3 = 3;

    public final int kind;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_0:
                activity.finish();
                break;
            case KIND_1:
                AppUtils.openUserAgreement(activity);
                break;
            case KIND_2:
                AppUtils.openPrivacyPolicy(activity);
                break;
            case KIND_3:
                Intent intent = new Intent(activity, WebActivity.class);
                // The page language follows AppUtils.isLocaleEmpty: when it returns true the
                // Chinese variant of the page is chosen, otherwise the English one.
                String url = AppUtils.isLocaleEmpty(activity) ? "https://portal.example/index.php/home/web/information?lang=zh" : "https://portal.example/index.php/home/web/information?lang=en";
                intent.putExtra("title", activity.getString(R.string.ysai_sdk_list));
                intent.putExtra("url", url);
                activity.startActivity(intent);
                break;
            default:
                // Same steps as kind 3, but with a different page and a different title string.
                Intent intent2 = new Intent(activity, WebActivity.class);
                String url2 = AppUtils.isLocaleEmpty(activity) ? "https://portal.example/index.php/home/web/inventory?lang=zh" : "https://portal.example/index.php/home/web/inventory?lang=en";
                intent2.putExtra("title", activity.getString(R.string.ysai_info_list));
                intent2.putExtra("url", url2);
                activity.startActivity(intent2);
                break;
        }
    }
}
