package app.picker;

import java.util.ArrayList;

/** Receives what the media picker returns: the chosen media, or that the pick was cancelled. */
public interface MediaResultListener {
    void onSelected(ArrayList media);

    void onCancel();
}
