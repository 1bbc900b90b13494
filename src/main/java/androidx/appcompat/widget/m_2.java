package androidx.appcompat.widget;

import k.j_2;
import k.u_2;

/**
 * The action menu presenter: its menu (c), callback (e), the id of the submenu item last opened
 * (y); k tells whether the overflow menu is showing.
 */
public class m_2 {
    public j_2 c;
    public u_2 e;
    public int y;
    public boolean overflowShowing;

    public boolean k() {
        return overflowShowing;
    }
}
