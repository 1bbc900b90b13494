package com.selviro.ai.data;

/**
 * One recognised segment of a recording: its id, text, end time (ms), speaker role, and whether
 * the user marked it.
 */
public class RecordPartListItem {
    private String id;
    private String data;
    private long time;
    private int role;
    private boolean marked;

    public RecordPartListItem(String id, String data, long time) {
        this.id = id;
        this.data = data;
        this.time = time;
    }

    public RecordPartListItem(String id, String data, long time, int role, boolean marked) {
        this(id, data, time);
        this.role = role;
        this.marked = marked;
    }

    public String getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public int getRole() {
        return role;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
