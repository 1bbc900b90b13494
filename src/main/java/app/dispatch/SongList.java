package app.dispatch;

import java.util.ArrayList;

/** A play queue's songs in order. */
public interface SongList {
    ArrayList getSongs();
}
