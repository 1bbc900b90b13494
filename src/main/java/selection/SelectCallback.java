package selection;

import app.device.FragmentHolder;

/** Gives the page shown for a menu item or a position. */
public interface SelectCallback {
    FragmentHolder getFragment(int menuId);

    FragmentHolder getPageView(int position);
}
