/*
 * Checks that VipAcitivity picks its code picture and text alignment from the locale. The default
 * resources give the English picture with start alignment, and the zh qualifier gives the Chinese
 * picture centred. The tests run on a plain Application, so each one first initialises
 * CallTransMsgBinding with it.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.calralix.audio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dispatch.CallTransMsgBinding;

/**
 * VIP: the code picture follows the app's language, Chinese or the English one otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipAcitivityTest {

    @Before
    public void setUp() {
        CallTransMsgBinding.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void englishShowsTheEnglishCode() {
        VipAcitivity activity = Robolectric.buildActivity(VipAcitivity.class).setup().get();

        // getCreatedFromResId returns the drawable resource the ImageView was loaded from, so the
        // check compares the chosen picture rather than its pixels.
        assertEquals(R.drawable.iv_code_en, shadowOf(activity.binding.ivCode.getDrawable()).getCreatedFromResId());
        assertEquals(View.TEXT_ALIGNMENT_VIEW_START, activity.binding.tvVip.getTextAlignment());
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseShowsTheChineseCode() {
        VipAcitivity activity = Robolectric.buildActivity(VipAcitivity.class).setup().get();

        assertEquals(R.drawable.iv_code, shadowOf(activity.binding.ivCode.getDrawable()).getCreatedFromResId());
        assertEquals(View.TEXT_ALIGNMENT_CENTER, activity.binding.tvVip.getTextAlignment());
    }
}
