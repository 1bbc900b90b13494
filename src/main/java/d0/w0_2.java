package d0;

/**
 * A surface that may be handed on later; b releases one use of it.
 */
public class w0_2 {
    public int useCount;

    public void b() {
        if (useCount > 0) {
            useCount--;
        }
    }
}
