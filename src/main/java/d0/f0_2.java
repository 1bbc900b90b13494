package d0;

import java.net.URL;

/**
 * A transport backend's answer: HTTP status, redirect location and how long to wait before the
 * next request (ms).
 */
public class f0_2 {
    public final int status;
    public final URL redirect;
    public final long nextRequestWaitMillis;

    public f0_2(int status, URL redirect, long nextRequestWaitMillis) {
        this.status = status;
        this.redirect = redirect;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
