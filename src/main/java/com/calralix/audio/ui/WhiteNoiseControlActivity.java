/*
 * Runs a playback control screen with views for play/pause, last and next, a progress seek bar and
 * a stop-time row. initData obtains a DeviceStateViewModel, a PollingViewModel and a
 * WhiteNoiseViewModel and registers observers on their live data. initListener hands each control
 * to a listener built with this activity and an integer selector. onResume runs after onCreate has
 * finished initData. It re-registers a playback listener with the shared PlayerController, may
 * call the controller's timer manager when the stage reads PLAYING, and resumes polling from a
 * stored time.
 */
package com.calralix.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.devicelist.binding.ActivityWhiteNoiseBinding;

import com.lzx.starrysky.utils.TimerTaskManager;
import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;
import com.calralix.audio.viewmodel.WhiteNoiseViewModel;

import app.device.DeviceObserver;

import ai.feature.db.ViewModelFactory;

import app.ui.listener.WhiteNoiseClickListener;
import app.ui.listener.WhiteNoiseObserver;

import app.ui.listeners.SeekBarListener;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.TimePickerDialogFragment;

import app.audio.player.PlayerController;

import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.PollingViewModel;
import viewmodel.WhiteNoisePlaybackListener;

import xd.PlaybackStage;

import app.core2.ViewFinder;
import app.core2.WhiteNoisePlayer;
import app.core2.StatusBarUtil;

/**
 * 控制页面
 */
public class WhiteNoiseControlActivity extends BaseActivity<ActivityWhiteNoiseBinding> {
    /**
     * Created together with the activity, so the same dialog instance is reused for as long as
     * this activity lives.
     */
    public final TimePickerDialogFragment timerState = new TimePickerDialogFragment();

    /**
     * These view model fields are assigned in initData, which BaseActivity.onCreate calls before
     * any onResume, so onResume uses them without null checks.
     */
    public DeviceStateViewModel playerViewModel;
    public PollingViewModel timerViewModel;
    public WhiteNoiseViewModel viewModel;
    /**
     * Created in initData with selectors 1 and 2; initData does not attach them to any live data
     * itself.
     */
    public WhiteNoiseObserver trackObserver;
    public WhiteNoiseObserver progressObserver;

    public boolean autoStart = false;

