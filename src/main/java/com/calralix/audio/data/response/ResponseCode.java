/*
 * Turns server error codes and request failures into text for the user. getCodeString maps a
 * reply's error code to a localized string through strIdMap, and falls back to the raw code and
 * message when there is no mapping. getErrorString puts a localized message in front of a
 * description chosen from the type of a thrown exception.
 */
package com.calralix.audio.data.response;

import android.content.Context;
import android.text.TextUtils;

import com.calralix.audio.R;

import hk.AsrSession;

import j1.AuthCallback;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class ResponseCode {
    public static final int SUCCESS = 0;
    public static final int CODE_ERROR = 2009;
    public static final int USERNAME_HAS_EXISTED = 2002;
    public static final int USER_ERROR = 2003;
    public static final int CODE_TYPE_ERROR = 2004;
    public static final int USER_ID_FORMAT_ERROR = 2005;
    public static final int CODE_EXPIRED = 2008;
    public static final int USER_ID_HAS_EXISTED = 2034;
    public static final int OLD_PASSWORD_ERROR=2038;//旧密码错误
    public static final int PASSWORD_ERROR=2025;//密码错误
    public static final int CODE_LIMITED_ERROR=2600;//限频
    public static final int UNKNOWN_ERROR=-999;//未知错误
    /**
     * Filled by the instance initializer of an anonymous HashMap subclass. Several codes share one
     * string: 2004, 2008 and 2009 all give the verification-code error. SUCCESS and UNKNOWN_ERROR
     * have no entry.
     */
    public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {
        {
            put(USER_ERROR, R.string.wk_user_not_exist);//用户不存在
            put(PASSWORD_ERROR, R.string.wk_password_error);//密码错误
            put(CODE_ERROR,R.string.wk_vcode_error);//验证码错误
            put(CODE_EXPIRED,R.string.wk_vcode_error);//验证码失效
            put(CODE_TYPE_ERROR,R.string.wk_vcode_error);//验证码类型错误
            put(USERNAME_HAS_EXISTED,R.string.wk_user_already_register);//会员名已存在
            put(OLD_PASSWORD_ERROR,R.string.wk_old_password_error);//旧密码错误
            put(USER_ID_HAS_EXISTED,R.string.wk_user_already_register);//会员名已存在
            put(USER_ID_FORMAT_ERROR,R.string.wk_mobile_number_or_email_format_error);//手机号或邮箱格式错误
            put(CODE_LIMITED_ERROR,R.string.wk_code_limited_error);//验证码对发送频率限制
        }
    };

    public static String getCodeString(Context context, int errorCode, String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "";
        }
        // An unmapped code gets the raw form: code -999 with a null message yields "Error! -999 ",
        // with a trailing space.
        if (!strIdMap.containsKey(errorCode)) {
            return "Error! " + errorCode + " " + errorMsg;
        }
        Integer strId = strIdMap.get(errorCode);
        // Catches a key that is present but mapped to null, which the containsKey test alone would
        // let through.
        if (strId == null) {
            return "Error! " + errorCode + " " + errorMsg;
        }
        // A mapped code returns only the localized text, and errorMsg is dropped.
        return context.getString(strId);
    }



    public static String getErrorString(Context context, int msgId, Throwable throwable) {
        String error;
        String msg = AuthCallback.getString(context, msgId);
        // ConnectException is a subclass of SocketException, so it must be tested before the
        // SocketException branch, or it would get the server-failure text.
        if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
            error = AuthCallback.getString(context, R.string.wk_text_network_connect_fail);
        } else if (throwable instanceof SocketException) {
            error = AuthCallback.getString(context, R.string.wk_text_connect_server_fail);
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            error = AuthCallback.getString(context, R.string.wk_text_network_connect_timeout);
        } else if (throwable instanceof AsrSession) {
            AsrSession e = (AsrSession) throwable;
            error = e.code + " " + e.message;
        } else  {
            // A null throwable fails every instanceof test and reaches this call, which throws
            // NullPointerException. A throwable with no message yields the text null.
            error = throwable.getMessage();
        }

        // Joins the two parts with a full-width colon and brackets, so msg "Login failed" with a
        // SocketTimeoutException gives "Login failed：[" followed by the timeout text and "]".
        return msg + "：[" + error + "]";
    }
}
