package p2;

import com.lzx.starrysky.SongInfo;

import java.util.LinkedHashMap;
import java.util.List;

import app.audio.player.PlayerController;
import be.b_2;
import be.f_2;
import g6.b1_2;
import playback.ActivePlayerStatus;
import u3.c_2;

/**
 * The playback manager: a the play queue, b the interceptors that run before a change, c the
 * queue's position keeper (an f_2 of kind 0), f the app's interceptors, e the current playback (j():
 * the controller's player and its song, once one is loaded). d(song) takes a song out of the queue,
 * and stops it first when it is the one playing.
 */
public final class a_2 {
    public final o3.PlayQueue a;
    public final c_2 b = new c_2();
    public final Object c;
    public final List f;
    public b_2 e;
    public final PlayerController controller;

    public a_2(o3.PlayQueue queue, List interceptors, PlayerController controller, de.b_2 config) {
        this.a = queue;
        this.f = interceptors;
        this.controller = controller;
        this.c = new androidx.appcompat.app.f_2(0, 0, queue);
    }

    public f_2 j() {
        ActivePlayerStatus player = controller.player.player;
        if (e == null && player.exoPlayer != null) {
            e = new b_2();
            e.b = new b1_2(player.exoPlayer.player);
        }
        if (e != null) {
            e.f = player.songInfo;
        }
        return e;
    }

    public void d(SongInfo song) {
        if (e != null && e.f != null && e.f.getSongId().equals(song.getSongId())) {
            if (e.b != null) {
                e.b.player.stop();
            }
            e = null;
        }
        ((LinkedHashMap) a.songsById).remove(song.getSongId());
        a.rebuildSongs();
    }
}
