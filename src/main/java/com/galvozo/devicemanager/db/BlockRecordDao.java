/*
 * Declares block record writes: insert, delete by address, and retime.
 */
package com.galvozo.devicemanager.db;

public interface BlockRecordDao {
    void insertBlockRecord(BlockRecord record);

    void deleteBlockRecord(String bdAddr);

    void updateBlockTime(String bdAddr, long blockTime);
}
