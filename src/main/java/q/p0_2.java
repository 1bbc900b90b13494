package q;

/**
 * A capture session the camera waits on before it closes.
 */
public class p0_2 {
}
