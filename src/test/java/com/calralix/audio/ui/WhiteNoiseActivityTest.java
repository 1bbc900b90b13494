package com.calralix.audio.ui;

import static org.junit.Assert.assertEquals;
import static testing.TestEnvironment.freshServer;
import static testing.TestEnvironment.idleUntil;
import static testing.TestEnvironment.stop;

import com.calralix.audio.data.response.MusicData;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    /** The screen asks the server for its tracks and lists every category's. */
    @Test
    public void listsTheServersTracks() throws Exception {
        WhiteNoiseActivity activity = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();
        idleUntil(() -> activity.adapter.getItemCount() != 0);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Rain", ((MusicData) activity.adapter.getCurrentList().get(0)).getName());
        assertEquals("Waves", ((MusicData) activity.adapter.getCurrentList().get(1)).getName());
    }
}
