/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.base.CommandBase), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.base;

/** One RCSP command: its op code (id), whether it expects a reply (type 2) and the reply status. */
public class CommandBase {
    private final int id;
    private final int type;
    private int status;

    public CommandBase(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
