package dd;

/**
 * The picture picker's settings: output file name (z) and whether it is used as given (b),
 * output folder (C), MIME type (e), file suffix (c), and the camera output location (F).
 */
public class a_2 {
    public String z = "";
    public boolean b;
    public String C = "";
    public String e = "image/jpeg";
    public String c = ".jpg";
    public String F = "";
}
