/*
 * Runs the home screen: five pages sit in a ViewPager2 that the user cannot swipe, and the bottom
 * navigation moves between them. initData creates the shared view models and attaches three
 * observers to their LiveData. initView builds the page list that every position lookup here
 * relies on, and onResume republishes the device list and rechecks whether the AI menu item should
 * show. startBackgroundScan and stopBackgroundScan are static and reach the scanner through the
 * static rcspViewModel, so they need initData of some HomeActivity to have run first.
 */
package com.calralix.audio.ui;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.FragmentPageAdapter;
import androidx.viewbinding.ViewBinding;
import app.product.DeviceConfig;
import app.devicelist.binding.HomeBinding;
import app.dialog.DeviceInfoDialog;
import app.dialog.LoadingDialog;
import app.ui.listeners.CompositeCallback;
import app.device.CategoryFragment;
import app.device.DeviceFragment;
import app.device.DeviceListFragment;
import app.device.MineFragment;
import fragment.ProductListAdapter;
import app.ui.listener.HomeDeviceObserver;
import app.ui.listener.HomeMenuItemClickListener;
import app.ui.listener.HomePageChangeListener;
import app.bluetooth.device.BleScanner;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import ai.feature.db.ViewModelFactory;
import app.device3.DeviceScanner;
import app.core2.Logger;
import app.core2.MacUtil;
import app.core2.StatusBarUtil;
import app.core2.ViewFinder;
import app.viewmodel.DeviceListMapper;
import app.viewmodel.RcspViewModel;
import app.viewmodel.ToggleViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.calralix.audio.R;
import com.calralix.audio.data.BleAdvMsg;
import com.calralix.audio.data.GalvozoDevice;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * 项目主页
 */
public class HomeActivity extends BaseActivity<HomeBinding> {

    private static final String TAG = "HomeActivity";

    public static boolean pageVisible = false;
    /** Set while the found-device popup is up, so a second one does not open. */
    public static boolean suppressPopup = false;

 
    /**
     * Each activity instance creates these pages once. Their position in the pager comes from the
     * order initView adds them to fragmentList, not from the order they are declared here.
     */
    public final ProductListAdapter firstTabFragment = new ProductListAdapter();
    public final DeviceFragment homeFragment = new DeviceFragment();
    public final CategoryFragment thirdTabFragment = new CategoryFragment();
    public final DeviceListFragment devicePageFragment = new DeviceListFragment();
    public final MineFragment fifthTabFragment = new MineFragment();

    /**
     * After initView the positions are firstTabFragment 0, devicePageFragment 1, homeFragment 2,
     * thirdTabFragment 3 and fifthTabFragment 4. Other methods find positions with indexOf, so
     * reordering the adds moves the pages without editing those methods.
     */
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final LoadingDialog pageState = new LoadingDialog();
    private final Handler mHandler = new Handler();

    /**
     * This is static so the static scan methods can reach it. It stays null until initData assigns
     * it, and each new HomeActivity replaces it.
     */
    public static RcspViewModel rcspViewModel;

    public ToggleViewModel toggleViewModel;

    public static final ArrayList<Object> deviceList = new ArrayList<>();
    public final ArrayList<Object> pendingList = new ArrayList<>();
    public final ArrayList<Object> pendingDevices = new ArrayList<>();

    public static final DeviceInfoDialog deviceInfoDialog = new DeviceInfoDialog();
    public int selectedIndex = -1;

