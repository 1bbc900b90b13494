/*
 * Holds numeric server result codes and maps some of them to Android string resources, so a failed
 * request can be shown as a localized message. getCodeString looks a code up in strIdMap and
 * resolves the resource through the given Context. Any code not in the map, including SUCCESS and
 * TOKEN_ERROR, yields the fixed text "Error!".
 */
package com.selviro.ai.data.response;

import android.content.Context;

import com.calralix.audio.R;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {

    public static final int SUCCESS = 0;

    public static final int USERNAME_HAS_EXISTED = 2002;    // 用户名已经被注册
    public static final int USER_ERROR = 2003;              // 用户不存在
    public static final int CODE_TYPE_ERROR = 2004;         // 验证码类型错误

    public static final int USER_ID_FORMAT_ERROR = 2005;    // 账号格式不正确

    public static final int VCODE_SENT_FAIL = 2006;              // 发送验证码失败
    public static final int CODE_EXPIRED = 2008;            // 验证码过期
    public static final int CODE_ERROR = 2009;              // 验证码错误
    public static final int VCODE_FREQUENTLY_SENT = 2014;   // 验证码发送频繁
    public static final int PASSWORD_ERROR = 2025;          // 密码错误

    public static final int TOKEN_ERROR = 1002;             // token错误

    public static final int USER_ID_HAS_EXISTED = 2034;     // 该账号已经被注册
    public static final int OLD_PASSWORD_ERROR = 2038;      // 老密码错误


    /**
     * Built once at class load by an instance-initializer block; CODE_ERROR, CODE_TYPE_ERROR and
     * CODE_EXPIRED all map to the same vcode-error string, and USERNAME_HAS_EXISTED and
     * USER_ID_HAS_EXISTED share one message.
     */
    public static Map<Integer, Integer> strIdMap = new HashMap<Integer, Integer>() {{
        put(CODE_ERROR, R.string.ysai_vcode_error);                             // 验证码错误！
        put(CODE_TYPE_ERROR, R.string.ysai_vcode_error);                        // 验证码错误！
        put(CODE_EXPIRED, R.string.ysai_vcode_error);                           // 验证码错误！
        put(USER_ERROR, R.string.ysai_user_not_exist);                          // 用户不存在
        put(USERNAME_HAS_EXISTED, R.string.ysai_user_already_register);         // 用户名已被注册
        put(PASSWORD_ERROR, R.string.ysai_password_error);                      // 密码错误
        put(OLD_PASSWORD_ERROR, R.string.ysai_old_password_error);              // 旧密码错误
        put(USER_ID_HAS_EXISTED, R.string.ysai_user_already_register);          // 该账号已经被注册
        put(USER_ID_FORMAT_ERROR, R.string.ysai_mobile_number_or_email_format_error);   // 手机号或者邮箱格式错误
        put(VCODE_FREQUENTLY_SENT, R.string.ysai_vcode_wait_tips);                        // 验证码发送频繁
        put(VCODE_SENT_FAIL, R.string.ysai_vcode_send_fail);                            // 发送验证码失败
    }};

    public static String getCodeString(Context context, int code) {
        if (!strIdMap.containsKey(code)) {
            return "Error!";
        }
        Integer id = strIdMap.get(code);
        // containsKey is true for a key stored with a null value, so this check keeps a null id
        // from being unboxed when passed to getString.
        if (id == null) {
            return "Error!";
        }
        // Text comes from the Context's resources, so it follows the locale those resources are
        // configured for.
        return context.getString(id);
    }
}
