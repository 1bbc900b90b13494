package o3;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The play queue (kind 3): songsById maps song id to song in the order added, songs lists the
 * songs; rebuildSongs() rebuilds songs from songsById after a change.
 */
public final class PlayQueue implements app.dispatch.SongList {
    public final int a;
    public final boolean d;
    public Object songsById;
    public Object songs;

    public PlayQueue(int kind, boolean flag) {
        this.a = kind;
        this.d = flag;
    }

    @Override
    public ArrayList getSongs() {
        return (ArrayList) songs;
    }

    public void rebuildSongs() {
        songs = new ArrayList(((LinkedHashMap) songsById).values());
    }
}
