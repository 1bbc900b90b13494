package d0;

/**
 * Where a surface configuration's size tables come from.
 */
public class i2_2 {
}
