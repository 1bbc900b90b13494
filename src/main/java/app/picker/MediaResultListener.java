package app.picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Receives what the media picker returns: the chosen media, or that the pick was cancelled. It is
 * PictureSelector's result listener, whose onResult hands the media to onSelected.
 */
public interface MediaResultListener extends OnResultCallbackListener<LocalMedia> {
    void onSelected(ArrayList media);

    void onCancel();

    @Override
    default void onResult(ArrayList<LocalMedia> result) {
        onSelected(result);
    }
}
