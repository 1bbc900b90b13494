/*
 * Predicate whose match rule depends on the type code given with its target. Type 0 checks whether
 * a string starts with the target prefix. Every other code checks whether a DeviceListItem has the
 * same MAC as the target DeviceInfo. If the target or tested object is not of the class its code
 * expects, test throws ClassCastException.
 */
package app.task;

import com.calralix.audio.data.DeviceInfo;
import com.calralix.audio.data.DeviceListItem;

import java.util.List;
import java.util.function.Predicate;

public final class DeviceFilter implements Predicate {

    public final int type;
    public final Object target;

    public DeviceFilter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                // Matches strings that start with the given prefix
                String prefix = (String) target;
                String value = (String) obj;
                List languageCodes = LanguageSelectorDialog.SUPPORTED_LOCALES;
                return value.startsWith(prefix);
            }
            // This branch handles every type other than 0, not only 1. It calls equals on the list
            // item's MAC, so that MAC must not be null.
            default: {
                // Matches the list entry of the given device by MAC address
                DeviceInfo deviceInfo = (DeviceInfo) target;
                DeviceListItem deviceListItem = (DeviceListItem) obj;
                return deviceListItem.getMac().equals(deviceInfo.getMac());
            }
        }
    }
}
