/*
 * Checks that WhiteNoiseActivity loads its track list from a local AppServer and marks the track
 * saved as current. The server is started once for the class with two music records in two
 * categories, and stopped after all tests. The test saves a current track, builds the activity and
 * waits for the adapter to fill. It then lays out the RecyclerView so that view holders exist and
 * their play icons can be read.
 */
package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.stop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;
import com.calralix.audio.data.response.MusicData;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.CallTransMsgBinding;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = freshServer();
        server.addRecord("music", track("7", "Rain", "Nature"));
        server.addRecord("music", track("8", "Waves", "Sea"));
    }

    /**
     * Builds a music record with the fields the list uses: id, name and category name.
     */
    private static Map<String, Object> track(String id, String name, String category) {
        Map<String, Object> track = new HashMap<>();
        track.put("id", id);
        track.put("name", name);
        track.put("cateName", category);
        return track;
    }

    @AfterClass
    public static void stopServer() {
        stop(server);
    }

    /** The screen asks the server for its tracks and lists every category's; the track chosen before is marked. */
    @Test
    public void listsTheServersTracks() throws Exception {
        // The current track is stored as JSON with id and name. Id 8 matches the second record,
        // Waves, so row 1 is the one expected to show its play icon.
        CallTransMsgBinding.getInstance().putString("current_white_noise", "{\"id\":\"8\",\"name\":\"Waves\"}");
        WhiteNoiseActivity activity = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        // Loading is asynchronous, so the count is only checked once the adapter holds any item.
        idleUntil(() -> activity.adapter.getItemCount() != 0);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Rain", ((MusicData) activity.adapter.getCurrentList().get(0)).getName());
        assertEquals("Waves", ((MusicData) activity.adapter.getCurrentList().get(1)).getName());
        RecyclerView list = activity.binding.rvList;
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is Rain, which is not the saved track, so its play icon is hidden while row 1's is
        // shown.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_play).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_play).getVisibility());
    }
}
