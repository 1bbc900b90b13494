/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.handler.RcspDataHandler), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.handler;

import java.util.ArrayList;
import java.util.List;
import com.jieli.bluetooth.bean.data.ReceivedDataInfo;
import com.jieli.bluetooth.bean.data.SendDataInfo;

/** Queues the RCSP packets sent to and received from the earbuds. */
public class RcspDataHandler {
    public final List<byte[]> received = new ArrayList<>();
    public final List<byte[]> sent = new ArrayList<>();

    public void a(ReceivedDataInfo data) {
        received.add(data.getData());
    }

    public void b(SendDataInfo data) {
        sent.add(data.getData());
    }
}
