/*
 * Checks ItemDiffCallback by plugging its same-item and same-contents tests into DiffUtil and
 * counting the updates it would send to a list adapter. A device-list case shows that only a row
 * whose connection changed is redrawn and a new row is inserted. A direct case shows that two
 * items with no address are never the same row, and that a renamed device counts as different
 * contents.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.selviro.ai.data.DeviceInfo;
import com.selviro.ai.data.DeviceListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ItemDiffCallbackTest {

    private static DeviceListItem device(String mac, String name, boolean connected) {
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setDeviceName(name);
        info.setConnected(connected);
        return new DeviceListItem(info);
    }

    /** Counts what a list adapter would redraw: [changed, inserted, removed]. */
    private static int[] diff(ItemDiffCallback callback, List<Object> before, List<Object> after) {
        // The counts are changed, inserted and removed, in that order; moves are not counted, so a
        // reordered list adds nothing to the result.
        int[] counts = new int[3];
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // DiffUtil passes positions; they are turned into list items and handed to the
                // callback under test.
                return callback.areItemsTheSame(before.get(oldPosition), after.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return callback.areContentsTheSame(before.get(oldPosition), after.get(newPosition));
            }
        }).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                counts[1] += count;
            }

            @Override
            public void onRemoved(int position, int count) {
                counts[2] += count;
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                counts[0] += count;
            }
        });
        return counts;
    }

    @Test
    public void devicePickerRedrawsOnlyTheRowWhoseConnectionChanged() {
        // The same constructor argument is used in both tests.
        ItemDiffCallback callback = new ItemDiffCallback(14);
        List<Object> before = new ArrayList<>(Arrays.asList(
                device("AA:01", "Buds", false), device("AA:02", "Buds Pro", true)));
        List<Object> after = new ArrayList<>(Arrays.asList(
                device("AA:01", "Buds", true), device("AA:02", "Buds Pro", true), device("AA:03", "New", false)));

        // AA:01 stays the same row, but its connection flips, giving 1 changed; AA:02 is identical
        // and gives nothing; AA:03 is new, giving 1 inserted; nothing is removed.
        assertEquals("[1, 1, 0]", Arrays.toString(diff(callback, before, after)));
    }

    @Test
    public void deviceWithoutMacIsNeverTheSameRow() {
        ItemDiffCallback callback = new ItemDiffCallback(14);
        // Even two rows with the same name and state do not match when both have a null address.
        assertFalse(callback.areItemsTheSame(device(null, "Buds", false), device(null, "Buds", false)));
        // Same address but a different name: the same row, with different contents.
        assertFalse(callback.areContentsTheSame(device("AA:01", "Buds", false), device("AA:01", "Renamed", false)));
    }
}
