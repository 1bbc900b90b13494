/*
 * Stand-in for StarrySky's MusicService (com.lzx.starrysky.service; not served by any registry):
 * the foreground service that keeps playback going, with its sleep timer: c the timer, d the
 * milliseconds left, e whether the end pauses (true) or stops playback, a the player.
 */
package com.lzx.starrysky.service;

import playback.PlayerStatus;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lzx.starrysky.utils.TimerTaskManager;

public class MusicService extends Service {
    /** The player the sleep timer pauses or stops. */
    public PlayerStatus a;
    public TimerTaskManager c;
    public long d;
    public boolean e;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
