/*
 * Runnable that records a kind code and a ServiceCallback target when built; run picks its branch
 * by that kind, with kind 0 handled apart from every other value.
 */
package app.bluetooth.task;

import com.lzx.starrysky.SongInfo;

import app.service.ServiceCallback;

import app.player.PlaybackPreparer;

public final class ConnectTask implements Runnable {
    public final int kind;
    public final ServiceCallback target;

    public ConnectTask(ServiceCallback target, SongInfo data, PlaybackPreparer playbackPreparer, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                throw null;
            }
            default: {
                throw null;
            }
        }
    }
}
