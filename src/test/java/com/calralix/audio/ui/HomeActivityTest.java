/*
 * One test builds the home screen and checks its pager and bottom bar. Each check runs after a
 * second of simulated time has let posted work finish. The bar's fifth item must move the pager to
 * the page that fifthTabFragment holds in fragmentList.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home screen: its pages and the bottom bar that moves between them. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsTheDeviceListAndMineTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One simulated second lets posted fragment and layout work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, home.binding.vpHome.getAdapter().getItemCount());
        assertTrue(home.devicePageFragment.isAdded());
        Menu menu = home.binding.bottomNavigationView.getMenu();
        // No earbuds connected: the AI item stays hidden.
        assertFalse(menu.findItem(com.calralix.audio.R.id.menu_Ai).isVisible());

        // getItem is zero-based, so 4 is the fifth item.
        home.binding.bottomNavigationView.setSelectedItemId(menu.getItem(4).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pager's page is compared with fifthTabFragment's index in fragmentList, so the bar's
        // item order and fragmentList's order must agree.
        assertEquals(home.fragmentList.indexOf(home.fifthTabFragment), home.binding.vpHome.getCurrentItem());
        assertTrue(home.fifthTabFragment.isAdded());
        // The static flag pageVisible is checked false once the fifth tab is shown.
        assertFalse(HomeActivity.pageVisible);
    }
}
