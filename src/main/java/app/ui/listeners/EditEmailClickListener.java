/*
 * Handles the e-mail editing screen: kind 0 closes it, and any other kind validates the typed
 * address and code and then submits them. The code is checked before the address, so an empty code
 * is reported even when the address is also wrong. A passing pair goes through the view model's
 * api client with a callback that also receives the address.
 */
package app.ui.listeners;

import app.dispatch.AiMessageBinding;
import android.view.View;

import app.ai.callback.AiMultiplexHandler;
import app.chat2.RequestViewModel;
import app.util3.AppUtils;
import com.calralix.audio.R;
import com.selviro.ai.ui.EditEmailActivity;
import ui.binding.EditEmailBinding;

/**
 * Click listeners of {@link EditEmailActivity}: kind 0 closes the screen,
 * other kinds validate the input and submit the new e-mail.
 */
public final class EditEmailClickListener implements View.OnClickListener {

    static final int KIND_0 = 0;

    public final int kind;
    public final EditEmailActivity activity;

    public EditEmailClickListener(EditEmailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_0:
                activity.finish();
                break;
            default:
                String email = String.valueOf(((EditEmailBinding) activity.binding).emailInput.getText());
                String vcode = String.valueOf(((EditEmailBinding) activity.binding).codeInput.getText());

                if (AppUtils.isBlank(vcode)) {
                    activity.showTipDialog(activity.getString(R.string.ysai_please_input_vcode), null);
                    break;
                }

                if (!AppUtils.matches(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
                    activity.showTipDialog(activity.getString(R.string.ysai_email_format_error), null);
                    break;
                }

                RequestViewModel viewModel = activity.viewModel;
                AiMultiplexHandler emailCallback = new AiMultiplexHandler(25, activity);
                String sign = "".replace("+", "");
                viewModel.apiClient.editAccountCopy(sign, email, vcode).enqueue(new AiMessageBinding(emailCallback, 10, email));
                break;
        }
    }
}
