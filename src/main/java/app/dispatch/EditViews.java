package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calralix.audio.R;
import com.calralix.audio.data.DeviceInfo;

import app.bluetooth.device.DeviceManager;
import app.device.DeviceListFragment;
import app.viewmodel.DeviceListMapper;

/**
 * Views of a row or dialog, or the device list's connection state; kind tells which. Views: 10 the
 * country code dialog (first back button, second list, third search), 11 a simultaneous
 * interpretation row (srcText, timeText, transText), 17 a white noise row (image, actionView play
 * button, title), the edit dialog (editText) and the user's image chat row from inflate (title or
 * textView, image or imageView, actionView its content). Kind 18 is the device list's state: mapper
 * publishes the list, holder is the pending connection (its state the DeviceListFragment) and
 * pendingMac the address being connected. The picker defaults keep value, packageName and
 * context.
 */
public final class EditViews {
    public final int kind;
    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object srcText;
    public Object timeText;
    public Object transText;
    public Object image;
    public Object actionView;
    public Object title;
    public Object editText;
    public Object textView;
    public Object imageView;
    public Object mapper;
    public Object holder;
    public Object pendingMac;
    public Object value;
    public Object packageName;
    public Object context;

    public EditViews(int kind) {
        this.kind = kind;
    }

    public EditViews(int kind, boolean flag) {
        this.kind = kind;
    }

    public EditViews(ViewGroup root, View a, View b, View c, int kind) {
        this.kind = kind;
        this.root = root;
        switch (kind) {
            case 10:
                first = a;
                second = b;
                third = c;
                break;
            case 11:
                srcText = a;
                timeText = b;
                transText = c;
                break;
            default:
                image = a;
                actionView = b;
                title = c;
                break;
        }
    }

    public EditViews(ConstraintLayout root, View cancelView, View editText, View titleView, View okView,
            View heightLine, View widthLine) {
        this.kind = 0;
        this.root = root;
        this.editText = editText;
    }

    /** The user's row of the image chat (item_ai_chat_image_b). */
    /** The analytics key of this install (its Android id), "" when it has none. */
    public static String getDeviceKey(android.content.Context context) {
        String id = context == null ? null
                : android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Keeps the app context in the picker defaults (kind 6) for the events that follow. */
    public static void flush(android.content.Context context) {
        if (config.PickerDefaults.defaultConfig.context == null && context != null) {
            config.PickerDefaults.defaultConfig.context = context.getApplicationContext();
        }
    }

    public static EditViews inflate(LayoutInflater inflater, ViewGroup parent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.item_ai_chat_image_b, parent, false);
        EditViews views = new EditViews(0);
        views.root = root;
        views.actionView = root.getChildAt(0);
        views.title = root.findViewById(R.id.tv_src);
        views.textView = views.title;
        views.image = root.findViewById(R.id.iv_src);
        views.imageView = views.image;
        return views;
    }

    /** The pending device connected: its loading closes and the home screen moves to its page. */
    public static void markConnected(EditViews views, BluetoothDevice device) {
        MultiRoleHolder pending = (MultiRoleHolder) views.holder;
        if (pending == null || !device.getAddress().equals(views.pendingMac)) {
            return;
        }
        DeviceListFragment fragment = (DeviceListFragment) pending.state;
        fragment.permissionRequester.dismiss();
        views.holder = null;
        fragment.jumpToDevice(device.getAddress());
    }

    public static void onDeviceConnected(EditViews views, BluetoothDevice device) {
        markConnected(views, device);
    }

    /** Stores the device's connected state and republishes the list so its row is redrawn. */
    public static void updateConnection(EditViews views, BluetoothDevice device, boolean connected) {
        DeviceInfo info = DeviceManager.getDeviceInfo(device.getAddress());
        if (info != null) {
            info.setConnected(connected);
        }
        DeviceListMapper listMapper = (DeviceListMapper) views.mapper;
        if (listMapper != null) {
            listMapper.publishDevices(DeviceManager.getDeviceList());
        }
    }

    public static void updateConnectState(EditViews views, BluetoothDevice device, boolean connected) {
        updateConnection(views, device, connected);
    }

    /** The markdown text being rendered (the node visitor's role). */
    public android.text.SpannableStringBuilder markdown;

    /** Ends the current markdown block: a new line unless the text already ends with one. */
    public void endBlock() {
        int length = markdown.length();
        if (length > 0 && markdown.charAt(length - 1) != '\n') {
            markdown.append('\n');
        }
    }

    /** The value these views stand for, as a provider hands it out. */
    public Object get() {
        return value;
    }
}
