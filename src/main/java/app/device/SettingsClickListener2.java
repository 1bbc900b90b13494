/*
 * Turns one click on the Mine tab into a screen, web page, dialog or MineFragment call, chosen by
 * the kind fixed at construction. Each click first reads the fragment's context, so the fragment
 * must still be attached, because requireContext throws otherwise. Web pages go through openPage,
 * which builds the address from a base, a page name and the phone's language. The language menu
 * and logout use state held on MineFragment (menuState, categories), and each logout prompt is a
 * fresh MessageDialogFragment.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calralix.audio.R;
import com.calralix.audio.ui.ContactActivity;
import com.calralix.audio.ui.LoginActivity;
import com.calralix.audio.ui.ProductBaikeActivity;
import com.calralix.audio.ui.VipAcitivity;
import com.calralix.audio.ui.WebActivity;

import app.bluetooth.device.LoginHolder;
import app.common.CallbackDispatcher;
import app.dialog.MessageDialogFragment;
import app.core2.ActivityNavigator;
import listeners.PrivacyClickListener;

/**
 * The Mine tab's clicks, told apart by kind: 0, 9 and 10 personal info (or the login prompt), 1
 * product encyclopedia, 2 VIP, 3 about us, 4 privacy policy, 5 user agreement, 6 to 8 the
 * personal-information pages, 11 contact, 12 language, 13 log in or log out.
 */
public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * Base of the web pages. openPage appends the page name and a lang query directly, so the base
     * has to end in a slash.
     */
    private static final String PAGES = "https://app.example/index.php/home/web/";

    public final MineFragment fragment;
    /**
     * Picks the branch in onClick. Any kind without its own case, not only 0, 9 and 10, falls to
     * the default branch.
     */
    public final int kind;

    public SettingsClickListener2(MineFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MineFragment f = fragment;
        Context context = f.requireContext();
        switch (kind) {
            case 1:
                ActivityNavigator.navigate(context, ProductBaikeActivity.class);
                break;
            case 2:
                ActivityNavigator.navigate(context, VipAcitivity.class);
                break;
            case 3:
                openPage(context, "about");
                break;
            case 4:
                // The privacy policy and user agreement reuse PrivacyClickListener, built with 0
                // or 1 and given the same view, so its own click logic decides what opens.
                new PrivacyClickListener(context, 0).onClick(view);
                break;
            case 5:
                new PrivacyClickListener(context, 1).onClick(view);
                break;
            case 6:
                openPage(context, "export");
                break;
            case 7:
                openPage(context, "inventory");
                break;
            case 8:
                openPage(context, "information");
                break;
            case 11:
                ActivityNavigator.navigate(context, ContactActivity.class);
                break;
            case 12:
                // The menu is refilled from the fragment's categories on every click, and the
                // choice goes back to the fragment through ClickableCallback kind 3.
                f.menuState.options = f.categories;
                f.menuState.callback = new callbacks.ClickableCallback(3, f);
                f.menuState.show(f.getParentFragmentManager(), "language");
                break;
            case 13:
                // The logout branch is taken when LoginHolder.requestManager.b is true. A new
                // prompt is built on each click and shown under the tag "logout".
                if (LoginHolder.requestManager.b) {
                    // Logs out behind a prompt; its confirm (CallbackDispatcher 10) tells the
                    // server, signs out and opens the login screen.
                    MessageDialogFragment prompt = new MessageDialogFragment();
                    prompt.title = f.getString(R.string.wk_dialog_hint);
                    prompt.message = f.getString(R.string.ysai_logout_tip);
                    prompt.positiveText = f.getString(R.string.wk_ok);
                    prompt.negativeText = f.getString(R.string.wk_cancel);
                    prompt.listener = new CallbackDispatcher(10, f);
                    prompt.show(f.getParentFragmentManager(), "logout");
                } else {
                    // As the login prompt's OK: the login screen takes home's place, and its login opens home anew.
                    ActivityNavigator.navigate(context, LoginActivity.class);
                    f.requireActivity().finish();
                }
                break;
            default:
                f.onPersonalInfoClick();
                break;
        }
    }

    private static void openPage(Context context, String page) {
        // Only a first locale whose language is "zh" gives zh, so zh-TW and zh-CN both map to zh.
        // Any other language, for example fr, gives en.
        String lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage().equals("zh") ? "zh" : "en";
        Intent intent = new Intent(context, WebActivity.class);
        // For page "about" on an English phone, the address ends in about?lang=en and travels in
        // the extra named url.
        intent.putExtra("url", PAGES + page + "?lang=" + lang);
        context.startActivity(intent);
    }
}
