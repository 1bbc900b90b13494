/*
 * Runs a screen of ten seek bars for EQ band gains, eight selection buttons, a back button and a
 * save button, all bound by hand. initData gets a SourceViewModel, observes its liveData and a
 * DeviceStateViewModel flag through EqSettingsObserver, and on first use of the view model asks
 * the source for EQ data. applyEqData maps a gain array onto the bars through getBandLevel.
 * custom6Data and custom7Data hold float gains that saveCustomEq pushes to the source as slots 6
 * and 7. The saved flag gates those writes: initView sets it and disables the save button, and
 * saveCustomEq, also run from onDestroy, sets it again before writing.
 */
package com.calralix.audio.ui;

import callbacks.ClickableCallback;

import app.core2.Logger;
import app.core2.ViewFinder;
import util.WindowUtils;
import app.device3.EqModel;
import databinding.EqBandsBinding;
import databinding.EqSettingsBinding;
import listener.EqSeekTouchListener;
import app.ui.listener.EqSettingsClickListener;
import app.ui.listener.EqSettingsObserver;
import app.ui.listeners.SeekBarListener;
import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.SourceViewModel;

import ai.feature.db.ViewModelFactory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.calralix.audio.R;
import com.calralix.audio.ui.base.BaseActivity;

import androidx.viewbinding.ViewBinding;

import java.util.Arrays;

import app.common.FreeTalkTick;

import app.eq.AppInfoUtils;

public class EqSettingsActivity extends BaseActivity<EqSettingsBinding> {
    /**
     * Holds pending gains for custom slot 6 in value as a float[]; saveCustomEq skips the slot
     * while value is null.
     */
    public final FreeTalkTick custom6Data = new FreeTalkTick();
    /**
     * Same role for slot 7, which is stored under the name custom7.
     */
    public final FreeTalkTick custom7Data = new FreeTalkTick();
    public static final int DEFAULT_VALUE = 0;
    public SourceViewModel eqViewModel;
    public boolean autoApply = true;
    public boolean userChanged = false;
    /**
     * Starts false, but initView sets it true; while it is true, saveCustomEq returns without
     * writing anything.
     */
    public boolean saved;
    /**
     * One instance is attached to all ten bars in initListener.
     */
    public final SeekBarListener seekBarListener = new SeekBarListener(3, this);
    /**
     * Likewise a single touch listener instance serves all ten bars.
     */
    public final EqSeekTouchListener seekBarTouchListener = new EqSeekTouchListener();

    /**
     * Maps a gain to a seek bar position by adding 10: -10 gives 0, 0 gives 10, 10 gives 20, and
     * 3.7 gives 13. A null or empty array or an index outside it returns DEFAULT_VALUE, 0, the
     * same position as a gain of -10.
     */
    public static int getBandLevel(float[] gains, int index) {
        if (gains == null || gains.length == 0 || index < 0 || index >= gains.length) {
            return DEFAULT_VALUE;
        }

        // The int cast truncates toward zero, so -3.5 + 10 = 6.5 becomes 6 and -10.5 + 10 = -0.5
        // becomes 0. No clamp is applied here; setProgress keeps the result within the bar's own
        // range.
        return (int) (gains[index] + 10);
    }