    @Override
    public final ViewBinding createViewBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // id always names the view being checked, so the exception reports the first missing one.
        // For example, if bottom_navigation_view exists but vp_home does not, the message names
        // vp_home.
        int id = R.id.bottom_navigation_view;
        BottomNavigationView bottomNavigationView =
                (BottomNavigationView) ViewFinder.findChildViewById(view, R.id.bottom_navigation_view);
        if (bottomNavigationView != null) {
            id = R.id.vp_home;
            ViewPager2 vpHome = (ViewPager2) ViewFinder.findChildViewById(view, R.id.vp_home);
            if (vpHome != null) {
                return new HomeBinding((ConstraintLayout) view, bottomNavigationView, vpHome);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        deviceInfoDialog.homeActivity = this;
        // Each LiveData below is created only when absent, so an existing one and its observers'
        // data are kept.
        rcspViewModel = new ViewModelFactory(this).get(RcspViewModel.class);
        if (rcspViewModel.stateLive == null) {
            rcspViewModel.stateLive = new MutableLiveData<>();
        }
        // Each of the three observers gets its own tag (0, 1, 2) and is tied to this activity's
        // lifecycle.
        rcspViewModel.stateLive.observe(this, new HomeDeviceObserver(this, 0));
        toggleViewModel = new ViewModelFactory(this).get(ToggleViewModel.class);
        if (toggleViewModel.primaryLive == null) {
            toggleViewModel.primaryLive = new MutableLiveData<>();
        }
        toggleViewModel.primaryLive.observe(this, new HomeDeviceObserver(this, 1));
        if (toggleViewModel.secondaryLive == null) {
            toggleViewModel.secondaryLive = new MutableLiveData<>();
            // The mapper is set here only when secondaryLive is first created. onResume installs a
            // fresh mapper regardless.
            toggleViewModel.prefsHelper.mapper = new DeviceListMapper(toggleViewModel);
        }
        toggleViewModel.secondaryLive.observe(this, new HomeDeviceObserver(this, 2));
        // binding must already exist, because this reads the bottom navigation menu.
        updateAiMenuVisibility();
    }

    @Override
    public final void initListener() {
        // Ai功能
        MenuItem aiMenuItem = binding.bottomNavigationView.getMenu().findItem(R.id.menu_Ai);
        // The AI item has its own menu click listener besides the item-selected listener set
        // below.
        aiMenuItem.setOnMenuItemClickListener(new HomeMenuItemClickListener(this));

        // ViewPager切换页面
        binding.vpHome.registerOnPageChangeCallback(new HomePageChangeListener(this));
        // 底部导航栏切换事件
        binding.bottomNavigationView.setOnItemSelectedListener(new CompositeCallback(11,this));
    }


    @Override
    public final void initView() {
        // 设置状态栏
        StatusBarUtil.setupStatusBar(getWindow());
        // 设置图标，不使用默认颜色
        binding.bottomNavigationView.setItemIconTintList(null);
        // 添加Fragment
        fragmentList.add(firstTabFragment);
        fragmentList.add(devicePageFragment);
        fragmentList.add(homeFragment);
        fragmentList.add(thirdTabFragment);
        fragmentList.add(fifthTabFragment);
        // 设置ViewPager是否可以滑动
        binding.vpHome.setUserInputEnabled(false);
        // 预加载全部，防止再次进行创建类
        binding.vpHome.setOffscreenPageLimit(5);
        // ViewPager设置适配器
        binding.vpHome.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), getLifecycle(), fragmentList));
    }

    @Override
    public final void onBackPressed() {
        // 设备页面返回键处理
        if (binding.vpHome.getCurrentItem() == fragmentList.indexOf(homeFragment)) {
            binding.vpHome.setCurrentItem(fragmentList.indexOf(devicePageFragment));
            return;
        }
        // 退出程序
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume 页面---->");
        // A new mapper is installed on each resume and immediately publishes DeviceManager's
        // current list, so changes made while the screen was away show up. The AI item is then
        // rechecked because the connection may have changed.
        DeviceListMapper mapper = new DeviceListMapper(toggleViewModel);
        toggleViewModel.prefsHelper.mapper = mapper;
        mapper.publishDevices(DeviceManager.getDeviceList());
        updateAiMenuVisibility();
    }

    // ---------------------功能函数------------------------------------------------------------

    // 开始扫描发现设备
    public static void startBackgroundScan() {
        // This throws a NullPointerException if no HomeActivity has run initData yet.
        RcspViewModel viewModel = rcspViewModel;
        Handler handler = viewModel.handler;
        // Removing before posting makes repeated calls restart the 1-second delay instead of
        // queueing duplicates. For example, two calls 500 ms apart run timeoutTask once, 1000 ms
        // after the second call.
        handler.removeCallbacks(viewModel.timeoutTask);
        handler.postDelayed(viewModel.timeoutTask, 1000L);
        Logger.debug(TAG, "startToFind: 开始后台扫描---->");
    }

    // 停止扫描发现设备
    public static void stopBackgroundScan() {
        RcspViewModel viewModel = rcspViewModel;
        // This cancels a start still waiting in its delay, so a scan cannot begin after the stop.
        viewModel.handler.removeCallbacks(viewModel.timeoutTask);
        DeviceScanner scanner = viewModel.rcspBridge;
        scanner.repository.stopScan();
        // The scanner is removed from BleScanner.devices and its MAC map is emptied, so a later
        // scan starts with no remembered devices.
        BleScanner.devices.remove(scanner);
        scanner.devicesByMac.clear();
        Logger.debug(TAG, "stopToFind: 停止后台扫描---->");
    }

    public final void changeToDevicePage(String mac) {
        Logger.debug(TAG, "切换到设备页面 changeToDevicePage mac = " + mac);
        int currentFragment = binding.vpHome.getCurrentItem();
        // The switch happens only from the device list page. From any other page the call does
        // nothing, and the mac is only logged.
        if (!(fragmentList.get(currentFragment) instanceof DeviceListFragment)) {
            return;
        }
        binding.vpHome.setCurrentItem(fragmentList.indexOf(homeFragment));
    }

    // 是否是首页
    public final boolean isHomeTab(int position) {
        // This is true for positions 0, 1 and 2 and false for 3 and 4. Before initView fills the
        // list, each indexOf returns -1, so only position -1 matches.
        return position == fragmentList.indexOf(firstTabFragment) ||
                position == fragmentList.indexOf(devicePageFragment) ||
                position == fragmentList.indexOf(homeFragment);
    }

    // 更新AI按钮显示状态
    public final void updateAiMenuVisibility() {
        DeviceManager deviceManager = DeviceManagerHolder.instance;
        DeviceInfo deviceInfo = deviceManager.getCurrentDeviceInfo();
        // Both the product config and the device info come from DeviceManagerHolder.instance and
        // its currentMac.
        DeviceConfig deviceConfig = DeviceManager.getProductInfo(deviceManager.currentMac);
        // 支持AI 已连接 已授权
        boolean isSupportAi = deviceConfig != null && deviceConfig.isSupportAi();
        boolean isConnectedOrUsing;
        // Missing product config or device info hides the AI item. Chip type 2 is checked through
        // galvozoDevices; other chips ask RCSPController whether the device is connected or in
        // use.
        if (deviceConfig != null && deviceInfo != null) {
            if (deviceConfig.getChipType() == 2) {
                String mac = deviceInfo.getMac();
                GalvozoDevice device = (GalvozoDevice) deviceManager.galvozoDevices.get(mac);
                isConnectedOrUsing = device != null && device.isConnected();
            } else {
                String mac = deviceInfo.getMac();
                boolean isConnected = RCSPController.getInstance().isDeviceConnected(MacUtil.toBluetoothDevice(mac));
                boolean isUsing = RCSPController.getInstance().isUsingDevice(MacUtil.toBluetoothDevice(mac));
                Logger.debug("DeviceManager",
                        "isDeviceConnectedOrUsing ---->isConnected = " + isConnected + ", isUsing = " + isUsing
                        + " mac = " + mac);
                // A non-type-2 chip counts as present if either RCSP check passes. For example,
                // isConnected false and isUsing true give true.
                isConnectedOrUsing = isConnected || isUsing;
            }
        } else {
            isConnectedOrUsing = false;
        }
        // All three conditions must hold. For example, a config that supports AI with a connected
        // device but an invalid license gives showAiMenu false, and a null deviceInfo hides the
        // item at once.
        boolean isLicenseValid = deviceInfo != null && BleAdvMsg.isLicenseValid(deviceInfo.getLicense());
        boolean showAiMenu = isConnectedOrUsing && isSupportAi && isLicenseValid;
        Logger.debug("AIHelper", "显示AI菜单 isShowAiMenu ---->showAiMenu = " + showAiMenu +
                ", isConnected = " + isConnectedOrUsing + ", isSupportAi = " + isSupportAi + ", isLicenseValid = " + isLicenseValid);
        MenuItem aiMenuItem = binding.bottomNavigationView.getMenu().findItem(R.id.menu_Ai);
        // Making the item non-checkable keeps tapping it from marking it as the selected
        // navigation entry.
        aiMenuItem.setCheckable(false);
        aiMenuItem.setVisible(showAiMenu);
    }
    // ---------------------------------------------------------------------------------------------------------------------------------------------

}
