package zc;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The picture picker's audio preview page: its player (p), time label (l), progress bar (m) and
 * the main-thread handler (h) that ticks them.
 */
public class l_2 {
    public MediaPlayer p;
    public TextView l;
    public SeekBar m;
    public final Handler h = new Handler(Looper.getMainLooper());
}
