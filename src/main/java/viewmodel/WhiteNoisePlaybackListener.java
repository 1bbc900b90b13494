package viewmodel;

import com.calralix.audio.viewmodel.WhiteNoiseViewModel;

/**
 * The white-noise screen's model as the player's stage listener (kind 0): PlayerController tells
 * WhiteNoiseViewModel.instance whether each stage is PLAYING.
 */
public final class WhiteNoisePlaybackListener extends fg.x_2 {
    public final WhiteNoiseViewModel model;

    public WhiteNoisePlaybackListener(WhiteNoiseViewModel model) {
        super(0);
        this.model = model;
    }
}
