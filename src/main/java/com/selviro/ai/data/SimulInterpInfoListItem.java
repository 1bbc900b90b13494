package com.selviro.ai.data;

/** A row of the simultaneous interpretation list (filled by Gson): the record's id and when it ended. */
public class SimulInterpInfoListItem {
    private long id;
    private long endTime;

    public long getId() {
        return id;
    }

    public long getEndTime() {
        return endTime;
    }
}
