/*
 * Task hooks; requestAgain receives a permission list, which ResultHandler fills from the
 * forwarded set.
 */
package app.permission;

import java.util.List;

public interface GrantListener {
    void request();

    void requestAgain(List list);
}
