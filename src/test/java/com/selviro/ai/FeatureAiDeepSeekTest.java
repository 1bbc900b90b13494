package com.selviro.ai;

import static org.junit.Assert.assertTrue;

import com.selviro.ai.data.response.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.ResultKey;

/** The DeepSeek page's address names the signed-in AI user, or the id the integrator gives. */
@RunWith(RobolectricTestRunner.class)
public class FeatureAiDeepSeekTest {

    @After
    public void signOut() {
        ResultKey.second.b = false;
        ResultKey.second.d = null;
    }

    @Test
    public void addressNamesTheSignedInUserElseTheGivenId() {
        FeatureAi featureAi = FeatureAi.getInstance();
        featureAi.init(RuntimeEnvironment.getApplication());
        featureAi.setDeepSeekParam("https://ds.example", "ch1");

        String guest = featureAi.getDeepSeekUrl("guest-7", false);
        assertTrue(guest, guest.startsWith("https://ds.example/h6/#/?channel=ch1&userId=guest-7&time="));
        assertTrue(guest, guest.endsWith("&theme=light"));

        // Signed in as the AI login keeps it: the account's user name wins.
        UserInfo user = new UserInfo();
        user.setUserName("13800000041");
        ResultKey.second.b = true;
        ResultKey.second.O(user);
        String signedIn = featureAi.getDeepSeekUrl("guest-7", true);
        assertTrue(signedIn, signedIn.contains("&userId=13800000041&"));
        assertTrue(signedIn, signedIn.endsWith("&theme=dark"));
    }
}
