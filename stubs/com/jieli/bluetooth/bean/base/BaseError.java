/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.base.BaseError), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.base;

public class BaseError {
    private int code;
    private int opCode;
    private String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getOpCode() {
        return opCode;
    }

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", opCode=" + opCode + ", message='" + message + "'}";
    }
}
