package core;

/**
 * The analytics SDK's shared helper, which HelperManager hands out; no member of it is called.
 */
public final class Helper {
}
