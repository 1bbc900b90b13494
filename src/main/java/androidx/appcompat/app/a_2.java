package androidx.appcompat.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.audio.R;

import app.ai.adapter.MultiTypeChatAdapter;
import app.device.AddDeviceResultCallback;

/**
 * A click handed on by kind: 9, a picker grid cell's check mark (target the cell's holder), clicks
 * the cell's check button; 10, the device list's add row (target the list's adapter), opens the
 * add-device screen, and does nothing while the list has no callback.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                ((RecyclerView.ViewHolder) target).itemView.findViewById(R.id.btnCheck).performClick();
                return;
            default:
                AddDeviceResultCallback callback = (AddDeviceResultCallback) ((MultiTypeChatAdapter) target).target;
                if (callback != null) {
                    callback.fragment.openAddDevice();
                }
                return;
        }
    }
}
