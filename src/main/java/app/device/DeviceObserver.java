package app.device;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.calralix.audio.data.response.MusicData;
import com.calralix.audio.ui.WhiteNoiseControlActivity;
import com.lzx.starrysky.SongInfo;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;

import java.util.List;

import app.audio.player.PlayerController;
import app.core2.WhiteNoisePlayer;
import app.devicelist.binding.ActivityWhiteNoiseBinding;
import ui.binding.AIDrawBinding;
import ui.binding.AIImageUnderstandingBinding;

/**
 * A screen's LiveData observer by kind: 1 the AI drawing items and 2 the image understanding
 * messages (shown in the screen's list, scrolled to the newest), 3 the white-noise control
 * screen's current track (its picture shown, queued in the player and made the queue's current
 * one; played at once when the screen asks to start, and followed by the screen's stage and
 * progress observers).
 */
public final class DeviceObserver implements Observer {
    public final int kind;
    public final Object target;

    public DeviceObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The player's track for a white-noise entry (its file is the song's URL). */
    public static SongInfo songOf(MusicData music) {
        return new SongInfo(music.getId(), music.getFilePath(), music.getName(), music.getSinger(), music.getImage(),
                0L, false, null);
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1: {
                AIDrawActivity activity = (AIDrawActivity) target;
                List items = (List) value;
                activity.adapter.submitList(items);
                if (items != null && !items.isEmpty()) {
                    activity.binding.rvConv.scrollToPosition(items.size() - 1);
                }
                return;
            }
            case 2: {
                AIImageUnderstandingActivity activity = (AIImageUnderstandingActivity) target;
                List messages = (List) value;
                activity.messageAdapter.submitList(messages);
                if (messages != null && !messages.isEmpty()) {
                    ((AIImageUnderstandingBinding) activity.binding).rvConv.scrollToPosition(messages.size() - 1);
                }
                return;
            }
            default: {
                WhiteNoiseControlActivity activity = (WhiteNoiseControlActivity) target;
                MusicData music = (MusicData) value;
                if (music == null) {
                    return;
                }
                ActivityWhiteNoiseBinding binding = (ActivityWhiteNoiseBinding) activity.binding;
                Glide.with(binding.imgNoise).load(music.getImage()).into(binding.imgNoise);
                PlayerController controller = WhiteNoisePlayer.controller();
                SongInfo song = songOf(music);
                controller.addSong(song);
                ((androidx.appcompat.app.f_2) controller.presenceSource.c).s(song.getSongId());
                controller.stageListeners.observe(activity, activity.trackObserver);
                controller.playbackStages.observe(activity, activity.progressObserver);
                if (activity.autoStart) {
                    controller.player.player.play(song);
                }
            }
        }
    }
}
