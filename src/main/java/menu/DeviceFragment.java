package menu;

import android.view.MenuItem;

/**
 * A menu's callback: an item was clicked, the menu's mode changed.
 */
public interface DeviceFragment {
    boolean onMenuItemClick(MenuModel menuModel, MenuItem menuItem);

    void onMenuModeChange(MenuModel menuModel);
}
