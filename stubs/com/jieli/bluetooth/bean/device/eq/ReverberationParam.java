/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.device.eq.ReverberationParam), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.device.eq;

public class ReverberationParam {
}
