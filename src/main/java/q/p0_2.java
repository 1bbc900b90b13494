package q;

/**
 * A capture session the camera waits on before it closes; h releases it.
 */
public class p0_2 {
    public boolean released;

    public void h() {
        released = true;
    }
}
