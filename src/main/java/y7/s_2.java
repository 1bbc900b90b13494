package y7;

import com.google.android.exoplayer2.util.Clock;

/** The player's clock. */
public final class s_2 {
    public static final Clock a = Clock.DEFAULT;

    private s_2() {
    }
}
