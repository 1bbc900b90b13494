/*
 * Turns a numeric error code into a localized message by choosing a string resource in a switch
 * and reading it through the given context. Several codes share one message. Every code not
 * listed, including 0 and negative numbers, gets the unknown-error text.
 */
package app.core2;

import android.content.Context;

import com.calralix.audio.R;

/**
 * The text shown for an error code of the AI services (ErrorMsg codes): the codes the app's
 * authorization service gives, as the licence answer maps them; any other code is unknown.
 */
public final class ErrorMessageUtils {

    private ErrorMessageUtils() {
    }

    public static String getErrorText(Context context, int code) {
        int resId;
        // For example, 3125 and 10002 both give the licence-already-used text, while 3123, which
        // is not listed, falls through to the default.
        switch (code) {
            case 500:
                resId = R.string.ysai_error_remote_request;
                break;
            case 501:
                resId = R.string.ysai_error_remote_response;
                break;
            case 502:
                resId = R.string.ysai_error_remote_busy;
                break;
            case 3101:
            case 10001:
                resId = R.string.ysai_error_license_incorrect;
                break;
            case 3102:
            case 3125:
            case 10002:
                resId = R.string.ysai_error_license_already_used;
                break;
            case 3103:
            case 3122:
                resId = R.string.ysai_error_device_inactive;
                break;
            case 3104:
                resId = R.string.ysai_error_param;
                break;
            case 3111:
                resId = R.string.ysai_error_remote_state;
                break;
            case 3121:
                resId = R.string.ysai_error_license_not_support;
                break;
            case 3124:
                resId = R.string.ysai_error_device_token_invalid;
                break;
            default:
                resId = R.string.ysai_error_unknown;
                break;
        }
        // The context must hold these string resources; the text returned follows the context's
        // locale.
        return context.getString(resId);
    }
}
