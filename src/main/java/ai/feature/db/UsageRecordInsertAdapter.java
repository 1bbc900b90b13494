package ai.feature.db;

import com.selviro.ai.database.FeatureAiDatabase_Impl;
import com.selviro.ai.database.entity.UsageRecordEntity;

import sqlite.SqlStatement;

public final class UsageRecordInsertAdapter extends androidx.room.e_2 {
    public final ChannelModel owner;

    public UsageRecordInsertAdapter(ChannelModel owner, FeatureAiDatabase_Impl database) {
        super(database, 0);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL so SQLite picks the id. OR REPLACE overwrites a
        // row whose unique key clashes.
        return "INSERT OR REPLACE INTO `usage_record` (`id`,`record_id`,`feature_id`,`usage_type`,`value`,`start_time`,`end_time`,`upload_status`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        UsageRecordEntity usageRecord = (UsageRecordEntity) entity;
        // id is always bound as 0, whatever the entity holds.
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
    }
}
