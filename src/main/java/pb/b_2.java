/*
 * Wraps a ZXing Data Matrix Version and, at construction, copies its block layout into plain
 * fields. The layout is read by reflection with access checks turned off: first the version's EC
 * blocks, then their codewords per block, then each group's count and data codewords. Any
 * reflective failure becomes an IllegalStateException, so a built object has every field set.
 */
package pb;

import com.google.zxing.datamatrix.decoder.Version;

import java.lang.reflect.Method;

import androidx.appcompat.app.f_2;

/**
 * A Data Matrix version, read from ZXing's own table: its number (a), total codewords (g) and
 * error-correction blocks (f: the codewords per block in b, the block groups in c).
 */
public class b_2 {
    public final Version version;
    public final int a;
    public final int g;
    public final f_2 f;

    public b_2(Version version) {
        this.version = version;
        this.a = version.getVersionNumber();
        this.g = version.getTotalCodewords();
        try {
            // getDeclaredMethod sees only methods declared on that exact class, so a renamed
            // method throws NoSuchMethodException, which the catch below handles.
            Method blocksOf = Version.class.getDeclaredMethod("getECBlocks");
            blocksOf.setAccessible(true);
            Object blocks = blocksOf.invoke(version);
            Method ecCodewords = blocks.getClass().getDeclaredMethod("getECCodewords");
            Method groupsOf = blocks.getClass().getDeclaredMethod("getECBlocks");
            ecCodewords.setAccessible(true);
            groupsOf.setAccessible(true);
            Object[] groups = (Object[]) groupsOf.invoke(blocks);
            cc.g[] result = new cc.g[groups.length];
            for (int i = 0; i < groups.length; i++) {
                Method count = groups[i].getClass().getDeclaredMethod("getCount");
                Method dataCodewords = groups[i].getClass().getDeclaredMethod("getDataCodewords");
                count.setAccessible(true);
                dataCodewords.setAccessible(true);
                // Each group becomes a cc.g of (count, data codewords), in ZXing's order.
                result[i] = new cc.g((Integer) count.invoke(groups[i]), (Integer) dataCodewords.invoke(groups[i]));
            }
            this.f = new f_2(0, (Integer) ecCodewords.invoke(blocks), result);
        } catch (ReflectiveOperationException e) {
            // Covers missing methods, denied access and exceptions thrown inside invoke.
            throw new IllegalStateException("Data Matrix version table unavailable", e);
        }
    }
}
