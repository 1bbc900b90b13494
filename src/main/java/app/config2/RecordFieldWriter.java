/*
 * Callback that takes an entity loaded elsewhere, overwrites one text field with value, and writes
 * the entity back through the repository's DAOs. Kind picks both the entity type and the field.
 * Kinds 0, 1, 2 and 5 set mind map, summary, title and list data on a RecordInfoEntity and save it
 * with insertRecord. Kinds 3 and 4 set title and summary on a CallTransInfoEntity, and any other
 * kind sets its mind map; these are saved with update.
 */
package app.config2;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

public final class RecordFieldWriter implements ResultCallback {
    public final int kind;
    public final FeatureRepository target;
    public final String value;

    public RecordFieldWriter(FeatureRepository repository, String value, int kind) {
        this.kind = kind;
        this.target = repository;
        this.value = value;
    }

    @Override
    public final void onResult(Object result) {

        // The cast must match the kind. Kinds 0, 1, 2 and 5 expect a RecordInfoEntity, as
        // DatabaseTask kind 0 delivers; the rest expect a CallTransInfoEntity, as its default
        // lookup delivers. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0: {
                RecordInfoEntity record = (RecordInfoEntity) result;
                FeatureRepository repository = this.target;
                // Every case except 5 expects a non-null entity. When a lookup found no row it
                // passes null, and this field write then throws NullPointerException.
                record.mindMapData = this.value;
                repository.database.recordInfoDao().insertRecord(record);
                break;
            }
            case 1: {
                RecordInfoEntity record = (RecordInfoEntity) result;
                FeatureRepository repository = this.target;
                record.summaryData = this.value;
                repository.database.recordInfoDao().insertRecord(record);
                break;
            }
            case 2: {
                RecordInfoEntity record = (RecordInfoEntity) result;
                FeatureRepository repository = this.target;
                record.title = this.value;
                repository.database.recordInfoDao().insertRecord(record);
                break;
            }
            case 3: {
                // call trans title
                CallTransInfoEntity callTrans = (CallTransInfoEntity) result;
                FeatureRepository repository = this.target;
                callTrans.title = this.value;
                repository.database.callTransInfoDao().update(callTrans);
                break;
            }
            case 4: {
                CallTransInfoEntity callTrans = (CallTransInfoEntity) result;
                FeatureRepository repository = this.target;
                callTrans.summaryData = this.value;
                repository.database.callTransInfoDao().update(callTrans);
                break;
            }
            case 5: {
                RecordInfoEntity record = (RecordInfoEntity) result;
                FeatureRepository repository = this.target;
                // This is the only case that checks for null: when no row was found, nothing is
                // written.
                if (record != null) {
                    record.listData = this.value;
                    repository.database.recordInfoDao().insertRecord(record);
                }
                break;
            }
            default: {
                CallTransInfoEntity callTrans = (CallTransInfoEntity) result;
                FeatureRepository repository = this.target;
                callTrans.mindMapData = this.value;
                repository.database.callTransInfoDao().update(callTrans);
                break;
            }
        }
    }
}
