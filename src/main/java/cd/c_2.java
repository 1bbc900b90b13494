package cd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import dd.a_2;

/**
 * The picture picker's base fragment: its settings (Z); e0 shows a permission explanation, i is
 * its activity, b0 its context, q0 hides the explanation, V starts an activity for a result.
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
}
