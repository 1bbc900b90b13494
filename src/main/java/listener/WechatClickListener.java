package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The contact screen's WeChat row: opens WeChat when it is installed.
 */
public final class WechatClickListener implements View.OnClickListener {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (launch != null) {
            context.startActivity(launch);
        }
    }
}
