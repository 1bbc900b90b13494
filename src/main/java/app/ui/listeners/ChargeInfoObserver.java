/*
 * Observes two kinds of values for the payment screen and picks the handling by mode. Mode 0
 * expects a List and passes it to bindChargeInfos; any other mode expects a ChargeInfo and shows
 * the free-trial row.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import ui.binding.AuthPayBinding;
import com.calralix.audio.R;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.ui.AuthPayActivity;

import java.util.List;

public final class ChargeInfoObserver implements Observer {
    public final int mode;
    public final AuthPayActivity activity;


    public ChargeInfoObserver(AuthPayActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        AuthPayActivity authPayActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                int i2 = AuthPayActivity.DEFAULT_INDEX;
                authPayActivity.bindChargeInfos(list);
                return;
            default:
                // The label joins the free-trial string and the result of getTimeText with no
                // separator. The row is then made visible, and the ChargeInfo is stored as the
                // row's tag so it can be read back from the view.
                ChargeInfo chargeInfo = (ChargeInfo) obj;
                int i3 = AuthPayActivity.DEFAULT_INDEX;
                ((AuthPayBinding) authPayActivity.binding).tvFreeTrial.setText(authPayActivity.getString(R.string.ysai_free_trial) + authPayActivity.getTimeText(chargeInfo));
                ((AuthPayBinding) authPayActivity.binding).freeTrialView.setVisibility(0);
                ((AuthPayBinding) authPayActivity.binding).freeTrialView.setTag(chargeInfo);
                return;
        }
    }
}