    @Override
    public final void onResume() {
        super.onResume();
        this.viewModel.restoreCurrentMusic();
        WhiteNoiseViewModel model = this.viewModel;
        PlayerController control = WhiteNoisePlayer.controller();
        // Runs on every resume, storing a listener around the current view model under the fixed
        // key WhiteNoiseViewModel on the controller obtained through WhiteNoisePlayer.
        control.viewModels.put("WhiteNoiseViewModel", new WhiteNoisePlaybackListener(model));
        // TimerTaskManager.b runs only when control.f is unset, the stage's name equals "PLAYING",
        // and control.e is non-null. A null stage passes null to the comparison.
        if (!control.playing) {
            PlaybackStage stage = (PlaybackStage) control.stageListeners.getValue();
            // Intrinsics.areEqual accepts nulls on either side, so a missing stage fails the match
            // instead of throwing.
            if (Intrinsics.areEqual(stage != null ? stage.stage : null, "PLAYING")) {
                TimerTaskManager timerTaskManager = control.timerManager;
                if (timerTaskManager != null) {
                    TimerTaskManager.b(timerTaskManager);
                }
            }
        }
        /// 恢复定时器
        long lastPollMillis = PollingViewModel.lastPollMillis;
        // A value of zero or less means no stored poll time, so polling restarts only for a
        // positive value. The value is read from a static field, so it outlives this activity
        // instance.
        if (lastPollMillis > 0L) {
            this.timerViewModel.startPolling(lastPollMillis);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_whitenoise_control, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.cl_stoptime;
        // id is set before every lookup so the exception names the first missing view: if every
        // view up to sb_process exists but sb_process does not, the message reports sb_process.
        // The title bar, imageView20, imageView21, linearLayout2, textView17 and tv_title are only
        // checked for presence and are not kept in the binding.
        ConstraintLayout stopTimeLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_stoptime);
        if (stopTimeLayout != null) {
            id = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
                id = R.id.imageView20;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView20) != null) {
                    id = R.id.imageView21;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView21) != null) {
                        id = R.id.img_last;
                        ImageView lastView = (ImageView) ViewFinder.findChildViewById(view, R.id.img_last);
                        if (lastView != null) {
                            id = R.id.img_next;
                            ImageView nextView = (ImageView) ViewFinder.findChildViewById(view, R.id.img_next);
                            if (nextView != null) {
                                id = R.id.img_noise;
                                ImageView noiseView = (ImageView) ViewFinder.findChildViewById(view, R.id.img_noise);
                                if (noiseView != null) {
                                    id = R.id.img_play_pause;
                                    ImageView playPauseView = (ImageView) ViewFinder.findChildViewById(view, R.id.img_play_pause);
                                    if (playPauseView != null) {
                                        id = R.id.iv_back;
                                        ImageView backView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                                        if (backView != null) {
                                            id = R.id.linearLayout2;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout2) != null) {
                                                id = R.id.sb_process;
                                                SeekBar processBar = (SeekBar) ViewFinder.findChildViewById(view, R.id.sb_process);
                                                if (processBar != null) {
                                                    id = R.id.textView17;
                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.textView17) != null) {
                                                        id = R.id.tv_stoptime;
                                                        TextView stopTimeView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_stoptime);
                                                        if (stopTimeView != null) {
                                                            id = R.id.tv_title;
                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                                return new ActivityWhiteNoiseBinding((ConstraintLayout) view, stopTimeLayout, lastView,
                                                                        nextView, noiseView, playPauseView, backView, processBar, stopTimeView);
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
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Only the status bar is set up here; the controls are wired in initData and initListener,
        // which onCreate runs next.
        StatusBarUtil.setupStatusBar(getWindow());
    }

    @Override
    public final void initData() {
        this.playerViewModel = new ViewModelFactory(this).get(DeviceStateViewModel.class);
        this.timerViewModel = new ViewModelFactory(this).get(PollingViewModel.class);
        // Each observe call passes this activity as lifecycle owner. WhiteNoiseObserver selector 0
        // follows getFlagLiveA and selector 3 follows pollLive.
        this.playerViewModel.getFlagLiveA().observe(this, new WhiteNoiseObserver(this, 0));
        this.viewModel = new ViewModelFactory(this).get(WhiteNoiseViewModel.class);
        this.trackObserver = new WhiteNoiseObserver(this, 1);
        this.progressObserver = new WhiteNoiseObserver(this, 2);
        // currentMusic is the one source observed through DeviceObserver, whose constructor takes
        // the selector before the activity.
        this.viewModel.currentMusic.observe(this, new DeviceObserver(3, this));
        this.timerViewModel.pollLive.observe(this, new WhiteNoiseObserver(this, 3));
    }

    @Override
    public final void initListener() {
        // Click selectors map to views as follows: 0 back, 1 play/pause, 2 stop-time row, 3 last,
        // 4 next.
        this.binding.ivBack.setOnClickListener(new WhiteNoiseClickListener(this, 0));
        this.binding.imgPlayPause.setOnClickListener(new WhiteNoiseClickListener(this, 1));
        this.binding.clStoptime.setOnClickListener(new WhiteNoiseClickListener(this, 2));
        this.binding.imgLast.setOnClickListener(new WhiteNoiseClickListener(this, 3));
        this.binding.imgNext.setOnClickListener(new WhiteNoiseClickListener(this, 4));
        // SeekBarListener takes its selector before the activity, the reverse of the click
        // listeners above.
        this.binding.sbProcess.setOnSeekBarChangeListener(new SeekBarListener(4, this));
    }
}
