package dd;

/**
 * The picture picker's settings: output file name (z) and whether it is used as given (b),
 * output folder (C), MIME type (e), file suffix (c), the camera output location (F) and the
 * media picked so far (b0).
 */
public class a_2 {
    public String z = "";
    public boolean b;
    public String C = "";
    public String e = "image/jpeg";
    public String c = ".jpg";
    public String F = "";
    public final java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> b0 = new java.util.ArrayList<>();
}
