package cd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import dd.a_2;

/**
 * The picture picker's base fragment: its settings (Z); e0 shows a permission explanation, i is
 * its activity, b0 its context, q0 hides the explanation, V starts an activity for a result. For
 * a pick's result: W makes a media item of a path, Y adds it to the selection (0 when added), a0
 * hands the selection to the result listener, p0 closes the picker.
 */
public class c_2 extends Fragment {
    public a_2 Z = new a_2();
    public int permissionEvent;

    public void e0(int event) {
        permissionEvent = event;
    }

    public Activity i() {
        return getActivity();
    }

    public Context b0() {
        return requireContext();
    }

    public void q0() {
        permissionEvent = 0;
    }

    public void V(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> resultListener;

    public com.luck.picture.lib.entity.LocalMedia W(String path) {
        return com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(requireContext(), path);
    }

    public int Y(com.luck.picture.lib.entity.LocalMedia media, boolean checked) {
        if (!Z.b0.contains(media)) {
            Z.b0.add(media);
        }
        return 0;
    }

    public void a0() {
        if (resultListener != null) {
            resultListener.onResult(new java.util.ArrayList<>(Z.b0));
        }
        p0();
    }

    public void p0() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
