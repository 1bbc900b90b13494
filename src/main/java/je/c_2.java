package je;

import k.j_2;
import k.l_2;

/**
 * Opens the hovered item's submenu of a cascading popup after the delay: closes the menu after
 * the hovered one when there is one, then performs the item.
 */
public class c_2 implements Runnable {
    public final Object owner;
    public final k.c_2 next;
    public final l_2 item;
    public final j_2 menu;

    public c_2(Object owner, k.c_2 next, l_2 item, j_2 menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
