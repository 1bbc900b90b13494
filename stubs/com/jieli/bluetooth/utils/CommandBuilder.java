/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.utils.CommandBuilder), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.utils;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CommandBuilder {
    /** A custom command that asks the earbuds for a reply. */
    public static CommandBase buildCustomCmd(byte[] data) {
        return new CustomCmd(2, new CustomParam(data));
    }
}
