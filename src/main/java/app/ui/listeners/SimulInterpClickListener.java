/*
 * Click handler for SimulInterpActivity, with the mode choosing the action. Mode 0 handles back:
 * while the repository reports enabled it shows the record tip dialog, and otherwise it finishes.
 * Mode 1 swaps the input and output languages, but while the repository is enabled it only shows a
 * "please stop recording" toast. Any other mode opens SimulInterpListActivity.
 */
package app.ui.listeners;

import android.view.View;

import com.calralix.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;

import com.bumptech.glide.manager.r_2;
import binding.SimulInterpBinding;
import app.media.LanguageConstant;
import app.util3.AppUtils;
import app.util3.ToastUtil;

public final class SimulInterpClickListener implements View.OnClickListener {
    public final int mode;
    public final SimulInterpActivity activity;

    public SimulInterpClickListener(SimulInterpActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SimulInterpActivity activity = this.activity;
        switch (i) {
            case 0:
                if (activity.viewModel.repository.isEnabled()) {
                    activity.showRecordTipDialog();
                } else {
                    activity.finish();
                }
                return;
            case 1:
                // Languages cannot change while the repository is enabled, so the swap is refused
                // with a toast.
                if (activity.viewModel.repository.isEnabled()) {
                    ToastUtil.show(activity, activity.getString(R.string.ysai_please_stop_record));
                } else {
                    // The languages are swapped through a temporary. The new values are passed
                    // under the keys si_lang_in and si_lang_out, and both labels are redrawn from
                    // the codes.
                    String str = activity.langIn;
                    activity.langIn = activity.langOut;
                    activity.langOut = str;
                    r_2.o().A("si_lang_in", activity.langIn);
                    r_2.o().A("si_lang_out", activity.langOut);
                    ((SimulInterpBinding) activity.binding).tvLangIn.setText(LanguageConstant.getLanguageName(activity, activity.langIn));
                    ((SimulInterpBinding) activity.binding).tvLangOut.setText(LanguageConstant.getLanguageName(activity, activity.langOut));
                }
                return;
            default:
                int i2 = SimulInterpActivity.DEFAULT_MODE;
                activity.getClass();
                // The list screen opens on top of this activity, which stays running.
                AppUtils.startActivity(activity, SimulInterpListActivity.class);
                return;
        }
    }
}
