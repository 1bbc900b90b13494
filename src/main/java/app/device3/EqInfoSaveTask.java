/*
 * Writes one custom EQ curve for a device into the app database as an EqInfoEntity, opening the
 * database, inserting the row and closing it within one run; EqModelImpl.saveCustomEq runs it on a
 * new thread. The arrays are kept by reference, so any change made to them before run() executes
 * is what gets saved.
 */
package app.device3;

import com.calralix.audio.database.AppDatabase;
import com.calralix.audio.database.entity.EqInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public final class EqInfoSaveTask implements Runnable {
    public final String deviceTag;
    public final int customIndex;
    public final String name;
    public final int[] freqs;
    public final float[] gains;
    public final int kind;

    public EqInfoSaveTask(String deviceTag, int customIndex, String name, int[] freqs, float[] gains, int type) {
        this.kind = type;
        this.deviceTag = deviceTag;
        this.customIndex = customIndex;
        this.name = name;
        this.freqs = freqs;
        this.gains = gains;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
            default:
                AppDatabase database = AppDatabase.create();
                EqInfoEntity eqEntity = new EqInfoEntity();
                eqEntity.setDeviceTag(this.deviceTag);
                eqEntity.setCustomIndex(this.customIndex);
                eqEntity.setName(this.name);

                // Int arrays have an IntStream to box from, but Arrays offers no float stream, so
                // the gains are boxed in the loop below.
                eqEntity.setFreq(Arrays.stream(this.freqs).boxed().collect(Collectors.toList()));

                ArrayList<Float> gainEntity = new ArrayList<>();
                float[] array = this.gains;

                for (float item3 : array) {
                    gainEntity.add(item3);
                }

                eqEntity.setGain(gainEntity);
                database.eqInfoDao().addEqInfo(eqEntity);
                database.close();
                return;
        }
    }
}
