package xc;

/**
 * The picture picker's fragment that picks through the system's own picker.
 */
public class r_2 extends cd.c_2 {
}
