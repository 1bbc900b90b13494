package k;

/**
 * A menu as the popup and presenter callbacks pass it: k is its root menu, c closes it (and its
 * parents when told).
 */
public class j_2 {
    public j_2 parent;
    public boolean closed;

    public j_2 k() {
        return parent == null ? this : parent.k();
    }

    public void c(boolean closeAllMenus) {
        closed = true;
        if (closeAllMenus && parent != null) {
            parent.c(true);
        }
    }
}
