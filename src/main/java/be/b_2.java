package be;

import com.lzx.starrysky.SongInfo;

import g6.b1_2;

/** The current playback: b the player, f the song it plays. */
public final class b_2 implements f_2 {
    public b1_2 b;
    public SongInfo f;
}
