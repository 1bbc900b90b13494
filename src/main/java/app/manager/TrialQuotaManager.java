package app.manager;

import com.selviro.ai.data.response.UserInfo;

/**
 * Keeps the signed-in user whose trial quota applies; FeatureAi.init sets the user restored from
 * the saved session (null when none is saved).
 */
public abstract class TrialQuotaManager {
    public static volatile UserInfo userInfo;

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }
}
