package q;

import java.util.List;

/**
 * A capture session being opened: its lock (a), its repository (b), the surfaces it holds (k) and
 * the camera session it waits on (u).
 */
public class k1_2 {
    public final Object a = new Object();
    public c1_2 b;
    public List k;
    public p0_2 u = new p0_2();
}
