/*
 * Bottom-anchored dialog that shows a device's name, product images and battery levels for the
 * case and the left and right earpieces. onCreate makes the Handler that onDestroy later uses.
 * onCreateDialog inflates and checks the layout, fills it from deviceInfo when that is set, and
 * subscribes to battery updates from an activity-scoped view model; onStart then stretches the
 * shown window to full width. On destroy, the device's MAC goes into HomeActivity.deviceList and a
 * follow-up task is posted for one minute later.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.ui.HomeActivity;
import com.calralix.audio.util.BatteryView;

import app.core2.ViewFinder;
import app.product.DeviceConfig;
import app.task.TaskRunnable;
import app.views.DeviceViews;
import app.viewmodel.DeviceStateViewModel;
import app.viewmodel.LiveDataForwarder;
import app.viewmodel.ToggleViewModel;

public class DeviceInfoDialog extends DialogFragment {

    public HomeActivity homeActivity;
    public DeviceInfo deviceInfo;
    /**
     * Created in onCreate. The no-argument Handler binds to the looper of the creating thread,
     * which for fragment callbacks is the main thread.
     */
    public Handler handler;

    /**
     * TaskRunnable with code 11 bound to this dialog; trackDeviceConnection removes any pending
     * post of it.
     */
    public final TaskRunnable timeoutTask=new TaskRunnable(11,this);

    /**
     * Public no-argument constructor so the fragment manager can recreate the dialog. The public
     * fields are not saved, so a recreated instance starts with them null.
     */
    public DeviceInfoDialog() {
    }


    /**
     * Calls super first, then reshapes the window that is already shown. When getDialog() or its window is
     * null, nothing is changed.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets only the inflated layout's own drawing
                // show, without the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                DisplayMetrics displayMetrics=new DisplayMetrics();
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                WindowManager.LayoutParams layoutParams = window.getAttributes(); // 自定义对话框的宽、高
                layoutParams.gravity = Gravity.BOTTOM;
                // Applied here, after the dialog window exists, so the sheet spans the screen
                // width and is only as tall as its content.
                layoutParams.width =  WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setAttributes(layoutParams);
            }
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View rootView = inflater.inflate(R.layout.dialog_device_pop, null, false);
        // Bind the layout's views; the first missing one is reported by its resource name
        int missingId = R.id.cl_product;
        if ((ConstraintLayout) ViewFinder.findView(rootView, R.id.cl_product) != null) {
            missingId = R.id.img_cancel;
            ImageView imgCancel = (ImageView) ViewFinder.findView(rootView, R.id.img_cancel);
            if (imgCancel != null) {
                missingId = R.id.img_product;
                ImageView imgProduct = (ImageView) ViewFinder.findView(rootView, R.id.img_product);
                if (imgProduct != null) {
                    missingId = R.id.iv_battery_case;
                    BatteryView ivBatteryCase = (BatteryView) ViewFinder.findView(rootView, R.id.iv_battery_case);
                    if (ivBatteryCase != null) {
                        missingId = R.id.iv_battery_earphone_left;
                        BatteryView ivBatteryLeft = (BatteryView) ViewFinder.findView(rootView, R.id.iv_battery_earphone_left);
                        if (ivBatteryLeft != null) {
                            missingId = R.id.iv_battery_earphone_right;
                            BatteryView ivBatteryRight = (BatteryView) ViewFinder.findView(rootView, R.id.iv_battery_earphone_right);
                            if (ivBatteryRight != null) {
                                missingId = R.id.iv_earphone;
                                ImageView ivEarphone = (ImageView) ViewFinder.findView(rootView, R.id.iv_earphone);
                                if (ivEarphone != null) {
                                    missingId = R.id.tv_batter_case;
                                    TextView tvBatteryCase = (TextView) ViewFinder.findView(rootView, R.id.tv_batter_case);
                                    if (tvBatteryCase != null) {
                                        missingId = R.id.tv_battery_left;
                                        TextView tvBatteryLeft = (TextView) ViewFinder.findView(rootView, R.id.tv_battery_left);
                                        if (tvBatteryLeft != null) {
                                            missingId = R.id.tv_battery_right;
                                            TextView tvBatteryRight = (TextView) ViewFinder.findView(rootView, R.id.tv_battery_right);
                                            if (tvBatteryRight != null) {
                                                // Example: if tv_connect is absent, missingId still
                                                // holds its ID when the nesting is left, and the
                                                // exception names tv_connect.
                                                missingId = R.id.tv_connect;
                                                TextView tvConnect = (TextView) ViewFinder.findView(rootView, R.id.tv_connect);
                                                if (tvConnect != null) {
                                                    missingId = R.id.tv_title;
                                                    TextView tvTitle = (TextView) ViewFinder.findView(rootView, R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        // The root is cast to ConstraintLayout. DeviceViews
                                                        // gathers the three battery views and their texts,
                                                        // which the battery observer below receives.
                                                        ConstraintLayout layout = (ConstraintLayout) rootView;
                                                        DeviceViews deviceViews = new DeviceViews();
                                                        deviceViews.rootView = layout;
                                                        deviceViews.caseView = ivBatteryCase;
                                                        deviceViews.leftView = ivBatteryLeft;
                                                        deviceViews.rightView = ivBatteryRight;
                                                        deviceViews.caseText = tvBatteryCase;
                                                        deviceViews.leftText = tvBatteryLeft;
                                                        deviceViews.rightText = tvBatteryRight;
                                                        builder.setView(layout);
                                                        // Both controls share HomeDeviceClickListener and are
                                                        // told apart by its second argument: 0 for the
                                                        // cancel icon, 1 for the connect text.
                                                        imgCancel.setOnClickListener(new HomeDeviceClickListener(this, 0));
                                                        tvConnect.setOnClickListener(new HomeDeviceClickListener(this, 1));
                                                        // Without deviceInfo, the title and images keep
                                                        // their layout defaults.
                                                        if (deviceInfo != null) {
                                                            tvTitle.setText(deviceInfo.getDeviceName());
                                                            // The earphone and product images are both chosen by
                                                            // the product ID through DeviceConfig.
                                                            DeviceConfig deviceConfig = DeviceConfig.forProduct(deviceInfo.getProductId());
                                                            ivEarphone.setImageResource(deviceConfig.getImageResId());
                                                            imgProduct.setImageResource(deviceConfig.getContentImage());
                                                            // Only an earphoneVisibility of exactly 1 shows the
                                                            // earphone image. Any other value, such as 0 or 2,
                                                            // hides it with GONE, which also frees its layout
                                                            // space.
                                                            if (deviceConfig.earphoneVisibility() != 1) {
                                                                ivEarphone.setVisibility(View.GONE);
                                                            } else {
                                                                ivEarphone.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        // The view model is scoped to the activity, so it
                                                        // and batteryLive outlive this dialog and are shared
                                                        // with other fragments of that activity.
                                                        DeviceStateViewModel viewModel = new ViewModelProvider(requireActivity()).get(DeviceStateViewModel.class);
                                                        // batteryLive is created once per view model, and
                                                        // the LiveDataForwarder with code 14 is set on the
                                                        // source only then. Showing the dialog again
                                                        // therefore reuses both instead of setting them
                                                        // anew.
                                                        if (viewModel.batteryLive == null) {
                                                            viewModel.batteryLive = new MutableLiveData();
                                                            viewModel.source.setLowLatencyListener(new LiveDataForwarder(viewModel, 14));
                                                        }
                                                        // The observer uses this fragment as lifecycle
                                                        // owner. Updates reach deviceViews only while the
                                                        // fragment is started, and the observer is removed
                                                        // when the fragment is destroyed.
                                                        viewModel.batteryLive.observe(this, new ObserverDispatcher(0, deviceViews));
                                                        ToggleViewModel toggleViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);
                                                        Dialog mDialog = builder.create();
                                                        // Touches outside the dialog do not close it.
                                                        mDialog.setCanceledOnTouchOutside(false);
                                                        Window window = mDialog.getWindow();
                                                        if (window != null) {
                                                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            // The dim flag is cleared and the amount set to 0,
                                                            // so the screen behind stays fully visible while the
                                                            // dialog is open.
                                                            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 去除蒙层效果
                                                            window.setDimAmount(0);
                                                            WindowManager.LayoutParams windowParams = window.getAttributes();
                                                            // Gravity is set here as well as in onStart; onStart
                                                            // later adds the full width and the content height.
                                                            windowParams.gravity = Gravity.BOTTOM;
                                                            window.setAttributes(windowParams);
                                                        }
                                                        return mDialog;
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
        // Reached only when a lookup returned null. getResourceName gives the package-qualified
        // entry name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs the superclass teardown, then records the connection. onCreate must already have
     * created the handler, because it is dereferenced without checks.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        trackDeviceConnection();
    }

    /**
     * Runs only when deviceInfo is set: its MAC joins the static HomeActivity.deviceList, and
     * TaskRunnable code 10 with that MAC is posted to run after 60000 ms, one minute. A pending
     * timeoutTask is removed in every case. The delayed post is not removed here, so it still runs
     * after the dialog is destroyed.
     */
    public final void trackDeviceConnection() {
        if (deviceInfo != null) {
            String mac = deviceInfo.getMac();
            HomeActivity.deviceList.add(mac);
            TaskRunnable task=new TaskRunnable(10,mac);
            handler.postDelayed(task,60000);
        }
        handler.removeCallbacks(timeoutTask);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the handler exists before onDestroy; onCreateDialog and onStart do not
        // use it.
        handler = new Handler();
    }
}
