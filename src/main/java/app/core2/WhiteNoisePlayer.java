package app.core2;

import java.util.ArrayList;

import app.audio.player.PlayerController;

/** The white-noise player's one controller (the player library's global instance), made on first use. */
public final class WhiteNoisePlayer {
    private static PlayerController controller;

    private WhiteNoisePlayer() {
    }

    public static synchronized PlayerController controller() {
        if (controller == null) {
            controller = new PlayerController(new ArrayList(), new de.b_2());
        }
        return controller;
    }
}
