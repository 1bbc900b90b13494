package xc;

import com.luck.picture.lib.adapter.PicturePreviewAdapter;

/**
 * The picture picker's preview fragment: its pages' adapter (Y0), the page shown (c1), and y0,
 * which takes the real size of the shown media once it is known (width, height).
 */
public class p_2 extends cd.c_2 {
    public PicturePreviewAdapter Y0;
    public int c1;
    public int[] realSize = new int[2];

    public static void y0(p_2 fragment, int[] size) {
        fragment.realSize = size;
    }
}
