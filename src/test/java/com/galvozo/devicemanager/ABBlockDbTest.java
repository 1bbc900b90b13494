/*
 * Checks ABBlockDb's block records against its SQLite table. Two devices are blocked, one block
 * time is moved, and one device is unblocked, with the rows read straight from the table after
 * each step. rows reads block_record ordered by blockTime and renders each row as address@time, so
 * a moved time also reorders the list. close drops the static singleton, so the next test's
 * getInstance opens a new database.
 */
package com.galvozo.devicemanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The blocked-device store: a device blocked, its block time moved, and unblocked again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ABBlockDbTest {

    private ABBlockDb db;

    @Before
    public void open() {
        db = ABBlockDb.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        ABBlockDb.instance = null;
    }

    @Test
    public void blockMoveAndUnblock() {
        db.insertBlockRecord("4C:5A:7E:40:50:60", 1000L);
        db.insertBlockRecord("00:11:22:33:44:55", 2000L);
        assertEquals(List.of("4C:5A:7E:40:50:60@1000", "00:11:22:33:44:55@2000"), rows());

        // Moving the first device from 1000 to 3000 puts it after the 2000 row in blockTime order.
        db.updateBlockTime("4C:5A:7E:40:50:60", 3000L);
        assertEquals(List.of("00:11:22:33:44:55@2000", "4C:5A:7E:40:50:60@3000"), rows());

        // Deletion is by address and leaves the other device's row in place.
        db.deleteBlockRecord("00:11:22:33:44:55");
        assertEquals(List.of("4C:5A:7E:40:50:60@3000"), rows());
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor even if a read throws.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase()
                .query("SELECT bdAddr, blockTime FROM block_record ORDER BY blockTime")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "@" + cursor.getLong(1));
            }
        }
        return rows;
    }
}
