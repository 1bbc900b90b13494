/*
 * Lets the user pick which function each earbud runs for each touch gesture. initData loads the
 * product config for the current MAC, checks that the layout has one tab per gesture in a fixed
 * five-gesture order, and removes tabs the product does not support. Tab changes and taps on the
 * left or right panel go to listeners; showFunctionPicker opens a dialog preselected from uiInfo,
 * and updateActionLabels writes both ears' functions for one gesture. onResume asks the settings
 * repository to query again and stateLive is observed for results. uiInfo and currentAction are
 * shared state: uiInfo must be non-null before the picker or labels use it.
 */
package com.calralix.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import androidx.viewbinding.ViewBinding;
import callbacks.ClickableCallback;
import app.product.DeviceConfig;
import earbuds.control.ControlCommand;
import earbuds.control.EarSide;
import earbuds.control.GestureKind;
import app.devicelist.binding.KeySettingsBinding;
import app.dialog.FunctionSelectDialog;
import app.ui.listener.KeySettingsClickListener;
import app.ui.listener.KeySettingsMapper;
import app.ui.listener.KeySettingsObserver;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import ai.feature.db.ViewModelFactory;
import state.CameraState;
import tab.TabSelectListener;
import app.core2.Logger;
import app.core2.StatusBarUtil;
import app.util3.ToastUtil;
import app.core2.ViewFinder;
import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.ModelViewModel;

import com.google.android.material.tabs.TabLayout;
import com.calralix.audio.R;
import com.calralix.audio.data.UiInfo;
import com.calralix.audio.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 按键设置界面
 */
public class KeySettingsActivity extends BaseActivity<KeySettingsBinding> {

