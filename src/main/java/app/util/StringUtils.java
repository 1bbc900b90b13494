package app.util;

/** The string helpers under this package name; see app.text.StringUtils. */
public class StringUtils extends app.text.StringUtils {

    /** Ends the builder with a number and a closing character: "GF(0x11d," gives "GF(0x11d,256)". */
    public static String appendNumber(StringBuilder builder, int number, char closing) {
        return builder.append(number).append(closing).toString();
    }
}
