/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.RequestCallback), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;

public interface RequestCallback {
    void onComplete(Request request, Object result);

    void onTimeout(Request request);
}
