/*
 * Opens the product encyclopedia the way a user does, from the Mine tab of the home screen, and
 * checks that its list shows the one entry the server was seeded with. The server is started with
 * that record before the test and stopped after the class.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.stop;

import android.content.Intent;
import android.os.Looper;

import com.calralix.audio.data.response.EncyclopediaData;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.MineFragment;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ProductBaikeActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
        Map<String, Object> entry = new HashMap<>();
        entry.put("id", "3");
        entry.put("name", "Caring for the charging case");
        // Exactly one record, so the list must end up with exactly one item.
        server.addRecord("encyclopedia", entry);
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    /** The product encyclopedia, opened from the Mine tab, lists the server's entries. */
    @Test
    public void listsTheServersEntries() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineFragment mine = home.fifthTabFragment;
        // The tab is chosen by the Mine fragment's position in fragmentList, mapped to the menu
        // item at that position, so no menu ID is written into the test.
        home.binding.bottomNavigationView.setSelectedItemId(
                home.binding.bottomNavigationView.getMenu().getItem(home.fragmentList.indexOf(mine)).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        mine.binding.llBaike.performClick();
        // The tap only records an intent; the encyclopedia screen is then built from that intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductBaikeActivity.class.getName(), opened.getComponent().getClassName());

        ProductBaikeActivity activity = Robolectric.buildActivity(ProductBaikeActivity.class, opened).setup().get();
        // The list fills only after the server replies, so the main looper is idled until items
        // arrive.
        idleUntil(() -> activity.adapter.getItemCount() != 0);
        assertEquals("Product guide", activity.binding.tvTitle.getText().toString());
        assertEquals(1, activity.adapter.getItemCount());
        // The adapter's list holds the server's records as EncyclopediaData.
        assertEquals("Caring for the charging case", ((EncyclopediaData) activity.adapter.getCurrentList().get(0)).getName());
    }
}
