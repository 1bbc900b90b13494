/*
 * Tests open the contact screen and check that each row starts the matching dial or mail intent,
 * and that back closes the screen. @Config replaces the app's own application class with the plain
 * Application, so the @Before sets up the binding singleton by hand before building the activity.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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
 * Contact: the service number and address are shown, a tap dials or writes to them, back closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactActivityTest {

    private ContactActivity activity;

    @Before
    public void setUp() {
        // With the plain Application nothing else calls init, so it runs here, once per test,
        // before the activity is built.
        CallTransMsgBinding.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
    }

    @Test
    public void rowsDialAndWriteToTheShownContacts() {
        activity.binding.phonecallLayout.performClick();
        // getNextStartedActivity takes intents off a queue, so reading it right after each click
        // pairs each intent with its row.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        activity.binding.emailLayout.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Each row dials or writes to the number or address shown in it.
        assertEquals("tel:" + ((TextView) activity.binding.phonecallLayout.findViewById(R.id.tv_phonenum)).getText(), dial.getDataString());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + ((TextView) activity.binding.emailLayout.findViewById(R.id.tv_email)).getText(), mail.getDataString());
    }

    @Test
    public void backCloses() {
        activity.binding.backButton.performClick();

        // isFinishing turns true once the back button has called finish().
        assertTrue(activity.isFinishing());
    }
}
