/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.command.custom.CustomCmd), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

/** The custom command (op code 255) that carries the product's own two-byte settings. */
public class CustomCmd extends CommandBase {
    public static final int OP_CODE = 255;
    private CustomParam param;

    public CustomCmd(int type, CustomParam param) {
        super(OP_CODE, type);
        this.param = param;
    }

    public CustomParam getParam() {
        return param;
    }

    public void setParam(CustomParam param) {
        this.param = param;
    }
}
