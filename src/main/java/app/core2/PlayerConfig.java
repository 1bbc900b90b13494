package app.core2;

import org.json.JSONObject;

import app.audio.player.RepeatMode;

/** The player's repeat mode, as PlayerController.setLoopMode saves it (JSON in the repeatMode setting). */
public final class PlayerConfig {
    private PlayerConfig() {
    }

    /** The saved mode, or 100 (in order) without looping when none is saved. */
    public static RepeatMode getRepeatMode() {
        String json = (String) ee.PlayerSettings.repeatMode.textValue(ee.PlayerSettings.INSTANCE, ee.PlayerSettings.properties[1]);
        if (json == null || json.isEmpty()) {
            return new RepeatMode(100, false);
        }
        try {
            JSONObject object = new JSONObject(json);
            return new RepeatMode(object.optInt("repeatMode", 100), object.optBoolean("isLoop", false));
        } catch (Exception e) {
            return new RepeatMode(100, false);
        }
    }
}
