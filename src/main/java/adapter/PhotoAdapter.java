package adapter;

import com.luck.picture.lib.adapter.PictureAlbumAdapter;
import com.luck.picture.lib.config.SelectorConfig;

/**
 * The folder popup's album list (PictureSelector's album adapter) with the listener its rows
 * report a tap to: the grid page's callback (app.permission2.PreviewClickListener kind 1 switches
 * the grid to the tapped album through it).
 */
public class PhotoAdapter extends PictureAlbumAdapter {
    public Object callback;

    public PhotoAdapter(SelectorConfig config) {
        super(config);
    }
}
