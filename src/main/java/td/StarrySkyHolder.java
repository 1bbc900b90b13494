package td;

import com.calralix.audio.App;

/**
 * The application the playback side (audio focus, notifications) works in; App.onCreate sets it.
 */
public abstract class StarrySkyHolder {
    public static App application;
}
