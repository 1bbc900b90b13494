package action;

import app.audio.player.PlayerController;
import app.core2.WhiteNoisePlayer;
import app.viewmodel.PollingViewModel;

/**
 * Work handed to the main thread by kind. Kind 2: the white-noise sleep timer has run out, so the
 * playing track stops and no timer is left to restore.
 */
public final class MainThreadAction implements Runnable {
    public final int kind;

    public MainThreadAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            PlayerController controller = WhiteNoisePlayer.controller();
            controller.player.pause();
            PollingViewModel.lastPollMillis = 0L;
        }
    }
}
