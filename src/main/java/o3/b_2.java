package o3;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The play queue (kind 3): b maps song id to song in the order added, c lists the songs; L()
 * rebuilds c from b after a change.
 */
public final class b_2 implements app.dispatch.SongList {
    public final int a;
    public final boolean d;
    public Object b;
    public Object c;

    public b_2(int kind, boolean flag) {
        this.a = kind;
        this.d = flag;
    }

    @Override
    public ArrayList getSongs() {
        return (ArrayList) c;
    }

    public void L() {
        c = new ArrayList(((LinkedHashMap) b).values());
    }
}
