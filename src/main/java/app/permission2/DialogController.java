package app.permission2;

/**
 * What a picker preview page reports to its screen: dismiss when a tap closes the preview, a long
 * press on the media, a tap on the play control, and the title of the media that starts playing.
 */
public interface DialogController {
    void dismiss();

    void onLongPress();

    void onPlayClick();

    void onMediaSelected(String title);
}
