/*
 * Drives the home screen's tabs through Robolectric against an AppServer started once for the
 * class and seeded with two categories and three products. Device tab tests save a pair through
 * DeviceManager and click rows of the laid-out list. Category and mine tab tests switch tabs
 * through the bottom navigation. The signed-in mine test registers and logs in through the API
 * client before home is built. Shared state is reset by newStart before and after each test, and a
 * home built with saved earbuds is taken down first.
 */
package app.device;

import static testing.TestEnvironment.newStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnvironment.await;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.stop;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.App;
import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.response.LoginResponse;
import com.calralix.audio.data.response.ProductCateInfo;
import com.calralix.audio.data.response.ProductInfo;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.ui.LoginActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import api.ApiClient;
import api.EarbudsApi;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.LoginHolder;
import app.core2.Md5Util;
import app.dialog.MessageDialogFragment;
import app.devicelist.binding.SwipeItemBinding;
import app.dispatch.CallTransMsgBinding;
import server.AppServer;

/** The home screen's device, category and mine tabs, against the app server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Address the earbuds are saved under and later looked up by.
     */
    private static final String EARBUDS = "4C:5A:7E:10:20:30";
    /**
     * Static and shared by every test, so the records added in startServer stay for the whole
     * class.
     */
    private static AppServer server;
    private ActivityController<HomeActivity> homeWithEarbuds;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
        server.addRecord("categories", record("cateId", "1", "name", "Earbuds"));
        server.addRecord("categories", record("cateId", "2", "name", "Speakers"));
        server.addRecord("products", record("id", "11", "cateId", "1", "buyUrl", "https://shop.example/buds"));
        server.addRecord("products", record("id", "12", "cateId", "1", "buyUrl", ""));
        server.addRecord("products", record("id", "21", "cateId", "2", "buyUrl", "https://shop.example/box"));
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    @Before
    public void startAfresh() {
        newStart();
    }

    @After
    public void forgetEarbuds() {
        // Null unless this test called homeWithSavedEarbuds, since JUnit makes a new instance for
        // each test.
        if (homeWithEarbuds != null) {
            // The activity is taken down before newStart resets the shared state.
            homeWithEarbuds.pause().stop().destroy();
        }
        newStart();
    }

    /** The device list's first row, laid out. */
    private static SwipeItemBinding savedEarbudsRow(HomeActivity home) {
        // Cast directly: the device fragment's root view is the RecyclerView.
        RecyclerView list = (RecyclerView) home.devicePageFragment.requireView();
        // An exact 1080 by 1920 measure and layout makes the list create holders for its visible
        // rows; without layout, findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Data binding keeps a row's binding in the R.id.dataBinding tag, which gives the test the
        // row's named views.
        return (SwipeItemBinding) list.findViewHolderForAdapterPosition(0).itemView.getTag(R.id.dataBinding);
    }

    /** Home with the simulated earbuds saved and not connected, Bluetooth on. */
    private HomeActivity homeWithSavedEarbuds() {
        ((App) RuntimeEnvironment.getApplication()).initServices();
        // Bluetooth is on, so the row tap goes to connecting rather than to the turn-on prompt.
        BluetoothAdapter.getDefaultAdapter().enable();
        DeviceInfo info = new DeviceInfo();
        info.setMac(EARBUDS);
        info.setProductId(1);
        info.setDeviceName("JL Earbuds");
        DeviceManager.addDevice(info);
        // Kept in the field so forgetEarbuds can take the activity down after the test.
        homeWithEarbuds = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return homeWithEarbuds.get();
    }

    /** A tap on a saved pair's row connects it: the connecting dialog closes and the device page opens. */
    @Test
    public void deviceTabTapConnectsAndOpensTheDevicePage() {
        HomeActivity home = homeWithSavedEarbuds();
        savedEarbudsRow(home).outerLayout.performClick();
        // A second of main-looper time lets the connection and the page change happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(DeviceManager.getDeviceInfo(EARBUDS).isConnected());
        assertFalse(home.devicePageFragment.permissionRequester.isAdded());
        // The view pager must show the home fragment's page, found by its index in fragmentList.
        assertEquals(home.fragmentList.indexOf(home.homeFragment), home.binding.vpHome.getCurrentItem());
    }

    /** A row slid open and deleted, once confirmed, leaves the list at once. */
    @Test
    public void deviceTabDeleteRemovesTheRow() throws Exception {
        HomeActivity home = homeWithSavedEarbuds();
        // The list is filled after setup returns, so the test waits for the single saved row
        // before reading position 0.
        await(() -> home.devicePageFragment.deviceAdapter.getCurrentList().size() == 1);
        assertEquals(1, home.devicePageFragment.deviceAdapter.getCurrentList().size());
        // This click brings up the message dialog; idling lets it show before its OK is pressed.
        savedEarbudsRow(home).locatedIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.devicePageFragment.messageDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // The row leaves the adapter's list only after confirmation, hence the wait.
        await(() -> home.devicePageFragment.deviceAdapter.getCurrentList().isEmpty());

        // The pair is gone from DeviceManager too, not just from the list.
        assertNull(DeviceManager.getDeviceInfo(EARBUDS));
        assertEquals(0, home.devicePageFragment.deviceAdapter.getCurrentList().size());
    }

    /**
     * Builds a map from alternating keys and values, e.g. ("cateId", "1", "name", "Earbuds") gives
     * cateId=1 and name=Earbuds; an odd count throws ArrayIndexOutOfBoundsException at the last
     * key.
     */
    private static Map<String, Object> record(String... pairs) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put(pairs[i], pairs[i + 1]);
        }
        return record;
    }

    private static void tapRow(RecyclerView list, int position) {
        // Scrolls first so the target position is among the rows the layout below creates holders
        // for.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String buyUrl(CategoryFragment category, int position) {
        // Reads the product adapter's current list, so it reflects the category selected last.
        return ((ProductInfo) category.productAdapter.getCurrentList().get(position)).getBuyUrl();
    }

    /** The category tab lists the server's categories and the first one's products that can be bought; a tap moves on. */
    @Test
    public void categoryTabListsProductsOfTheChosenCategory() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CategoryFragment category = home.thirdTabFragment;
        // Selects the tab through the menu item at the fragment's index, as a user tap would.
        home.binding.bottomNavigationView.setSelectedItemId(
                home.binding.bottomNavigationView.getMenu().getItem(home.fragmentList.indexOf(category)).getItemId());
        // The adapter may not exist until the tab loads, so the wait checks for null before
        // counting.
        await(() -> category.productAdapter != null && category.productAdapter.getItemCount() > 0);

        assertEquals(2, category.cateAdapter.getItemCount());
        assertEquals("Earbuds", ((ProductCateInfo) category.cateAdapter.getCurrentList().get(0)).getName());
        // One product, not two: category 1 has products 11 and 12, but 12's buyUrl is empty,
        // leaving only 11's shop link.
        assertEquals(1, category.productAdapter.getItemCount());
        assertEquals("https://shop.example/buds", buyUrl(category, 0));

        tapRow(category.binding.rvCate, 1);
        // Tapping the second category reloads the products; waiting on the first product's buyUrl
        // shows category 2's list has arrived.
        await(() -> "https://shop.example/box".equals(buyUrl(category, 0)));
        assertEquals(1, category.cateAdapter.selectedPosition);

        tapRow(category.binding.rvProductList, 0);
        // The product tap opens its buyUrl with ACTION_VIEW.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/box", opened.getDataString());
    }

    /** Signed in, the mine tab shows the account and offers logout; logging out there closes the profile behind a prompt. */
    @Test
    public void mineTabShowsTheAccountAndLogsOut() throws Exception {
        EarbudsApi api = ApiClient.getService();
        // The code sent here is read back from the server through lastVerifyCode, so registration
        // needs no outside message.
        api.sendVerifyCode("86", "13800000021", "1", "1").execute();
        // Register and login both send the MD5 of the same password, so the hashes match.
        api.register("86", "13800000021", server.lastVerifyCode("86", "13800000021"), Md5Util.md5("abc12345")).execute();
        // The login reply supplies the token and the uid used below.
        LoginResponse reply = api.login("86", "13800000021", Md5Util.md5("abc12345")).execute().body();
        LoginHolder.requestManager.c = reply.getData().getToken();
        api.updateNickname("Nina").execute();
        LoginHolder.requestManager.b = true;
        CallTransMsgBinding.getInstance().putString("user_token", reply.getData().getToken());
        // The profile fetched by uid already carries the nickname set just before.
        LoginHolder.requestManager.N(api.getUserInfo(reply.getData().getUserInfo().getUid()).execute().body().getData().getUserInfo());

        // As SplashActivity does before home for a signed-in user.
        com.calralix.audio.App.instance.initServices();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineFragment mine = home.fifthTabFragment;
        home.binding.bottomNavigationView.setSelectedItemId(
                home.binding.bottomNavigationView.getMenu().getItem(home.fragmentList.indexOf(mine)).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tab shows the nickname from that profile.
        assertEquals("Nina", mine.binding.tvNickname.getText().toString());
        assertEquals(home.getString(R.string.wk_logout), mine.binding.tvStatu.getText().toString());
        // The personal-information listing rows are for Chinese users only.
        assertEquals(View.GONE, mine.binding.lyPersonalInformationList.getVisibility());

        // Logging out asks first; confirmed, the server is told, the session is cleared and the
        // login screen opens in place of home.
        mine.binding.tvStatu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the prompt alone leaves the field set earlier unchanged.
        assertTrue(LoginHolder.requestManager.b);
        // The prompt is found by its tag "logout" in the fragment's parent manager.
        MessageDialogFragment prompt = (MessageDialogFragment) mine.getParentFragmentManager().findFragmentByTag("logout");
        // The prompt reads down: its title, its question, then Cancel and OK side by side.
        int[] title = new int[2], question = new int[2], cancel = new int[2], ok = new int[2];
        prompt.getDialog().findViewById(R.id.tv_msg_title).getLocationInWindow(title);
        prompt.getDialog().findViewById(R.id.tv_msg).getLocationInWindow(question);
        prompt.getDialog().findViewById(R.id.tv_cancel).getLocationInWindow(cancel);
        prompt.getDialog().findViewById(R.id.tv_ok).getLocationInWindow(ok);
        // Index 1 is y and index 0 is x: title above question, question above OK, OK on the same
        // row as Cancel, Cancel to the left of OK.
        assertTrue(title[1] < question[1] && question[1] < ok[1] && ok[1] == cancel[1] && cancel[0] < ok[0]);
        prompt.getDialog().findViewById(R.id.tv_ok).performClick();
        // Home finishes once logout completes, which the wait uses as its signal.
        await(home::isFinishing);
        assertFalse(LoginHolder.requestManager.b);
        // The default "x" would come back for a removed key, so this checks the token is kept as
        // an empty string.
        assertEquals("", ((android.content.SharedPreferences) CallTransMsgBinding.getInstance().preferences).getString("user_token", "x"));
        // The login screen is the next activity home started.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed out, the mine tab's status entry offers login and opens the login screen. */
    @Test
    public void mineTabSignedOutOffersLogin() {
        LoginHolder.requestManager.b = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineFragment mine = home.fifthTabFragment;
        home.binding.bottomNavigationView.setSelectedItemId(
                home.binding.bottomNavigationView.getMenu().getItem(home.fragmentList.indexOf(mine)).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // English text, as this test runs without a locale qualifier.
        assertEquals("Log in / Register", mine.binding.tvStatu.getText().toString());
        // The status heads the tab, above its entries; the language row shows the language in use.
        assertTrue(mine.binding.tvStatu.getBottom() <= mine.binding.llBaike.getTop());
        assertEquals("Follow system", ((TextView) mine.binding.lyLanguageSet.findViewById(R.id.tv_language)).getText().toString());
        mine.binding.tvStatu.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The login screen takes home's place: logged in, it opens home anew, with no second home behind.
        assertTrue(home.isFinishing());
    }

    /** On a Chinese phone the Mine tab lists the personal-information pages, and one opens its page in Chinese. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void mineTabOnAChinesePhoneListsThePersonalInformationPages() {
        // The zh-rCN qualifier gives the Chinese resources and locale, which make the listing row
        // visible.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MineFragment mine = home.fifthTabFragment;
        home.binding.bottomNavigationView.setSelectedItemId(
                home.binding.bottomNavigationView.getMenu().getItem(home.fragmentList.indexOf(mine)).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, mine.binding.lyPersonalInformationList.getVisibility());
        mine.binding.lyPersonalInformationList.performClick();
        // The opened page's url ends with lang=zh, matching the phone's language.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").endsWith("inventory?lang=zh"));
    }
}
