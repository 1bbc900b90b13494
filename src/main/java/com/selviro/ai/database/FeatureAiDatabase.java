/*
 * Declares the Room database with four DAO accessors; the concrete subclass builds them and
 * manages the schema, tables and migrations.
 */
package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import dao.CallTransInfoDao;
import dao.RecordInfoDao;
import dao.SimulInterpInfoDao;
import dao.UsageRecordDao;

public abstract class FeatureAiDatabase extends RoomDatabase {
    public abstract CallTransInfoDao callTransInfoDao();
    public abstract RecordInfoDao recordInfoDao();
    public abstract SimulInterpInfoDao simulInterpInfoDao();
    public abstract UsageRecordDao usageRecordDao();
}
