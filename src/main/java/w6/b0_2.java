package w6;

import android.util.SparseArray;

/**
 * A transport stream extractor: its mode (a), readers by pid (g) and count of programs
 * announced (m).
 */
public class b0_2 {
    public int a;
    public final SparseArray g = new SparseArray();
    public int m;
}
