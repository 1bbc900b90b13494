package androidx.room;

import e5.b_2;
import n6.l_2;
import w6.b0_2;
import w6.d0_2;
import w6.z_2;
import y7.v_2;

/**
 * The program map section reader of one pid of a transport stream extractor.
 */
public class s_2 implements z_2 {
    public final b0_2 extractor;
    public final int pid;

    public s_2(b0_2 extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }

    @Override
    public void b(v_2 timestampAdjuster, l_2 extractorOutput, d0_2 idGenerator) {
    }

    @Override
    public void c(b_2 sectionData) {
    }
}
