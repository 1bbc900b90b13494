package selector;

import com.luck.picture.lib.widget.TitleBar;

/**
 * The media picker page as its folder popup sees it: the title bar whose arrow turns down while
 * the popup is open and back when it closes.
 */
public class PickerPage {
    public TitleBar titleBar;
}
