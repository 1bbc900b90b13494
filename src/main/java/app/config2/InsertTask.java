package app.config2;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

/**
 * Saves one entity through the repository's database on the repository's executor and hands the
 * new row id to the callback. Kind 24 saves a simultaneous interpretation, 25 a call translation,
 * any other kind a recording.
 */
public final class InsertTask implements Runnable {
    public final int kind;
    public final FeatureRepository repository;
    public final ResultCallback callback;
    public final Object entity;

    public InsertTask(FeatureRepository repository, ResultCallback callback, Object entity, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void run() {
        long id;
        switch (this.kind) {
            case 24:
                id = this.repository.database.simulInterpInfoDao().insert((SimulInterpInfoEntity) this.entity);
                break;
            case 25:
                id = this.repository.database.callTransInfoDao().insert((CallTransInfoEntity) this.entity);
                break;
            default:
                id = this.repository.database.recordInfoDao().insertRecord((RecordInfoEntity) this.entity);
                break;
        }
        this.callback.onResult(Long.valueOf(id));
    }
}
