package app.text;

/** The shared log helper under this package name; see app.logging.LogUtil. */
public class LogUtil extends app.logging.LogUtil {
}
