/*
 * Device detail page that fills its controls from the device config found for the MAC in
 * DeviceManagerHolder.instance. setupViews picks a data source from the config's type, then links
 * each LiveData of the DeviceStateViewModel to a DeviceStateObserver and asks the source for data.
 * onResume reads the config again each time and shows or hides the product images, ANC bar and
 * feature rows from it. Clicks go to SettingsClickListener instances that each carry a numeric
 * action code. If setupViews found no config, onResume configures the sources and requests data
 * itself while hasInitialDevice stays false.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.calralix.audio.ui.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

import ai.feature.db.ViewModelFactory;
import app.base.BaseBindingFragment;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.core2.Logger;
import app.devicelist.binding.DeviceBinding;
import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.LiveDataForwarder;
import binding.LayoutBinding;
import app.product.DeviceConfig;
import product.TwsDeviceModel;
import util.TextFormatter;

public class DeviceFragment extends BaseBindingFragment<DeviceBinding> {
    public DeviceStateViewModel viewModel;
    /**
     * Set to true only in setupViews, when a config existed there; while it is false, onResume
     * configures the sources on every resume that finds a config.
     */
    public boolean hasInitialDevice = false;
    /**
     * Static, so one value is shared by every instance. It is rewritten on each resume that finds
     * a config.
     */
    public static boolean isSpecialModel = false;
    /**
     * Reloaded from the current MAC on every resume and null when no config matches it.
     */
    public DeviceConfig currentDevice;

    @Override
    public final LayoutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DeviceBinding.inflate(inflater, container, false);
    }

    /**
     * 初始化 ViewModel，并绑定 UI 更新监听器
     */
    @Override
    public final void setupViews() {
        // The factory is built from requireActivity(), so this must run while the fragment is
        // attached.
        viewModel = new ViewModelFactory(requireActivity()).get(DeviceStateViewModel.class);

        HashMap infoMap = DeviceManager.infoByMac;
        String currentMac = DeviceManagerHolder.instance.currentMac;
        DeviceConfig deviceConfig = DeviceManager.getProductInfo(currentMac);
        if (deviceConfig != null) {
            int type = deviceConfig.getType();
            // The device type picks the sources. This runs before the listener registrations and
            // the requestLiveData call below.
            viewModel.configureSources(type);
            hasInitialDevice = true;
        }
        // The second argument is the index DeviceStateObserver receives; the eight LiveData get
        // indices 0 to 7 in order. The LiveDataForwarder numbers (15, 14, 2, 5, 4, 6, 3) are a
        // separate set of codes.
        viewModel.getFlagLiveA().observe(this, new DeviceStateObserver(this, 0));
        // 首次使用时创建 LiveData，并向数据源注册对应回调
        if (viewModel.textLive == null) {
            viewModel.textLive = new MutableLiveData();
            viewModel.source.setTextListener(new LiveDataForwarder(viewModel, 15));
        }
        // observe is called on every setupViews with this fragment as lifecycle owner. The source
        // listener above is registered only when the LiveData was still null, so a later setup
        // reuses the existing LiveData and forwarder.
        viewModel.textLive.observe(this, new DeviceStateObserver(this, 1));
        if (viewModel.batteryLive == null) {
            viewModel.batteryLive = new MutableLiveData();
            // The page's battery listener is the controller's battery setter, setLowLatencyListener (kinds 8/14).
            viewModel.source.setLowLatencyListener(new LiveDataForwarder(viewModel, 14));
        }
        viewModel.batteryLive.observe(this, new DeviceStateObserver(this, 2));
        if (viewModel.itemLive == null) {
            viewModel.itemLive = new MutableLiveData();
            viewModel.source.setItemListener(new LiveDataForwarder(viewModel, 2));
        }
        viewModel.itemLive.observe(this, new DeviceStateObserver(this, 3));
        if (viewModel.detailLive == null) {
            viewModel.detailLive = new MutableLiveData();
            viewModel.source.setDetailListener(new LiveDataForwarder(viewModel, 5));
        }
        viewModel.detailLive.observe(this, new DeviceStateObserver(this, 4));
        if (viewModel.flagLiveB == null) {
            viewModel.flagLiveB = new MutableLiveData();
            viewModel.source.setFlagBListener(new LiveDataForwarder(viewModel, 4));
        }
        viewModel.flagLiveB.observe(this, new DeviceStateObserver(this, 5));
        if (viewModel.flagLiveC == null) {
            viewModel.flagLiveC = new MutableLiveData();
            viewModel.source.setFlagCListener(new LiveDataForwarder(viewModel, 6));
        }
        viewModel.flagLiveC.observe(this, new DeviceStateObserver(this, 6));
        if (viewModel.flagLiveD == null) {
            viewModel.flagLiveD = new MutableLiveData();
            viewModel.source.setFlagDListener(new LiveDataForwarder(viewModel, 3));
        }
        viewModel.flagLiveD.observe(this, new DeviceStateObserver(this, 7));
        // Requested last, once every listener and observer above is in place.
        viewModel.source.requestLiveData();

    }



    @Override
    public final void bindViews() {

    }

    @Override
    public final void setupListeners() {
        // The second argument is the action code SettingsClickListener acts on; the codes do not
        // follow view order.
        binding.ivBack.setOnClickListener(new SettingsClickListener(this, 0));
        binding.llEditName.setOnClickListener(new SettingsClickListener(this, 11));
        binding.llSetting.setOnClickListener(new SettingsClickListener(this, 12));
        binding.imgSetting.setOnClickListener(new SettingsClickListener(this, 13));
        binding.llEq.setOnClickListener(new SettingsClickListener(this, 14));
        binding.llWhiteNoise.setOnClickListener(new SettingsClickListener(this, 1));
        binding.llFind.setOnClickListener(new SettingsClickListener(this, 2));
        binding.rbtnAncAnc.setOnClickListener(new SettingsClickListener(this, 3));
        binding.rbtnAncOff.setOnClickListener(new SettingsClickListener(this, 4));
        binding.rbtnAncPass.setOnClickListener(new SettingsClickListener(this, 5));
        binding.switchGamemode.setOnClickListener(new SettingsClickListener(this, 6));
        binding.switchKsongmode.setOnClickListener(new SettingsClickListener(this, 7));
        binding.switchRuer.setOnClickListener(new SettingsClickListener(this, 8));
        binding.switchDualPair.setOnClickListener(new SettingsClickListener(this, 9));
        binding.llWhiteNoise.setOnClickListener(new SettingsClickListener(this, 10));
    }

    @Override
    public final void onResume() {
        super.onResume();

        HashMap infoMap = DeviceManager.infoByMac;
        String currentMac = DeviceManagerHolder.instance.currentMac;
        // A lookup miss gives null, and then none of the views below change on this resume.
        currentDevice = DeviceManager.getProductInfo(currentMac);
        if (currentDevice != null) {

            binding.tvTitle.setText(currentDevice.getName());
            binding.ivProductSingle.setImageResource(currentDevice.getSingleIcon());
            binding.ivProductLeft.setImageResource(currentDevice.getLeftIcon());
            binding.ivProductRight.setImageResource(currentDevice.getRightIcon());

            // toIndex maps the battery type to a layout. 0 shows the left, right and single rows;
            // 1 shows only left and right; 2 shows only single. Any other index leaves visibility
            // as it was.
            switch (TextFormatter.toIndex(currentDevice.getBatteryType())) {
                case 0: {
                    binding.llProductLeft.setVisibility(View.VISIBLE);
                    binding.llProductRight.setVisibility(View.VISIBLE);
                    binding.llProductSingle.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    binding.llProductLeft.setVisibility(View.VISIBLE);
                    binding.llProductRight.setVisibility(View.VISIBLE);
                    binding.llProductSingle.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    binding.llProductLeft.setVisibility(View.GONE);
                    binding.llProductRight.setVisibility(View.GONE);
                    binding.llProductSingle.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // For the product type index, 1 shows all three ANC options, 2 hides the pass option,
            // 3 hides the ANC option and 0 hides the whole bar. Case 0 leaves the option buttons'
            // own visibility untouched, and other indices change nothing.
            switch (TextFormatter.toIndex(currentDevice.getProductType())) {
                case 1: {
                    binding.llAncBar.setVisibility(View.VISIBLE);
                    binding.rbtnAncAnc.setVisibility(View.VISIBLE);
                    binding.tvAncAnc.setVisibility(View.VISIBLE);
                    binding.rbtnAncOff.setVisibility(View.VISIBLE);
                    binding.tvAncOff.setVisibility(View.VISIBLE);
                    binding.rbtnAncPass.setVisibility(View.VISIBLE);
                    binding.tvAncPass.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    binding.llAncBar.setVisibility(View.VISIBLE);
                    binding.rbtnAncAnc.setVisibility(View.VISIBLE);
                    binding.tvAncAnc.setVisibility(View.VISIBLE);
                    binding.rbtnAncOff.setVisibility(View.VISIBLE);
                    binding.tvAncOff.setVisibility(View.VISIBLE);
                    binding.rbtnAncPass.setVisibility(View.GONE);
                    binding.tvAncPass.setVisibility(View.GONE);
                    break;
                }
                case 3: {
                    binding.llAncBar.setVisibility(View.VISIBLE);
                    binding.rbtnAncAnc.setVisibility(View.GONE);
                    binding.tvAncAnc.setVisibility(View.GONE);
                    binding.rbtnAncOff.setVisibility(View.VISIBLE);
                    binding.tvAncOff.setVisibility(View.VISIBLE);
                    binding.rbtnAncPass.setVisibility(View.VISIBLE);
                    binding.tvAncPass.setVisibility(View.VISIBLE);
                    break;
                }
                case 0: {
                    binding.llAncBar.setVisibility(View.GONE);
                    break;
                }
            }

            // Both this row and the llRuer row below follow hasRuer().
            binding.llSetting.setVisibility(currentDevice.hasRuer() ? View.VISIBLE : View.GONE);
            binding.llEq.setVisibility(View.VISIBLE);
            // Uses reference equality, so it is true only when the config is the XM4 or XM6
            // constant instance itself.
            isSpecialModel =  currentDevice == DeviceConfig.XM4 || currentDevice == DeviceConfig.XM6;
            binding.llGamemode.setVisibility(currentDevice.hasAncMode() ? View.VISIBLE : View.GONE);
            // The K-song row depends on the config's class, not on a flag: only TwsDeviceModel
            // instances show it.
            binding.llKsongMode.setVisibility(currentDevice instanceof TwsDeviceModel ?  View.VISIBLE : View.GONE);
            binding.llRuer.setVisibility(currentDevice.hasRuer() ? View.VISIBLE : View.GONE);
            // On this path the dual-pair and find rows are hidden whatever the config says.
            binding.llDualPair.setVisibility(View.GONE);
            binding.llFind.setVisibility(View.GONE);
            // Nothing here sets hasInitialDevice to true, so this block runs on every such resume
            // until a setupViews call finds a config.
            if(!hasInitialDevice) {
                int type = currentDevice.getType();
                viewModel.configureSources(type);
                viewModel.source.requestLiveData();
            }

        }
    }

    // 当前页面为本页时，切换到设备列表页
    public final void navigateToDeviceList() {
        FragmentActivity activity = requireActivity();
        // Any host other than HomeActivity makes this a no-op.
        if (activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            Logger.log("HomeActivity", "切换到设备列表页面 changeToDeviceListPage");
            ArrayList list = homeActivity.fragmentList;
            // Switches only while the pager shows a DeviceFragment. If devicePageFragment is
            // missing from fragmentList, indexOf yields -1.
            if (list.get(homeActivity.binding.viewPager.getCurrentItem()) instanceof DeviceFragment) {
                homeActivity.binding.viewPager.setCurrentItem(list.indexOf(homeActivity.devicePageFragment));
            }
        }
    }

    /** The host activity, as the click listeners name it. */
    public final FragmentActivity P() {
        return requireActivity();
    }

    /**
     * Uses getActivity(), so it returns null when the fragment is detached, whereas P() throws.
     */
    public final FragmentActivity O() {
        return getActivity();
    }

    /**
     * requireContext() throws IllegalStateException when the fragment is not attached.
     */
    public final android.content.Context k() {
        return requireContext();
    }

    /**
     * Resolves a string resource id through the fragment's getString.
     */
    public final String o(int resId) {
        return getString(resId);
    }
}
