/*
 * One class with three uses chosen by constructor. The no-arg form backs SettingModel with a fresh
 * OtaInfo and requests OTA info for the current product. The player form starts an optional cover
 * load for a SongInfo and then plays it. The ModifyMailActivity form reports a failed mail change.
 * owner and target hold different objects for each constructor, so preparePlayback and
 * onModifyFailed work only on an instance built by the matching constructor; on any other the cast
 * throws ClassCastException.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.appcompat.app.f_2;
import androidx.appcompat.widget.b2_2;

import api.AppContext;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.device3.SettingModel;
import app.dispatch.AiMessageBinding;
import app.permission2.CoverLoader;
import app.presence.CameraPresenceSource;
import app.ui.listeners.MultiCallback2;
import app.ui.listeners.MultiCallback3;
import cache.AIChatTask;
import callbacks.ClickableCallback;
import cover.CoverDownloadTask;
import playback.ActivePlayerStatus;
import playback.PlayerStatus;
import app.product.DeviceConfig;
import recognition.RecognizerHelper;

import com.lzx.starrysky.SongInfo;
import com.calralix.audio.R;
import com.calralix.audio.data.OtaInfo;
import com.calralix.audio.data.response.ResponseCode;
import com.calralix.audio.ui.ModifyMailActivity;

import java.util.HashMap;

public final class PlaybackPreparer implements SettingModel {
    /**
     * Holds an OtaInfo, the player or a string, depending on the constructor.
     */
    public final Object owner;
    /**
     * Holds the song, the attached callback or the activity; attach overwrites whatever was there.
     */
    public Object target;

    public PlaybackPreparer() {
        owner = new OtaInfo();
    }

    public PlaybackPreparer(CameraPresenceSource player, SongInfo songInfo) {
        this.owner = player;
        this.target = songInfo;
    }

    @Override
    public String getTitle() {
        // Returns a fixed string, whatever the object's state.
        return "1.0.0";
    }

    @Override
    public void attach(ClickableCallback clickableCallback) {
        target = clickableCallback;
    }

    public PlaybackPreparer(ModifyMailActivity modifyMailActivity, String str) {
        target = modifyMailActivity;
        this.owner = str;
    }

    public void onModifyFailed(Throwable th) {
        // Works only on an instance built with ModifyMailActivity; it dismisses the progress
        // display before showing the failure text derived from the error.
        ModifyMailActivity modifyMailActivity = (ModifyMailActivity) target;
        modifyMailActivity.progressHelper.dismiss();
        modifyMailActivity.showResult(false, ResponseCode.getErrorString(modifyMailActivity, R.string.wk_modification_failed, th), null);
    }

    @Override
    public void release() {
        HashMap hashMap = DeviceManager.infoByMac;
        DeviceManager deviceManager = DeviceManagerHolder.instance;
        // With no product info for the current MAC, nothing is requested.
        DeviceConfig productInfo = DeviceManager.getProductInfo(deviceManager.currentMac);
        if (productInfo == null) {
            return;
        }
        // MultiCallback3 with code 7 receives this instance for the OTA info response.
        AppContext.api().getOtaInfo(String.valueOf(productInfo.getProductId())).enqueue(new MultiCallback3(7, this));
    }

    @Override
    public void refresh() {
        // Refresh repeats the same OTA info request as release.
        release();
    }

    public void preparePlayback(SongInfo songInfo) {
        CameraPresenceSource player = (CameraPresenceSource) this.owner;
        // Song id and URL must both be non-empty, or IllegalStateException is thrown; a null id or
        // URL throws NullPointerException from length() first.
        if (songInfo != null && songInfo.getSongId().length() != 0 && songInfo.getSongUrl().length() != 0) {
            f_2 controller = (f_2) player.controller;
            // Throws NullPointerException at once if the player has no controller.
            controller.getClass();
            String str = "";
            String songCover = songInfo.getSongCover();
            // A null cover URL is treated as empty, so no cover load starts.
            if (songCover == null) {
                songCover = str;
            }
            if (songCover.length() > 0) {
                // The cover step is skipped when the song already has a bitmap or no cover loader
                // is set; playback below starts either way.
                if (songInfo.getCoverBitmap() == null) {
                    CoverLoader coverLoader = RecognizerHelper.coverLoader;
                    if (coverLoader != null) {
                        AiMessageBinding aiMessageBinding = new AiMessageBinding(3, controller, songInfo, false);
                        coverLoader.getClass();
                        // Creates the cover cache with 20 the first time it is needed.
                        if (((MultiCallback2) coverLoader.cache) == null) {
                            coverLoader.cache = new MultiCallback2(20);
                        }
                        // Without a context the cover step is skipped.
                        if (((Context) coverLoader.context) != null) {
                            MultiCallback2 multiCallback2 = (MultiCallback2) coverLoader.cache;
                            if (multiCallback2 != null) {
                                AIChatTask aiChatTask = (b2_2) multiCallback2.target;
                                if (songCover.length() != 0) {
                                    // A cache hit passes the first cached bitmap straight to the
                                    // binding; a miss starts a CoverDownloadTask on the shared
                                    // thread pool, so playback below does not wait for the
                                    // download.
                                    Bitmap[] bitmapArr = (Bitmap[]) aiChatTask.get(songCover);
                                    if (bitmapArr != null) {
                                        aiMessageBinding.onCoverLoaded(bitmapArr[0]);
                                    } else {
                                        new CoverDownloadTask(songCover, aiMessageBinding, aiChatTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The song is played only if the player has a status object at this moment; otherwise
            // nothing plays.
            PlayerStatus playerStatus = player.getPlayerStatus();
            if (playerStatus != null) {
                ((ActivePlayerStatus) playerStatus).play(songInfo);
            }
        } else {
            throw new IllegalStateException("songId 或 songUrl 不能为空");
        }
    }
}
