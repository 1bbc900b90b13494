/*
 * Combines three separate roles chosen by kind, with the store and listener fields holding
 * different types in each. The int constructor with kind 2 sets up a registry where store is an
 * ordered list of string keys and listener maps each key to a list of TypeEntry objects. Any other
 * int gives the rename role, with store holding the RCSP controller and listener a
 * ClickableCallback set later. The BandRange constructor sets kind 1, where store is a copy of the
 * range and listener an array of band slots. Methods cast these fields directly, so calling one
 * meant for another kind throws ClassCastException.
 */
package app.device3;

import androidx.recyclerview.widget.q2_2;

import app.bluetooth.device.DeviceManagerHolder;
import callbacks.ClickableCallback;
import app.core2.Logger;
import app.core2.StringUtils;
import app.permission2.DeviceRenameModel;
import app.range.BandRange;
import app.registry.TypeEntry;
import app.ui.listeners.CompositeCallback;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.calralix.audio.data.DeviceInfo;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DeviceRenameModelImpl implements DeviceCallback {
    public final int kind;
    public final Object store;
    public Object listener;

    public DeviceRenameModelImpl(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                store = new ArrayList<>();
                listener = new HashMap<>();
                return;
            default:
                store = RCSPController.getInstance();
                Logger.info("DeviceRenameModelImpl", "DeviceRenameModelImpl created");
                return;
        }
    }

    /**
     * Reads the current device's name and hands it to the stored ClickableCallback; nothing is
     * sent when there is no current device or no callback.
     */
    @Override
    public void notifyDeviceName() {
        DeviceInfo deviceInfo = DeviceManagerHolder.instance.getCurrentDeviceInfo();
        if (deviceInfo == null) {
            return;
        }
        String deviceName = deviceInfo.getDeviceName();
        ClickableCallback callback = (ClickableCallback) listener;
        if (callback != null) {
            callback.onDeviceName(deviceName);
        }
    }

    @Override
    public void setListener(ClickableCallback listener) {
        this.listener = listener;
    }

    /**
     * Empty names and names longer than 32 bytes in the platform's default charset are rejected at
     * once with false; ten characters of three bytes each give 30 bytes and pass, twelve give 36
     * and fail. Accepted names go to the controller, and DeviceRenameModel reports the outcome to
     * the callback.
     */
    @Override
    public void setDeviceName(String name, CompositeCallback callback) {
        if (StringUtils.isEmpty(name) || name.getBytes().length > 32) {
            callback.onRenameResult(Boolean.FALSE);
        } else {
            RCSPController controller = (RCSPController) store;
            controller.configDeviceName(controller.getUsingDevice(), name, new DeviceRenameModel(name, callback));
        }
    }

    public DeviceRenameModelImpl(BandRange range) {
        this.kind = 1;
        this.store = new BandRange(range);
        // One slot per band in the inclusive range, so start 10 and end 19 give 10 slots, all null
        // at first.
        this.listener = new q2_2[range.end - range.start + 1];
    }
    /**
     * Returns the band at the target's slot or, if that is empty, the nearest filled slot up to 4
     * away, checking below before above at each distance. With start 100 and target 103, slots 3,
     * 2, 4, 1, 5, 0, 6, 7 are tried in that order, then null is returned. The target must map
     * inside the array, or the first read throws.
     */
    public q2_2 findNearestBand(int targetBand) {
        q2_2[] bands = (q2_2[]) this.listener;
        int centerIndex = this.toBandIndex(targetBand);
        q2_2 exactMatch = bands[centerIndex];
        if (exactMatch != null) {
            return exactMatch;
        } else {
            int radius = 1;
            while(radius < 5) {
                int lowerIndex = this.toBandIndex(targetBand) - radius;
                if (lowerIndex >= 0) {
                    q2_2 lowerBand = bands[lowerIndex];
                    if (lowerBand != null) {
                        return lowerBand;
                    }
                }
                int upperIndex = this.toBandIndex(targetBand) + radius;
                if (upperIndex < bands.length) {
                    q2_2 upperBand = bands[upperIndex];
                    if (upperBand != null) {
                        return upperBand;
                    }
                }
                ++radius;
            }
            return null;
        }
    }
    /**
     * Records the key once in the ordered key list and returns its entry list, creating and
     * storing an empty one on first use; it is synchronized with findAssignableTypes so both see
     * the key list and map together.
     */
    public synchronized List getOrAddList(String key) {
        List entries;
        if (!((ArrayList) store).contains(key)) {
            ((ArrayList) store).add(key);
        }
        entries = (List) ((HashMap) listener).get(key);
        if (entries == null) {
            entries = new ArrayList();
            ((HashMap) listener).put(key, entries);
        }
        return entries;
    }
    /**
     * Walks keys in registration order and collects an entry's childType when its parentType
     * accepts dataClass and childType is assignable to resultClass. Keys with no list are skipped,
     * and a type already collected is not added again, so the result follows first appearance.
     */
    public synchronized ArrayList findAssignableTypes(Class dataClass, Class resultClass) {
        ArrayList result = new ArrayList();
        Iterator keys = ((ArrayList) store).iterator();
        while (true) {
            String key;
            List entries;
            do {
                if (!keys.hasNext()) {
                    return result;
                }
                key = (String) keys.next();
                entries = (List) ((HashMap) this.listener).get(key);
            } while (entries == null);
            Iterator entryIterator = entries.iterator();
            while (entryIterator.hasNext()) {
                TypeEntry entry = (TypeEntry) entryIterator.next();
                boolean handlesData = entry.parentType.isAssignableFrom(dataClass);
                if (handlesData && resultClass.isAssignableFrom(entry.childType) && !result.contains(entry.childType)) {
                    result.add(entry.childType);
                }
            }
        }
    }
    /**
     * The slot index is the band minus the range start, so band 105 with start 100 is slot 5.
     */
    public int toBandIndex(int targetBand) {
        return targetBand - ((BandRange) this.store).start;
    }
    @Override
    public String toString() {
        String text;
        switch (this.kind) {
            case 0:
            case 2:
            default:
                text = super.toString();
                return text;
            // Kind 1 runs every slot through a Formatter, passing the index alone for an empty
            // slot and the index with the band's f and e for a filled one.
            case 1:
                Formatter formatter = new Formatter();

                try {
                    int index = 0;

                    for(q2_2[] bands = (q2_2[]) this.listener; index < bands.length; ++index) {
                        q2_2 band = bands[index];
                        if (band == null) {
                            formatter.format("", index);
                        } else {
                            formatter.format("", index, band.f, band.e);
                        }
                    }

                    text = formatter.toString();
                } catch (Throwable error) {
                    try {
                        formatter.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }

                    throw error;
                }
                formatter.close();
                return text;
        }
    }

}
