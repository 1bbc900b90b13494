package he;

import app.audio.player.PlayerController;

/** The player's one-second tick (kind 28, target the PlayerController): reports the track's duration on its stages. */
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        if (a == 28) {
            PlayerController controller = (PlayerController) b;
            controller.playbackStages.postValue(controller.getDuration());
        }
    }
}
