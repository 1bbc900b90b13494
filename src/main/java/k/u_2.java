package k;

/**
 * A menu presenter's callback: d when a menu closes, m when a submenu opens (true if handled).
 */
public interface u_2 {
    void d(j_2 menu, boolean allMenusAreClosing);

    boolean m(j_2 subMenu);
}