    @Override
    public final ViewBinding createViewBinding() {
        // Inflated unattached, with a null parent, so the returned root can be cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_eqsettings, null, false);
        // Binds the views by hand; a missing band view is reported against the bands view
        int missingId = R.id.cl_eq_custom_container;
        findViews: {
            // The three outer layouts are checked for presence only and are not kept in the
            // binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_eq_custom_container) == null) break findViews;
            missingId = R.id.cl_title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_title_bar) == null) break findViews;
            missingId = R.id.constraintLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.constraintLayout) == null) break findViews;
            missingId = R.id.ic_eq_adjust;
            // The included bands layout is kept as a plain View so its children are looked up
            // under it; it is cast to ConstraintLayout only when stored as the bands root.
            View bandsView = ViewFinder.findChildViewById(view, R.id.ic_eq_adjust);
            if (bandsView == null) break findViews;
            // missingBandId tracks the band view being checked and is reported only when findBands
            // is left early; missingId still holds ic_eq_adjust meanwhile, but that path does not
            // use it.
            int missingBandId = R.id.imageView2;
            findBands: {
                // The image, the ten row layouts, the three scale labels and the ten band labels
                // are checked for presence only; just the ten SeekBars go into EqBandsBinding.
                if ((ImageView) ViewFinder.findChildViewById(bandsView, R.id.imageView2) == null) break findBands;
                missingBandId = R.id.ll_eq_1;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_1) == null) break findBands;
                missingBandId = R.id.ll_eq_10;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_10) == null) break findBands;
                missingBandId = R.id.ll_eq_2;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_2) == null) break findBands;
                missingBandId = R.id.ll_eq_3;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_3) == null) break findBands;
                missingBandId = R.id.ll_eq_4;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_4) == null) break findBands;
                missingBandId = R.id.ll_eq_5;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_5) == null) break findBands;
                missingBandId = R.id.ll_eq_6;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_6) == null) break findBands;
                missingBandId = R.id.ll_eq_7;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_7) == null) break findBands;
                missingBandId = R.id.ll_eq_8;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_8) == null) break findBands;
                missingBandId = R.id.ll_eq_9;
                if ((LinearLayout) ViewFinder.findChildViewById(bandsView, R.id.ll_eq_9) == null) break findBands;
                missingBandId = R.id.sb_eq_1;
                SeekBar band1 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_1);
                if (band1 == null) break findBands;
                missingBandId = R.id.sb_eq_10;
                SeekBar band10 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_10);
                if (band10 == null) break findBands;
                missingBandId = R.id.sb_eq_2;
                SeekBar band2 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_2);
                if (band2 == null) break findBands;
                missingBandId = R.id.sb_eq_3;
                SeekBar band3 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_3);
                if (band3 == null) break findBands;
                missingBandId = R.id.sb_eq_4;
                SeekBar band4 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_4);
                if (band4 == null) break findBands;
                missingBandId = R.id.sb_eq_5;
                SeekBar band5 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_5);
                if (band5 == null) break findBands;
                missingBandId = R.id.sb_eq_6;
                SeekBar band6 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_6);
                if (band6 == null) break findBands;
                missingBandId = R.id.sb_eq_7;
                SeekBar band7 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_7);
                if (band7 == null) break findBands;
                missingBandId = R.id.sb_eq_8;
                SeekBar band8 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_8);
                if (band8 == null) break findBands;
                missingBandId = R.id.sb_eq_9;
                SeekBar band9 = (SeekBar) ViewFinder.findChildViewById(bandsView, R.id.sb_eq_9);
                if (band9 == null) break findBands;
                missingBandId = R.id.tv_db_high;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_db_high) == null) break findBands;
                missingBandId = R.id.tv_db_minus_ten;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_db_minus_ten) == null) break findBands;
                missingBandId = R.id.tv_db_zero;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_db_zero) == null) break findBands;
                missingBandId = R.id.tv_eq_1;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_1) == null) break findBands;
                missingBandId = R.id.tv_eq_10;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_10) == null) break findBands;
                missingBandId = R.id.tv_eq_2;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_2) == null) break findBands;
                missingBandId = R.id.tv_eq_3;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_3) == null) break findBands;
                missingBandId = R.id.tv_eq_4;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_4) == null) break findBands;
                missingBandId = R.id.tv_eq_5;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_5) == null) break findBands;
                missingBandId = R.id.tv_eq_6;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_6) == null) break findBands;
                missingBandId = R.id.tv_eq_7;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_7) == null) break findBands;
                missingBandId = R.id.tv_eq_8;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_8) == null) break findBands;
                missingBandId = R.id.tv_eq_9;
                if ((TextView) ViewFinder.findChildViewById(bandsView, R.id.tv_eq_9) == null) break findBands;
                // Filled by field assignment only after every band view has been found, so a
                // partly filled bands binding cannot reach the activity binding.
                EqBandsBinding bandsBinding = new EqBandsBinding();
                bandsBinding.root = (ConstraintLayout) bandsView;
                bandsBinding.band1 = band1;
                bandsBinding.band10 = band10;
                bandsBinding.band2 = band2;
                bandsBinding.band3 = band3;
                bandsBinding.band4 = band4;
                bandsBinding.band5 = band5;
                bandsBinding.band6 = band6;
                bandsBinding.band7 = band7;
                bandsBinding.band8 = band8;
                bandsBinding.band9 = band9;
                // These outer lookups sit inside findBands but break the outer findViews label, so
                // a missing back, selection or save view is reported through missingId against the
                // root view, not through missingBandId.
                missingId = R.id.iv_back;
                ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
                if (backButton == null) break findViews;
                missingId = R.id.tv_eq_classical;
                TextView classicalButton = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_classical);
                if (classicalButton == null) break findViews;
                missingId = R.id.tv_eq_cus1;
                TextView custom1Button = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_cus1);
                if (custom1Button == null) break findViews;
                missingId = R.id.tv_eq_cus2;
                TextView custom2Button = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_cus2);
                if (custom2Button == null) break findViews;
                missingId = R.id.tv_eq_fashion;
                TextView fashionButton = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_fashion);
                if (fashionButton == null) break findViews;
                missingId = R.id.tv_eq_hillbilly;
                TextView hillbillyButton = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_hillbilly);
                if (hillbillyButton == null) break findViews;
                missingId = R.id.tv_eq_jazz;
                TextView jazzButton = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_jazz);
                if (jazzButton == null) break findViews;
                missingId = R.id.tv_eq_off;
                TextView offButton = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_off);
                if (offButton == null) break findViews;
                missingId = R.id.tv_eq_slow;
                TextView slowButton = (TextView) ViewFinder.findChildViewById(view, R.id.tv_eq_slow);
                if (slowButton == null) break findViews;
                missingId = R.id.tv_save;
                TextView saveButton = (TextView) ViewFinder.findChildViewById(view, R.id.tv_save);
                if (saveButton == null) break findViews;
                missingId = R.id.tv_title;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) == null) break findViews;
                // The title text is checked but dropped; the constructor takes the root, the bands
                // binding, the back button, the eight selection buttons and the save button in
                // this argument order.
                return new EqSettingsBinding((ConstraintLayout) view, bandsBinding, backButton, classicalButton,
                        custom1Button, custom2Button, fashionButton, hillbillyButton, jazzButton,
                        offButton, slowButton, saveButton);
            }
            // Reached only by breaking findBands, so the name comes from the bands view's
            // resources and the band id recorded last.
            String s = "Missing required view with ID: "
                    .concat(bandsView.getResources().getResourceName(missingBandId));
            throw new NullPointerException(s);
        }
        // Reached by breaking findViews, including from inside findBands, with missingId naming
        // the first absent outer view.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }


    @Override
    public final void initView() {
        WindowUtils.setupWindow(getWindow());
        // Overrides the field's false: saved starts true and the save button disabled, so
        // saveCustomEq writes nothing until saved is cleared.
        saved = true;
        binding.saveButton.setEnabled(false);
    }


    @Override
    public final void initListener() {
        // Back and save take codes 3 and 4 of the shared click listener class; the eight selection
        // buttons below take 5 to 9 and 0 to 2, so each code from 0 to 9 is used exactly once.
        binding.backButton.setOnClickListener(new EqSettingsClickListener(this, 3));
        binding.saveButton.setOnClickListener(new EqSettingsClickListener(this, 4));

        //SeekBar 监听器
        ((SeekBar) binding.bands.band1).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band2).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band3).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band4).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band5).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band6).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band7).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band8).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band9).setOnSeekBarChangeListener(seekBarListener);
        ((SeekBar) binding.bands.band10).setOnSeekBarChangeListener(seekBarListener);
        //SeekBar 触摸监听器
        ((SeekBar) binding.bands.band1).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band2).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band3).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band4).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band5).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band6).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band7).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band8).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band9).setOnTouchListener(seekBarTouchListener);
        ((SeekBar) binding.bands.band10).setOnTouchListener(seekBarTouchListener);

        binding.fashionButton.setOnClickListener(new EqSettingsClickListener(this, 5));
        binding.hillbillyButton.setOnClickListener(new EqSettingsClickListener(this, 6));
        binding.slowButton.setOnClickListener(new EqSettingsClickListener(this, 7));
        binding.offButton.setOnClickListener(new EqSettingsClickListener(this, 8));
        binding.jazzButton.setOnClickListener(new EqSettingsClickListener(this, 9));
        binding.classicalButton.setOnClickListener(new EqSettingsClickListener(this, 0));
        binding.custom1Button.setOnClickListener(new EqSettingsClickListener(this, 1));
        binding.custom2Button.setOnClickListener(new EqSettingsClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy; while saved is true it returns at once, so leaving the
        // screen writes only custom gains that are still unsaved.
        saveCustomEq();
        super.onDestroy();
    }


    @Override
    public final void initData() {
        // One factory instance serves both view model lookups.
        ViewModelFactory vmF = new ViewModelFactory(this);
        eqViewModel = vmF.get(SourceViewModel.class);
        // This flag observer is attached on every initData, ahead of the EQ setup, and is tied to
        // this activity's lifecycle.
        vmF.get(DeviceStateViewModel.class)
                .getFlagLiveA().observe(this, new EqSettingsObserver(this, 0));
        SourceViewModel viewModel = eqViewModel;
        EqModel source = viewModel.source;
        // Only the first initData on a view model without liveData creates it, adds the callback
        // and requests EQ data. Later calls on the same view model only attach another observer
        // and send no new request, unlike the rename screen, which requests on every call.
        if (viewModel.liveData == null) {
            viewModel.liveData = new MutableLiveData();
            source.addCallback(new ClickableCallback(20, viewModel));
            // The callback is added before requestEq is sent, so it is already registered when the
            // request goes out.
            source.requestEq();
        }
        //EQ数据观察者
        viewModel.liveData.observe(this, new EqSettingsObserver(this, 1));
    }

    /**
     * 保存自定义 EQ
     */
    public final void saveCustomEq() {
        // bandIds is read before the saved check, so it is fetched even when nothing is written;
        // the same array is sent with both slots.
        int[] bands = AppInfoUtils.bandIds;

        // Any later call returns here until saved is cleared again.
        if (saved) return;
        // The flag is set and the button disabled before the writes, so they stay set even when
        // both slots are skipped or a write throws.
        saved = true;
        binding.saveButton.setEnabled(false);

        // A slot whose value is null is skipped; a present slot is first applied with
        // setCustomEqGains and then stored with saveCustomEq under its slot number and name.
        if (custom6Data.value != null) {
            // The cast requires value to hold a float[]; any other type throws ClassCastException
            // here.
            float[] gains = (float[]) custom6Data.value;
            eqViewModel.source.setCustomEqGains(6, bands, gains);
            eqViewModel.source.saveCustomEq(6, "custom6", bands, gains);
        }
        if (custom7Data.value != null) {
            float[] gains = (float[]) custom7Data.value;
            eqViewModel.source.setCustomEqGains(7, bands, gains);
            eqViewModel.source.saveCustomEq(7, "custom7", bands, gains);
        }
    }

    /**
     * 设置 EQ 数据
     */
    public final void applyEqData(float[] data) {
        // Bars 1 to 10 are set from indexes 0 to 9 through getBandLevel, so a null or short array
        // leaves the missing bars at 0 and entries past index 9 are ignored. setProgress notifies
        // the shared seekBarListener with fromUser false whenever a position changes.
        String msg = "setEqView data =" + Arrays.toString(data);
        // Arrays.toString prints null for a null array, so logging works even in the null case.
        Logger.log(className, msg);

        ((SeekBar) binding.bands.band1).setProgress(getBandLevel(data, 0));
        ((SeekBar) binding.bands.band2).setProgress(getBandLevel(data, 1));
        ((SeekBar) binding.bands.band3).setProgress(getBandLevel(data, 2));
        ((SeekBar) binding.bands.band4).setProgress(getBandLevel(data, 3));
        ((SeekBar) binding.bands.band5).setProgress(getBandLevel(data, 4));
        ((SeekBar) binding.bands.band6).setProgress(getBandLevel(data, 5));
        ((SeekBar) binding.bands.band7).setProgress(getBandLevel(data, 6));
        ((SeekBar) binding.bands.band8).setProgress(getBandLevel(data, 7));
        ((SeekBar) binding.bands.band9).setProgress(getBandLevel(data, 8));
        ((SeekBar) binding.bands.band10).setProgress(getBandLevel(data, 9));
    }

    /**
     * byte数组转float数组
     */
    public static float[] bytesToFloats(byte[] bytes) {
        // Each signed byte is widened to a float of the same value, so -5 becomes -5.0 and 127
        // becomes 127.0; an empty array gives an empty result and a null one throws
        // NullPointerException here.
        float[] floats = new float[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // No offset is applied here; the +10 is added only when getBandLevel turns a gain into
            // a bar position.
            floats[i] = bytes[i];
        }
        return floats;
    }


}
