package text;

/** The string helpers under this package name; see app.text.StringUtils. */
public class StringUtils extends app.text.StringUtils {
}
