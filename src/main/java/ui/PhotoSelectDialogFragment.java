/*
 * Bottom dialog that offers photo, video or cancel for a picture selector. A photo or video tap
 * makes the presenter's fragment show a camera permission explanation and request the permission
 * with a callback specific to that choice, and then clears resultDelivered. Every tap dismisses
 * the dialog. On dismissal, if a result listener is set, the selector is camera-only and
 * resultDelivered is still true, the listener fragment's onKeyBackFragmentFinish is called.
 */
package ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calralix.audio.R;

import app.common.CallbackDispatcher;
import app.core.CallbackAdapter;
import app.core.TaggedHolder;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.utils.DensityUtil;
import app.device2.DeviceModel;
import app.task.ActionDispatcher;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.config.SelectorProviders;

public class PhotoSelectDialogFragment extends DialogFragment implements View.OnClickListener {
    public CallbackDispatcher presenter;
    public TaggedHolder resultListener;
    /**
     * Starts true and becomes false only after a photo or video tap while presenter is set;
     * cancel, or any tap with a null presenter, leaves it true.
     */
    public boolean resultDelivered = true;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int width = DensityUtil.getRealScreenWidth(requireContext());
                // -2 is WRAP_CONTENT, so the dialog spans the full real screen width and is as
                // tall as its content.
                window.setLayout(width, -2);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.PictureThemeDialogFragmentAnim);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features must be requested before the dialog's content is set, and
            // DialogFragment sets it only after onCreateView returns.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        return inflater.inflate(R.layout.ps_dialog_camera_selected, container);
    }

    @Override
    public final void onViewCreated(View contentView, Bundle savedInstanceState) {
        TextView photoButton = contentView.findViewById(R.id.ps_tv_photo);
        TextView videoButton = contentView.findViewById(R.id.ps_tv_video);
        TextView cancelButton = contentView.findViewById(R.id.ps_tv_cancel);
        videoButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        // The tag argument is ignored, and the fragment is always added as
        // "PhotoItemSelectedDialog". commitAllowingStateLoss lets show run even after the host's
        // state has been saved, but the add can then be lost if that state is restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, "PhotoItemSelectedDialog");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        CallbackDispatcher presenterRef = presenter;
        if (presenterRef != null) {
            PictureCommonFragment mainPresenter = (PictureCommonFragment) presenterRef.payload;
            // Both choices request the same camera permission set and differ only in the callback:
            // CallbackAdapter(9) for photo and ActionDispatcher(7) for video.
            String[] permissions = PermissionConfig.CAMERA;
            
            if (viewId == R.id.ps_tv_photo) {
                mainPresenter.onPermissionExplainEvent(true, permissions);
                DeviceModel.getInstance();
                CallbackAdapter callback = new CallbackAdapter(9, mainPresenter);
                DeviceModel.requestPermissions(mainPresenter, permissions, callback);
                resultDelivered = false;
            } else if (viewId == R.id.ps_tv_video) {
                mainPresenter.onPermissionExplainEvent(true, permissions);
                DeviceModel.getInstance();
                ActionDispatcher dispatcher = new ActionDispatcher(7, mainPresenter);
                DeviceModel.requestPermissions(mainPresenter, permissions, dispatcher);
                resultDelivered = false;
            }
        }
        // Runs for every click, including cancel and clicks made while presenter is null.
        dismissAllowingStateLoss();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        TaggedHolder listener = resultListener;
        if (listener != null) {
            boolean delivered = resultDelivered;
            PictureCommonFragment presenterRef = (PictureCommonFragment) listener.value;
            // If resultDelivered is still true in camera-only mode, no photo or video request was
            // made from this dialog, so the listener's fragment is finished.
            if (SelectorProviders.getInstance().getSelectorConfig().isOnlyCamera && delivered) {
                presenterRef.onKeyBackFragmentFinish();
            }
        }
    }
}
