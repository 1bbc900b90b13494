package d0;

import android.util.Size;

/**
 * The reference sizes of one image format (preview, record, maximum).
 */
public class l_2 {
    public Size preview;
    public Size record;
    public Size maximum;
}
