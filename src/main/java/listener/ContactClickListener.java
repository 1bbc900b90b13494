/*
 * Handles taps on the contact screen by kind, opening the dialer, a mail app or the Facebook page
 * through intents.
 */
package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calralix.audio.ui.ContactActivity;

/**
 * The contact screen's rows: kind 0 goes back, 1 dials the service number, 2 writes to the
 * service address, any other opens the Facebook page.
 */
public final class ContactClickListener implements View.OnClickListener {
    public static final String FACEBOOK_PAGE = "https://www.facebook.com/";

    public final ContactActivity activity;
    public final int kind;

    public ContactClickListener(ContactActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 1 and 2 read the shown phone number or address at tap time, so the intent carries
        // whatever text the screen shows then. Kind 3 or any unknown kind falls through to the
        // Facebook page.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + activity.binding.phoneText.getText())));
                return;
            case 2:
                activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + activity.binding.emailText.getText())));
                return;
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE)));
        }
    }
}
