package j4;

import java.io.File;

/**
 * A resource encoder: A writes the data to the file, F is its encode strategy (2 transformed).
 */
public interface k_2 {
    boolean A(Object data, File file, h options);

    int F(h options);
}
