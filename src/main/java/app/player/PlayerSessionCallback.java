/*
 * Maps media-session transport commands onto the CameraPresenceSource player. Pause, seek and skip
 * go straight to the player, play only resumes a paused status, and stop marks the player stopped,
 * stops its status and clears the current song.
 */
package app.player;

import android.support.v4.media.session.k_2;

import app.presence.CameraPresenceSource;
import playback.ActivePlayerStatus;
import playback.PlayerStatus;

/** 播放控制回调 */
public final class PlayerSessionCallback extends k_2 {

  public final CameraPresenceSource player;

  public PlayerSessionCallback(CameraPresenceSource player) {
    this.player = player;
  }

  // 播放：处于暂停时恢复播放
  @Override
  public final void b() {
    CameraPresenceSource player = this.player;
    PlayerStatus playerStatus = player.getPlayerStatus();
    // Play does nothing unless the status reports paused, so it never starts a new song.
    if (playerStatus != null && ((ActivePlayerStatus) playerStatus).isPaused()) {
      playerStatus = player.getPlayerStatus();
      if (playerStatus != null) {
        ((ActivePlayerStatus) playerStatus).resume();
      }
    }
  }

  // 暂停
  @Override
  public final void c() {
    player.pause();
  }

  // 停止
  @Override
  public final void g() {
    CameraPresenceSource player = this.player;
    // stopped is set before the status is stopped, and currentSong is cleared even when there is
    // no status object.
    player.stopped = true;
    PlayerStatus playerStatus = player.getPlayerStatus();
    if (playerStatus != null) {
      ((ActivePlayerStatus) playerStatus).stop();
    }
    player.currentSong = null;
  }

  // 跳转进度
  @Override
  public final void d(long j) {
    // Passes the position through with the flag set to true.
    player.seekTo(j, true);
  }

  // 下一首
  @Override
  public final void e() {
    player.skipToNext();
  }

  // 上一首
  @Override
  public final void f() {
    player.skipToPrevious();
  }
}
