package m4;

/**
 * The pool bitmaps are taken from and returned to.
 */
public class a_2 {
}
