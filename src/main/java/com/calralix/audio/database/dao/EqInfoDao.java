/*
 * Declares saved EQ storage: add, remove, list all, and fetch one by mac and index.
 */
package com.calralix.audio.database.dao;

import com.calralix.audio.database.entity.EqInfoEntity;

import java.util.List;

public interface EqInfoDao {
    void addEqInfo(EqInfoEntity entity);

    void removeEqInfo(EqInfoEntity entity);

    List<EqInfoEntity> getEqInfoList();

    EqInfoEntity getEqInfo(String mac, int index);
}