    private static final String TAG = "KeySettingsActivity";
    /**
     * This index serves both as the position in the supported gesture list and as the tab selected
     * first. The two name the same gesture when getSupportedGestures lists gestures in the same
     * order as tabActions.
     */
    public static final int DEFAULT_INDEX = 0;
    public DeviceStateViewModel keyViewModel;
    public ModelViewModel settingsViewModel;
    public DeviceConfig deviceConfig;
    public final FunctionSelectDialog functionDialog = new FunctionSelectDialog();
    /**
     * This stays CLICK when no product config is found, because initData returns before replacing
     * it.
     */
    public GestureKind currentAction = GestureKind.CLICK;
    public UiInfo uiInfo;
    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_keysetting, null, false);
        // id follows each check so the exception names the first missing view. Several views are
        // only required to exist and are not passed to the binding (cl_title_bar, iv_left,
        // iv_right, tv_left, tv_right, tv_tip1, tv_title).
        int id = R.id.cl_title_bar;
        if (ViewFinder.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_image;
                ImageView ivImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_image);
                if (ivImage != null) {
                    id = R.id.iv_left;
                    if (ViewFinder.findChildViewById(view, R.id.iv_left) != null) {
                        id = R.id.iv_right;
                        if (ViewFinder.findChildViewById(view, R.id.iv_right) != null) {
                            id = R.id.ll_left;
                            ConstraintLayout llLeft = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_left);
                            if (llLeft != null) {
                                id = R.id.ll_right;
                                ConstraintLayout llRight = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_right);
                                if (llRight != null) {
                                    id = R.id.tab_layout_action;
                                    TabLayout tabLayoutAction = (TabLayout) ViewFinder.findChildViewById(view, R.id.tab_layout_action);
                                    if (tabLayoutAction != null) {
                                        id = R.id.tv_left;
                                        if (ViewFinder.findChildViewById(view, R.id.tv_left) != null) {
                                            id = R.id.tv_left2;
                                            TextView tvLeft2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_left2);
                                            if (tvLeft2 != null) {
                                                id = R.id.tv_right;
                                                if (ViewFinder.findChildViewById(view, R.id.tv_right) != null) {
                                                    id = R.id.tv_right2;
                                                    TextView tvRight2 = (TextView) ViewFinder.findChildViewById(view, R.id.tv_right2);
                                                    if (tvRight2 != null) {
                                                        id = R.id.tv_tip1;
                                                        if (ViewFinder.findChildViewById(view, R.id.tv_tip1) != null) {
                                                            id = R.id.tv_title;
                                                            if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                                id = R.id.view1;
                                                                View view1 = ViewFinder.findChildViewById(view, R.id.view1);
                                                                if (view1 != null) {
                                                                    return new KeySettingsBinding((ConstraintLayout) view, ivBack,
                                                                            ivImage, llLeft, llRight, tabLayoutAction, tvLeft2,
                                                                            tvRight2, view1);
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
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        //ViewModel初始化
        ViewModelFactory factory = new ViewModelFactory(this);
        // Both view models come from one factory bound to this activity.
        keyViewModel = factory.get(DeviceStateViewModel.class);
        settingsViewModel = factory.get(ModelViewModel.class);
        //ViewModel状态监听
        keyViewModel.getFlagLiveA().observe(this, new KeySettingsObserver(this, 0));
        // The repository callback is installed only when stateLive is first created, so it is set
        // once per view model instance.
        if (settingsViewModel.stateLive == null) {
            settingsViewModel.stateLive = new MutableLiveData<>();
            settingsViewModel.repository.setCallback(new ClickableCallback(21, settingsViewModel));
        }
        settingsViewModel.stateLive.observe(this, new KeySettingsObserver(this, 1));
        // With no config for the current MAC, every tab stays, no default image is set and
        // currentAction remains CLICK.
        deviceConfig = DeviceManager.getProductInfo(DeviceManagerHolder.instance.currentMac);
        if (deviceConfig == null) {
            return;
        }
        //检查Tab和Action数量是否对齐
        List<TabLayout.Tab> tabList = new ArrayList<>();
        // The tabs are collected before any removal. removeTab shifts the positions of later tabs,
        // but these stored references still point at the right tab objects.
        for (int i = 0; i < binding.tabLayoutAction.getTabCount(); i++) {
            tabList.add(Objects.requireNonNull(binding.tabLayoutAction.getTabAt(i)));
        }
        // Tab i of the layout is assumed to stand for tabActions.get(i). This order is the
        // contract the removal loop relies on.
        List<GestureKind> tabActions = Arrays.asList(
                GestureKind.CLICK,
                GestureKind.DOUBLE_CLICK,
                GestureKind.TRIPLE_HIT,
                GestureKind.LONG_PRESS,
                GestureKind.FOUR_HITS
        );
        // tabActions is a fixed five-item list, so this passes only when the layout has exactly
        // five tabs. Otherwise the screen shows a toast and closes.
        if (tabList.size() != tabActions.size() ||
                tabList.size() != 5) {
            Logger.error(TAG, "tabList和tabActions长度不一致");
            ToastUtil.show(this, "按键模式数据校验失败");
            finish();
            return;
        }
        // 判断是否存在四击
        if (deviceConfig.getProductId() == 146 && 4 < binding.tabLayoutAction.getTabCount()) {
            binding.tabLayoutAction.getTabAt(4).setText(R.string.wk_four_hits);
        }
        //移除不支持的Tab项
        List<GestureKind> gestureKinds = deviceConfig.getSupportedGestures();
        // get(0) throws if the product lists no supported gestures.
        currentAction = gestureKinds.get(DEFAULT_INDEX);
        // For example, if only CLICK, DOUBLE_CLICK and LONG_PRESS are supported, the TRIPLE_HIT
        // and FOUR_HITS tabs are removed and three tabs remain in that order.
        for (int i = 0; i < tabActions.size(); i++) {
            if (!gestureKinds.contains(tabActions.get(i))) {
                binding.tabLayoutAction.removeTab(tabList.get(i));
            }
        }
        TabLayout.Tab tabAt = binding.tabLayoutAction.getTabAt(DEFAULT_INDEX);
        // This throws if no tab is left, which happens when none of the supported gestures is
        // among the five.
        Objects.requireNonNull(tabAt).select();
        //设置左右耳默认图片
        binding.ivImage.setImageResource(deviceConfig.getImageRes());
    }

    @Override
    public final void initListener() {
        // 返回
        binding.ivBack.setOnClickListener(new KeySettingsClickListener(this, 0));
        // 动作Tab切换
        binding.tabLayoutAction.addOnTabSelectedListener(new TabSelectListener(this, 2));
        // 左耳功能点击
        binding.llLeft.setOnClickListener(new KeySettingsClickListener(this, 1));
        // 右耳功能点击
        binding.llRight.setOnClickListener(new KeySettingsClickListener(this, 2));
    }

    @Override
    public final void initView() {
        // 设置状态栏
        StatusBarUtil.setupStatusBar(getWindow());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Settings are queried again each time the screen comes back to the foreground, so they
        // reflect changes made elsewhere.
        settingsViewModel.repository.query();
    }

    // ========== 功能函数 ==========

    public final void showFunctionPicker(DeviceConfig deviceConfig, EarSide earSide, GestureKind gestureAction) {
        // A second tap while the dialog is open is ignored.
        if (functionDialog.isShowing()) return;
        // 获取动作选项列表并设置名称
        List<ControlCommand> actionList = deviceConfig.getFunctionList();
        // Names keep actionList's order, so dialog position i always stands for actionList.get(i).
        List<String> names = actionList.stream().map(new KeySettingsMapper(this)).collect(Collectors.toList());
        // 设置选项
        if (names != null) functionDialog.items = names;
        // 当前选中索引 传入耳机侧 当前按键功能 选项
        int selectedIndex = 0;
        // The listener gets the ear, the gesture and the same actionList the names came from, so a
        // chosen position can be matched to its command.
        functionDialog.listener = new CameraState(this, earSide, gestureAction, actionList);
        // The current function for the given ear and gesture is read from uiInfo and located in
        // actionList. For example, with actionList [NONE, PLAY_OR_PAUSE, NEXT_SONG] and a left
        // double-click set to NEXT_SONG, selectedIndex becomes 2. If the function is absent from
        // the list, indexOf gives -1 and that value is passed to the dialog.
        switch (earSide) {
            case LEFT:
                switch (gestureAction) {
                    case CLICK:
                        selectedIndex = actionList.indexOf(uiInfo.getLeftOneClickFunction());
                        break;
                    case DOUBLE_CLICK:
                        selectedIndex = actionList.indexOf(uiInfo.getLeftTwoClickFunction());
                        break;
                    case TRIPLE_HIT:
                        selectedIndex = actionList.indexOf(uiInfo.getLeftThreeClickFunction());
                        break;
                    case LONG_PRESS:
                        selectedIndex = actionList.indexOf(uiInfo.getLeftLongClickFunction());
                        break;
                    case FOUR_HITS:
                        selectedIndex = actionList.indexOf(uiInfo.getLeftFourHitsFunction());
                        break;
                }
                break;
            case RIGHT:
                switch (gestureAction) {
                    case CLICK:
                        selectedIndex = actionList.indexOf(uiInfo.getRightOneClickFunction());
                        break;
                    case DOUBLE_CLICK:
                        selectedIndex = actionList.indexOf(uiInfo.getRightTwoClickFunction());
                        break;
                    case TRIPLE_HIT:
                        selectedIndex = actionList.indexOf(uiInfo.getRightThreeClickFunction());
                        break;
                    case LONG_PRESS:
                        selectedIndex = actionList.indexOf(uiInfo.getRightLongClickFunction());
                        break;
                    case FOUR_HITS:
                        selectedIndex = actionList.indexOf(uiInfo.getRightFourHitsFunction());
                        break;
                }
                break;
        }
        // selectedIndex is 0 only when the ear or gesture matches none of the cases, or when the
        // current function is first in the list.
        functionDialog.selectedIndex = selectedIndex;
        functionDialog.show(getSupportFragmentManager(), "KeySettingsActivity");
    }

    // 更新动作标签
    public final void updateActionLabels(GestureKind action, UiInfo uiInfo) {
        // Only the selected gesture's left and right labels are rewritten. uiInfo is the argument
        // here, not the field.
        switch (action) {
            case CLICK:
                binding.tvLeft2.setText(getFunctionName(uiInfo.getLeftOneClickFunction()));
                binding.tvRight2.setText(getFunctionName(uiInfo.getRightOneClickFunction()));
                break;
            case DOUBLE_CLICK:
                binding.tvLeft2.setText(getFunctionName(uiInfo.getLeftTwoClickFunction()));
                binding.tvRight2.setText(getFunctionName(uiInfo.getRightTwoClickFunction()));
                break;
            case TRIPLE_HIT:
                binding.tvLeft2.setText(getFunctionName(uiInfo.getLeftThreeClickFunction()));
                binding.tvRight2.setText(getFunctionName(uiInfo.getRightThreeClickFunction()));
                break;
            case LONG_PRESS:
                binding.tvLeft2.setText(getFunctionName(uiInfo.getLeftLongClickFunction()));
                binding.tvRight2.setText(getFunctionName(uiInfo.getRightLongClickFunction()));
                break;
            case FOUR_HITS:
                binding.tvLeft2.setText(getFunctionName(uiInfo.getLeftFourHitsFunction()));
                binding.tvRight2.setText(getFunctionName(uiInfo.getRightFourHitsFunction()));
                break;
        }
    }

    public final String getFunctionName(ControlCommand action) {
        // A missing function is shown with the same "none" text as NONE.
        if (action == null) {
            return getString(R.string.wk_none);
        }
        switch (action) {
            case NONE:
                return getString(R.string.wk_none);
            case PREVIOUS_SONG:
                return getString(R.string.wk_previous_song);
            case NEXT_SONG:
                return getString(R.string.wk_next_song);
            case PLAY_OR_PAUSE:
                return getString(R.string.wk_play_or_pause);
            case CALLBACK:
                return getString(R.string.wk_callback);
            case INCREASE_VOLUME:
                return getString(R.string.wk_increase_volume);
            case DECREASE_VOLUME:
                return getString(R.string.wk_decrease_volume);
            case VOICE_ASSISTANT:
                return getString(R.string.wk_voice_assistant);
            case WORK_MODE:
                return getString(R.string.wk_work_mode_switch);
            case ANC_SWITCH:
                return getString(R.string.wk_anc_switch);
            default:
                // Any ControlCommand constant not listed above throws here instead of returning a
                // name.
                throw new IncompatibleClassChangeError();
        }
    }
}
