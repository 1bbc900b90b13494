/*
 * Posts any value it receives to one LiveData of its owning DeviceStateViewModel, with the target
 * chosen by the kind fixed at construction. Several kinds share a target, so one field can be fed
 * by more than one listener.
 */
package app.viewmodel;

import com.calralix.audio.data.BatteryInfo;

import earbuds.control.AncMode;
import earbuds.control.AudioMode;

public final class LiveDataForwarder {

    public final DeviceStateViewModel owner;
    /**
     * Selects the case in dispatchValue. DeviceStateViewModel uses kinds 0, 1 and 7 to 13.
     */
    public final int kind;

    public LiveDataForwarder(DeviceStateViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void dispatchValue(Object value) {
        // Each case casts the value to the type its LiveData carries, so a value of another type
        // throws ClassCastException, while null passes the cast and is posted as null. The target
        // field must already exist on owner or the call throws. A kind outside 0 to 14 falls to
        // the default and posts a String to textLive.
        switch (this.kind) {
            case 0:
                owner.flagLiveA.postValue((Boolean) value);
                break;
            case 1:
                owner.flagLiveA.postValue((Boolean) value);
                break;
            case 2:
                owner.itemLive.postValue((AncMode) value);
                break;
            case 3:
                owner.flagLiveD.postValue((Boolean) value);
                break;
            case 4:
                owner.flagLiveB.postValue((Boolean) value);
                break;
            case 5:
                owner.detailLive.postValue((AudioMode) value);
                break;
            case 6:
                owner.flagLiveC.postValue((Boolean) value);
                break;
            case 7:
                owner.textLive.postValue((String) value);
                break;
            case 8:
                owner.batteryLive.postValue((BatteryInfo) value);
                break;
            case 9:
                owner.itemLive.postValue((AncMode) value);
                break;
            case 10:
                owner.detailLive.postValue((AudioMode) value);
                break;
            case 11:
                owner.flagLiveC.postValue((Boolean) value);
                break;
            case 12:
                owner.flagLiveB.postValue((Boolean) value);
                break;
            case 13:
                owner.flagLiveD.postValue((Boolean) value);
                break;
            case 14:
                owner.batteryLive.postValue((BatteryInfo) value);
                break;
            default:
                owner.textLive.postValue((String) value);
        }
    }
}
