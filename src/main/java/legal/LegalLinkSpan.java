/*
 * Opens legal and agreement pages from clickable text. Kinds 0 and 3 and the default case delegate
 * to launcher and helper methods, while kinds 1 and 2 build a web activity intent with a title and
 * a URL extra. The URL for kind 1 depends only on the locale's language; for kind 2 it comes from
 * a per-language map in the shared app config, with an English fallback. Every kind keeps the
 * default link drawing minus the underline.
 */
package legal;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.util3.AppUtils;

import com.calralix.audio.R;
import com.calralix.audio.ui.WebActivity;

import java.util.Locale;

import app.config2.AppConfig;
import app.config2.AppStateHolder;

import launch.LinkLauncher;

import app.core2.LocaleHelper;

/**
 * Clickable span for the legal links; {@code kind} selects the page that is opened.
 */
public final class LegalLinkSpan extends ClickableSpan {

    /**
     * Values 0 to 3 pick the cases below; any other value opens the user agreement.
     */
    public final int kind;

    public LegalLinkSpan(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LinkLauncher.start(view.getContext());
                return;
            case 1:
                {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, WebActivity.class);
                    // Only the language part is compared, so any Chinese locale, such as zh_TW,
                    // gets the Chinese page and every other language gets the English one.
                    String url = LocaleHelper.getLocale(context).getLanguage().equals("zh")
                            ? "https://app.example/index.php/home/web/privacy?lang=zh"
                            : "https://app.example/index.php/home/web/privacy?lang=en";
                    intent.putExtra("title", context.getString(R.string.wk_privacy_policy));
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    return;
                }
            case 2:
                {
                    Context context = view.getContext();
                    // Kind 2 opens a different WebActivity class from the one used by kind 1.
                    Intent intent = new Intent(context, com.selviro.ai.ui.WebActivity.class);
                    Locale locale = AppUtils.getLocale(context);
                    AppConfig appConfig = AppStateHolder.state;
                    String language = locale.getLanguage();
                    String url = (String) appConfig.headerMap.get(language);
                    String empty = "";
                    // For example, with language de and no de entry, the lookup gives null, which
                    // becomes an empty string and so triggers the English lookup.
                    if (url == null) {
                        url = "";
                    }
                    // No URL for the current language: fall back to the English one
                    if (AppUtils.isBlank(url)) {
                        String englishLanguage = Locale.ENGLISH.getLanguage();
                        String fallback = (String) appConfig.headerMap.get(englishLanguage);
                        // If the English entry is missing too, the activity is still started, with
                        // an empty URL.
                        url = fallback != null ? fallback : empty;
                    }
                    intent.putExtra("title", context.getString(R.string.ysai_activation_agreement));
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    return;
                }
            case 3:
                AppUtils.openPrivacyPolicy(view.getContext());
                return;
            default:
                AppUtils.openUserAgreement(view.getContext());
                return;
        }
    }

    /**
     * Each branch applies the default ClickableSpan style, which sets the link colour and an
     * underline, then removes the underline, so all kinds look the same.
     */
    @Override
    public final void updateDrawState(TextPaint paint) {
        switch (kind) {
            case 0:
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                return;
            case 1:
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                return;
            case 2:
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                return;
            case 3:
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                return;
        }
    }
}
