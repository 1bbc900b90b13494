/*
 * Robolectric tests drive the area code list, first from the login screen through a search and a
 * pick back to login's code field, then in Chinese to check the order, the letter headers, the
 * side-bar jump and the pinyin search. The language sits in the shared preferences held by the
 * CallTransMsgBinding singleton. The Chinese test writes it before building the screen, and the
 * @After removes it so later tests do not start in Chinese.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.calralix.audio.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.dispatch.CallTransMsgBinding;
import sf.AreaItem;

/** The area code list, as the login screen opens it for its phone number's code. */
@RunWith(RobolectricTestRunner.class)
public class AreaSelectActivityTest {

    private static SharedPreferences preferences() {
        return (SharedPreferences) CallTransMsgBinding.getInstance().preferences;
    }

    @After
    public void forgetLanguage() {
        // commit writes at once rather than in the background, so the key is gone before the next
        // test builds its activity.
        preferences().edit().remove("language").commit();
    }

    @Test
    public void searchedAreaPickedGoesBackToTheLoginScreen() {
        // setup() runs create, start and resume, so the binding and its click listeners exist
        // before the click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvAreaCode.performClick();
        // The intent that login started for a result is kept, so it can be used both to build the
        // area screen and to hand the result back.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(AreaSelectActivity.class.getName(), request.intent.getComponent().getClassName());

        // Building from login's own intent gives the area screen whatever extras login put in it.
        AreaSelectActivity areas = Robolectric.buildActivity(AreaSelectActivity.class, request.intent).setup().get();
        areas.searchEdit.setText("852");
        // Exactly one row must match the typed text, so position 0 below is that row.
        assertEquals(1, areas.areaList.getAdapter().getCount());
        // A null view and id 0 are enough to fire the list's item click listener for position 0.
        areas.areaList.performItemClick(null, 0, 0);

        assertTrue(areas.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(areas).getResultCode());
        // Robolectric does not return results by itself. receiveResult passes login the code and
        // intent as onActivityResult would, matched through the request's intent.
        shadowOf(login).receiveResult(request.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("+852", login.binding.tvAreaCode.getText().toString());
    }

    /** In Chinese the list is ordered and indexed by the names' pinyin, one letter header per group. */
    @Test
    public void chineseNamesAreGroupedByTheirPinyinInitial() {
        // Written before the build, so onCreate already reads Chinese.
        preferences().edit().putString("language", "zh").commit();
        AreaSelectActivity areas = Robolectric.buildActivity(AreaSelectActivity.class).setup().get();
        assertEquals("国家和区号", areas.titleView.getText().toString());
        // The loop starts at 1 and compares each item with the one before it. A list of n items
        // gives n-1 pairs, and an empty or one-item list checks nothing.
        for (int i = 1; i < areas.areas.size(); i++) {
            AreaItem before = (AreaItem) areas.areas.get(i - 1);
            AreaItem item = (AreaItem) areas.areas.get(i);
            // Initials must not decrease, ignoring case; the message shows both initials if they
            // do.
            assertTrue(before.initial + " then " + item.initial, before.initial.compareToIgnoreCase(item.initial) <= 0);
            // A null convertView makes the adapter inflate a fresh row, so no header state is left
            // over from another row.
            View row = areas.adapter.getView(i, null, areas.areaList);
            int header = row.findViewById(R.id.txt_tag).getVisibility();
            // A row shows its header only when its initial differs from the previous row's. Row 0
            // is never checked because the loop starts at 1. The failure message names the area.
            assertEquals(item.nameZh, before.initial.equalsIgnoreCase(item.initial) ? View.GONE : View.VISIBLE, header);
        }
        // 中国 files under Z; the side bar's Z moves the list to the first Z area.
        areas.sideBarListener.onTouchingLetterChanged("Z");
        // The side bar is expected to move the list's selection; the item at the selected position
        // is the one checked.
        AreaItem first = (AreaItem) areas.adapter.getItem(areas.areaList.getSelectedItemPosition());
        assertEquals("z", first.initial.toLowerCase());

        // The full pinyin spelling is typed, not the Chinese characters.
        areas.searchEdit.setText("zhongguo");
        assertEquals("中国", ((AreaItem) areas.adapter.getItem(0)).nameZh);
    }
}
