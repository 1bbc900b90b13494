package ai.feature.db;

import com.selviro.ai.database.FeatureAiDatabase_Impl;
import com.selviro.ai.database.entity.UsageRecordEntity;

import sqlite.SqlStatement;

public final class UsageRecordUpdateAdapter extends androidx.room.d_2 {
    public final ChannelModel owner;

    public UsageRecordUpdateAdapter(ChannelModel owner, FeatureAiDatabase_Impl database) {
        super(database, 0);
        this.owner = owner;
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        UsageRecordEntity usageRecord = (UsageRecordEntity) entity;
        // Binding order must follow createQuery. Both the new id here and the WHERE id at index 10
        // are bound to 0.
        statement.bindLong(1, 0L);
        String recordId = usageRecord.recordId;
        if (recordId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, recordId);
        }
        statement.bindLong(3, usageRecord.featureId);
        int usageType = usageRecord.usageType;
        // usageType 0 is stored as NULL; other values are stored as the names from usageTypeName.
        if (usageType == 0) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, ChannelModel.usageTypeName(usageType, owner));
        }
        statement.bindLong(5, usageRecord.value);
        statement.bindLong(6, usageRecord.startTime);
        statement.bindLong(7, usageRecord.endTime);
        statement.bindLong(8, usageRecord.uploadStatus);
        statement.bindLong(9, usageRecord.createTime);
        statement.bindLong(10, 0L);
    }

    @Override
    public final String createQuery() {
        // Ten parameters: the nine SET values in column order, then the WHERE id. OR ABORT fails
        // the statement on a constraint conflict.
        return "UPDATE OR ABORT `usage_record` SET `id` = ?,`record_id` = ?,`feature_id` = ?,`usage_type` = ?,`value` = ?,`start_time` = ?,`end_time` = ?,`upload_status` = ?,`create_time` = ? WHERE `id` = ?";
    }
}
