package com.galvozo.devicemanager.db;

/**
 * A device the user blocked (table block_record): its address, when it was blocked and when the
 * record last changed; for a pair, its role and the other earbud's address.
 */
public class BlockRecord {
    private String bdAddr;
    private long blockTime;
    private Long lastUpdate;
    private Integer deviceRole;
    private String secondaryBdAddr;

    public BlockRecord() {
    }

    public BlockRecord(String bdAddr, long blockTime) {
        this.bdAddr = bdAddr;
        this.blockTime = blockTime;
        this.lastUpdate = blockTime;
    }

    public String getBdAddr() {
        return bdAddr;
    }

    public void setBdAddr(String bdAddr) {
        this.bdAddr = bdAddr;
    }

    public long getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(long blockTime) {
        this.blockTime = blockTime;
    }

    public Long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Integer getDeviceRole() {
        return deviceRole;
    }

    public void setDeviceRole(Integer deviceRole) {
        this.deviceRole = deviceRole;
    }

    public String getSecondaryBdAddr() {
        return secondaryBdAddr;
    }

    public void setSecondaryBdAddr(String secondaryBdAddr) {
        this.secondaryBdAddr = secondaryBdAddr;
    }
}
