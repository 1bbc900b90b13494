package android.support.v4.media.session;

import android.media.session.MediaSession;

/**
 * The media session's callback as the code names it (MediaSessionCompat.Callback), on the
 * platform's MediaSession.Callback: b play, c pause, g stop, d seek, e next, f previous.
 */
public abstract class k_2 extends MediaSession.Callback {
    public void b() {
    }

    public void c() {
    }

    public void g() {
    }

    public void d(long position) {
    }

    public void e() {
    }

    public void f() {
    }

    @Override
    public final void onPlay() {
        b();
    }

    @Override
    public final void onPause() {
        c();
    }

    @Override
    public final void onStop() {
        g();
    }

    @Override
    public final void onSeekTo(long position) {
        d(position);
    }

    @Override
    public final void onSkipToNext() {
        e();
    }

    @Override
    public final void onSkipToPrevious() {
        f();
    }
}
