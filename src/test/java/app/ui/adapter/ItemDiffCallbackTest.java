/*
 * Checks ItemDiffCallback built with two different arguments: with 1 it compares ProductInfo rows
 * by id, and with 3 it reports MusicData rows as neither the same item nor the same contents, even
 * when given one object twice.
 */
package app.ui.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calralix.audio.data.response.MusicData;
import com.calralix.audio.data.response.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemDiffCallbackTest {

    /**
     * Sets only the id, so any match between two products can come only from that id.
     */
    private static ProductInfo product(String id) {
        ProductInfo info = new ProductInfo();
        info.setId(id);
        return info;
    }

    @Test
    public void productsAreTheSameItemWhenTheirIdsMatch() {
        ItemDiffCallback products = new ItemDiffCallback(1);
        assertTrue(products.areItemsTheSame(product("7"), product("7")));
        assertFalse(products.areItemsTheSame(product("7"), product("8")));
        assertFalse(products.areContentsTheSame(product("7"), product("8")));
    }

    @Test
    public void musicItemsNeverMatch() {
        ItemDiffCallback music = new ItemDiffCallback(3);
        MusicData data = new MusicData();
        // Passing the very same instance still yields false for both checks, so with this argument
        // no music row is ever matched to an earlier one.
        assertFalse(music.areItemsTheSame(data, data));
        assertFalse(music.areContentsTheSame(data, data));
    }
}
