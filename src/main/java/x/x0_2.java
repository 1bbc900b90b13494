package x;

import java.nio.ByteBuffer;

/**
 * One plane of a camera image: its pixels (b), row stride (c) and pixel stride (o).
 */
public interface x0_2 {
    ByteBuffer b();

    int c();

    int o();
}
