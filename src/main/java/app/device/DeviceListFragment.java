package app.device;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calralix.audio.R;
import com.calralix.audio.ui.DeviceAddActivity;
import com.calralix.audio.ui.HomeActivity;

import app.ai.adapter.MultiTypeChatAdapter;
import app.base.BaseBindingFragment;
import app.bluetooth.device.DeviceManager;
import app.bluetooth.device.DeviceManagerHolder;
import app.common.CallbackDispatcher;
import app.dialog.ItemDiffCallback;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialogFragment;
import app.dialog.ObserverDispatcher;
import app.viewmodel.DeviceListMapper;
import app.viewmodel.ToggleViewModel;

/**
 * Home's device list page: the saved earbuds (tap connects, swipe deletes) and a trailing add
 * row that opens the add screen; a device added or connected there opens the device page.
 */
public final class DeviceListFragment extends BaseBindingFragment<ViewBinding> {
    public final String tag2 = "DeviceListFragment";
    /** The connecting dialog, shown while a tapped device connects. */
    public final LoadingDialog permissionRequester = new LoadingDialog();
    public final MessageDialogFragment messageDialog = new MessageDialogFragment();
    public final MultiTypeChatAdapter deviceAdapter = new MultiTypeChatAdapter(new ItemDiffCallback(27), 2);
    public ToggleViewModel deviceViewModel;
    public ActivityResultLauncher<Intent> addDeviceLauncher;

    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return () -> list;
    }

    @Override
    public void bindViews() {
        AddDeviceResultCallback callback = new AddDeviceResultCallback(this);
        // Row clicks and the delete button both reach this page through the callback.
        deviceAdapter.target = callback;
        deviceAdapter.renderer = callback;
        ((RecyclerView) binding.getRoot()).setAdapter(deviceAdapter);
        addDeviceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
    }

    @Override
    public void setupViews() {
        deviceViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);
        if (deviceViewModel.primaryLive == null) {
            deviceViewModel.primaryLive = new MutableLiveData();
        }
        deviceViewModel.primaryLive.observe(getViewLifecycleOwner(), new ObserverDispatcher(2, this));
        new DeviceListMapper(deviceViewModel).publishDevices(DeviceManager.getDeviceList());
    }

    @Override
    public void setupListeners() {
    }

    /** The add row: opens the add screen, whose result (code 1 and the MAC) comes back to the callback. */
    public void openAddDevice() {
        addDeviceLauncher.launch(new Intent(requireContext(), DeviceAddActivity.class));
    }

    /** Bluetooth is off: asks to open the system's Bluetooth settings. */
    public void showBluetoothDialog() {
        if (messageDialog.isAdded()) {
            return;
        }
        messageDialog.title = getString(R.string.wk_dialog_hint);
        messageDialog.message = getString(R.string.wk_open_bluetooth_tip);
        messageDialog.listener = new CallbackDispatcher(9, this);
        messageDialog.show(getChildFragmentManager(), tag2);
    }

    /** The device is current and connected: the home screen moves to its device page. */
    public void jumpToDevice(String mac) {
        DeviceManagerHolder.instance.setCurrentMac(mac);
        ((HomeActivity) requireActivity()).changeToDevicePage(mac);
    }
}
