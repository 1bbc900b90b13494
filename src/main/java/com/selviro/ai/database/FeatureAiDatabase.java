package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import ai.feature.db.CallTransDao;
import ai.feature.db.ChannelModel;
import ai.feature.db.FeatureRecordHolder;
import ai.feature.db.ViewModelFactory;

/**
 * Room database with four DAOs. FeatureAiDatabase_Impl supplies the getters and the schema wiring.
 */
public abstract class FeatureAiDatabase extends RoomDatabase {
    public abstract CallTransDao getDao1();
    public abstract FeatureRecordHolder getDao2();
    public abstract ViewModelFactory getDao3();
    public abstract ChannelModel getDao4();
}
