package app.constants2;

/** The server region and licence constants under this package name; see app.constant.AppConstants. */
public class AppConstants extends app.constant.AppConstants {
}
