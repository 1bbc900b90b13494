/*
 * Plays one of two bundled audio clips, chosen by the qh_ps_type extra, with a start button, a
 * reset control and a circular progress view. initData chooses the title, hint and raw resource
 * from playType, creates the MediaPlayer and schedules a TaskRunnable on the main-thread handler
 * after one second. pausePlayback is the shared stop path used by reset and teardown: it pauses,
 * gives up audio focus and restores the play label. onDestroy clears every pending handler
 * callback before releasing the player.
 */
package com.selviro.ai.ui;

import app.task.DispatchClickListener;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.util3.AppUtils;
import app.util3.CompletionDispatcher;

import com.calralix.audio.R;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.CircleProgress;

import androidx.viewbinding.ViewBinding;

import app.logging.LogUtil;

import ui.binding.QhPsBinding;

import app.speech2.AudioFocusListener;

import app.ai.tasks.TaskRunnable;

import app.ui.listeners.PlayPauseTask;

import app.core2.ViewFinder;

public final class QhPsActivity extends BaseActivity<QhPsBinding> {

    /**
     * The playType value that selects the first title, hint and clip; it is also the default when
     * the extra is absent.
     */
    public static final int REQUEST_TYPE_NONE = 0;
    // 0清洗，1排水
    public int playType;
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    /**
     * Read here only by pausePlayback, which releases focus only when this is non-null.
     */
    public AudioFocusRequest focusRequest;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread and can touch views.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    public final AudioFocusListener progressRunnable = new AudioFocusListener(3, this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message on this handler, including the delayed
        // task posted in initData.
        progressHandler.removeCallbacksAndMessages(null);
        // Pausing first also abandons audio focus before the player is stopped and released.
        pausePlayback();
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // release runs whether or not the player was playing; any exception from stop or
                // release is logged and swallowed.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            LogUtil.logError(e, new StringBuilder("stop error:"), tag);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.ai_activity_qh_ps, null, false);
        // id always holds the view being checked, so a failed lookup makes the exception name the
        // first missing view; for example, a layout without ll_reset stops at that check and
        // reports ll_reset.
        int id = R.id.btn_start;
        TextView btnStart = (TextView) ViewFinder.findChildViewById(view, R.id.btn_start);
        if (btnStart != null) {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
            if (ivArrow != null) {
                id = R.id.ll_content;
                if (ViewFinder.findChildViewById(view, R.id.ll_content) != null) {
                    id = R.id.ll_reset;
                    LinearLayout llReset = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_reset);
                    if (llReset != null) {
                        id = R.id.progress;
                        CircleProgress progress = (CircleProgress) ViewFinder.findChildViewById(view, R.id.progress);
                        if (progress != null) {
                            id = R.id.title_bar;
                            // title_bar, ll_content and tv_reset are only checked for presence and
                            // are not passed to the binding.
                            if (ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                id = R.id.tv_hint;
                                TextView tvHint = (TextView) ViewFinder.findChildViewById(view, R.id.tv_hint);
                                if (tvHint != null) {
                                    id = R.id.tv_progress;
                                    TextView tvProgress = (TextView) ViewFinder.findChildViewById(view, R.id.tv_progress);
                                    if (tvProgress != null) {
                                        id = R.id.tv_reset;
                                        if (ViewFinder.findChildViewById(view, R.id.tv_reset) != null) {
                                            id = R.id.tv_title;
                                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                                            if (tvTitle != null) {
                                                return new QhPsBinding((ConstraintLayout) view, btnStart, ivArrow,
                                                        llReset, progress, tvHint, tvProgress, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        playType = getIntent().getIntExtra("qh_ps_type", REQUEST_TYPE_NONE);
        // Any playType other than 0, for example 1, selects the second title, hint and raw clip.
        binding.tvTitle.setText((playType == REQUEST_TYPE_NONE) ? R.string.ysai_cleaning : R.string.ysai_drain);
        binding.tvHint.setText((playType == REQUEST_TYPE_NONE) ? R.string.ysai_cleaning_tip : R.string.ysai_drain_tip);
        audioManager = (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = MediaPlayer.create(AppUtils.appContext, (playType == REQUEST_TYPE_NONE) ? R.raw.qh : R.raw.ps);
        // With looping off, the completion listener fires once at the end of each play-through.
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(new CompletionDispatcher(2, this));
        // The first run of the TaskRunnable waits 1000 ms; onDestroy cancels it if it is still
        // pending.
        progressHandler.postDelayed(new TaskRunnable(9, this), 1000);
    }

    @Override
    public final void initListener() {
        binding.ivArrow.setOnClickListener(new DispatchClickListener(21, this));
        binding.btnStart.setOnClickListener(new PlayPauseTask(this, 0));
        binding.llReset.setOnClickListener(new PlayPauseTask(this, 1));
    }

    @Override
    public final void initView() {
        AppUtils.setTransparentStatusBar(getWindow());
    }

    public final void pausePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // Focus is abandoned only when a player exists and a request was created; the label
            // update below runs even when there is no player.
            if (audioManager != null && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        }
        binding.btnStart.setText(R.string.ysai_play);
    }

    public final void resetPlayback() {
        try {
            if (mediaPlayer != null) {
                // Rewinds to 0 ms and then pauses, leaving the player at the start in a paused
                // state; errors such as an illegal player state are logged.
                mediaPlayer.seekTo(0);
                pausePlayback();
            }
        } catch (Exception e) {
            LogUtil.logError(e, new StringBuilder("reset error:"), tag);
        }
    }

}
