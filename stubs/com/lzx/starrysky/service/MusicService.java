/*
 * Stand-in for StarrySky's MusicService (com.lzx.starrysky.service; not served by any registry):
 * the foreground service that keeps playback going, with its sleep timer: c the timer, d the
 * milliseconds left, e whether the end pauses (true) or stops playback.
 */
package com.lzx.starrysky.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lzx.starrysky.utils.TimerTaskManager;

public class MusicService extends Service {
    public TimerTaskManager c;
    public long d;
    public boolean e;

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
