package listeners;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.WebActivity;

/**
 * The links in the privacy consent text: kind 0 opens the privacy policy, any other kind the user
 * agreement, each in the page of the app's language (Chinese, else English).
 */
public final class PrivacyClickListener extends ClickableSpan {
    public static final String PAGES = "https://app.example/index.php/home/web/";

    public final Context context;
    public final int kind;

    public PrivacyClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("zh") ? "zh" : "en";
        Intent intent = new Intent(context, WebActivity.class);
        if (kind == 0) {
            intent.putExtra("title", context.getString(R.string.wk_privacy_policy));
            intent.putExtra("url", PAGES + "privacy?lang=" + lang);
        } else {
            intent.putExtra("title", context.getString(R.string.wk_user_agreement));
            intent.putExtra("url", PAGES + "agreement?lang=" + lang);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
    }
}
