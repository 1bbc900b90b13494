package com.calralix.audio.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.calralix.audio.R;
import com.calralix.audio.data.response.MusicData;
import com.calralix.audio.data.response.MusicListDataAndCate;
import com.calralix.audio.ui.base.BaseActivity;
import com.calralix.audio.viewmodel.WhiteNoiseViewModel;

import java.util.List;

import ai.feature.db.ViewModelFactory;
import app.ai.adapter.MultiTypeAdapter;
import app.core2.StatusBarUtil;
import app.devicelist.binding.ActivityProductListBinding;
import app.ui.adapter.ItemDiffCallback;
import app.ui.listener.WhiteNoiseDataObserver;
import app.ui.listeners.MultiCallback;
import app.viewmodel.DeviceStateViewModel;

/**
 * The white-noise list (the shared list layout): the server's tracks of every category with the
 * playing one marked; a tap makes a track current and opens the control screen. The screen
 * closes when the earbuds disconnect.
 */
public class WhiteNoiseActivity extends BaseActivity<ActivityProductListBinding> {
    /** The id of the track playing, which the list marks. */
    public static String playingSongId;

    public MultiTypeAdapter adapter;
    public List<MusicListDataAndCate> bottomList;
    public WhiteNoiseViewModel viewModel;

    @Override
    public final ViewBinding createViewBinding() {
        return ActivityProductListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        StatusBarUtil.setupStatusBar(getWindow());
        binding.tvTitle.setText(R.string.ysai_sleep_music);
        adapter = new MultiTypeAdapter(new ItemDiffCallback(3), 15);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        ViewModelFactory factory = new ViewModelFactory(this);
        viewModel = factory.get(WhiteNoiseViewModel.class);
        factory.get(DeviceStateViewModel.class).getFlagLiveA().observe(this, new WhiteNoiseDataObserver(this, 0));
        viewModel.loadState.observe(this, new WhiteNoiseDataObserver(this, 1));
        // The track kept from before arrives after the first onResume: the list marks it then.
        viewModel.currentMusic.observe(this, music -> {
            playingSongId = ((MusicData) music).getId();
            adapter.notifyDataSetChanged();
        });
        viewModel.restoreCurrentMusic();
    }

    @Override
    public final void initListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        adapter.payload = new MultiCallback(0, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MusicData current = (MusicData) viewModel.currentMusic.getValue();
        playingSongId = current == null ? null : current.getId();
        adapter.notifyDataSetChanged();
    }
}
